package com.xiaomi.children.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.account.SignInProxyActivity;
import com.xiaomi.children.mine.AgeDialog;
import com.xiaomi.children.webview.WebViewActivity;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.home.ParentGateTest;
import com.xiaomi.kidspace.personal.RedeemCodeActivity;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.kidspace.start.Screens;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The parent centre from the app's start (the route "/guardian" behind the parental quiz): signed
 * out, its user centre says 未登录; the user centre's avatar signs in (the app's sign-in screen with
 * the device's account), and back on the parent centre the user centre shows the account, whose
 * 兑换码 row opens the redeem page, whose child-info row opens its dialog and whose 个人信息收集清单
 * opens the settings' page in the web page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalApp.class, qualifiers = "w1280dp-h800dp-land")
public class GuardianSignInTest {

    /** The parent centre as a link from the home opens it: the route "/guardian", the parental quiz. */
    public static ActivityController<GuardianActivity> openFromTheHome(HomeMainActivity home) {
        Router.getInstance().build("/guardian").showLockView().setContext(home).navigation();
        shadowOf(Looper.getMainLooper()).idle();
        View gate = home.getWindow().getDecorView();
        TextView question = gate.findViewById(R.id.tv_calculator);
        for (int tries = 0; tries < 5 && question != null; tries++) {
            for (char c : String.valueOf(ParentGateTest.answerOf(question.getText().toString())).toCharArray()) {
                ParentGateTest.tapKey(gate, c - '0');
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            question = gate.findViewById(R.id.tv_calculator);
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GuardianActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<GuardianActivity> guardian = Robolectric.buildActivity(GuardianActivity.class, started).setup();
        FromStart.settle();
        return guardian;
    }

    @Test
    public void avatarSignInShowsTheAccountInTheUserCentre() throws Exception {
        ActivityController<GuardianActivity> guardian = openFromTheHome(FromStart.toHome());
        FromStart.settle();
        TextView notSignedIn = guardian.get().findViewById(R.id.tv_user_not_login);
        assertEquals(View.VISIBLE, notSignedIn.getVisibility());

        // the user centre's avatar, with an account on the device: the app's sign-in screen
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("padkidspace", null, null, null);
        guardian.get().findViewById(R.id.img_user).performClick();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(signIn);
        guardian.pause().stop();
        ActivityController<SignInProxyActivity> proxy = Robolectric.buildActivity(SignInProxyActivity.class,
                FromStart.resolve(signIn)).setup();
        FromStart.waitFor(() -> proxy.get().isFinishing());
        assertEquals(true, AccountUtils.INSTANCE.isSignedIn());

        // back on the parent centre
        guardian.restart().resume();
        FromStart.settle();
        Screens.save(guardian.get(), null, new File("target/screens/guardian-user-centre-signed-in.png"));
        assertEquals(View.GONE, notSignedIn.getVisibility());
        assertEquals(View.VISIBLE, guardian.get().findViewById(R.id.tv_user_name).getVisibility());
        assertEquals(guardian.get().getString(R.string.signout),
                ((TextView) guardian.get().findViewById(R.id.tv_logout)).getText().toString());

        // signed in, 兑换码 opens the redeem page
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the sign-in started
        }
        guardian.get().findViewById(R.id.cl_redeem_code).performClick();
        FromStart.settle();
        Intent redeem = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("兑换码 opens a page", redeem);
        assertEquals(RedeemCodeActivity.class.getName(), redeem.getComponent().getClassName());

        // signed in inside the centre, Child info opens its dialog
        guardian.get().findViewById(R.id.cl_child_info).performClick();
        FromStart.settle();
        assertTrue("child info opens its dialog", ShadowDialog.getLatestDialog() instanceof AgeDialog
                && ShadowDialog.getLatestDialog().isShowing());

        // signed in, 个人信息收集清单 opens the settings' privacyChecklist page
        guardian.get().findViewById(R.id.cl_track_inventory).performClick();
        FromStart.settle();
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), list.getComponent().getClassName());
        String url = shadowOf((WebView) FromStart.open(list).findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(LocalApp.server.baseUrl() + "h5/collected-data.html?"));
    }
}
