package com.xiaomi.children.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.app.UrlConfig;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.fragment.VersionFragment;
import com.xiaomi.children.upgrade.UpgradeDialog;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import server.StandInServer;
import settings.SettingCache;

/**
 * The parent centre's "more" screen, opened by the route the user centre's "more" entry builds:
 * it shows the installed version; "check for updates" asks the stand-in server for the settings
 * afresh and says the app is up to date, or, once the settings offer a newer version, shows the
 * upgrade dialog; the agreement tab hides the version page and loads the agreement page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class GuardianMoreTest {
    private StandInServer server;
    private ActivityController<GuardianMoreActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, true);
        AppConfig.setApplication(app);
        ToastUtils.init(app);
        server = StandInServer.start(0);
        java.lang.reflect.Field single = HttpManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        RouterOnce.init(app);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        java.lang.reflect.Field cached = SettingCache.class.getDeclaredField("setting");
        cached.setAccessible(true);
        cached.set(SettingCache.getInstance(), null);
        server.stop();
    }

    /** Taps the update button and runs the looper until the answer shows, not for a fixed 30 rounds. */
    private void tapUpdateAndWait(GuardianMoreActivity screen, int requestsBefore, BooleanSupplier shown) throws Exception {
        screen.findViewById(R.id.tv_update_btn).performClick();
        for (int i = 0; i < 300 && server.received().size() == requestsBefore; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void versionUpdateCheckAndAgreement() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/guardian_more").setContext(host).navigation();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GuardianMoreActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(GuardianMoreActivity.class, started).setup();
        GuardianMoreActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        String installed = host.getPackageManager().getPackageInfo(host.getPackageName(), 0).versionName;
        assertEquals("Version " + installed,
                ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());

        tapUpdateAndWait(screen, server.received().size(),
                () -> screen.getString(R.string.upgrade_is_latest).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/api/edu/settings", server.received().get(server.received().size() - 1).path);
        assertEquals(screen.getString(R.string.upgrade_is_latest), ShadowToast.getTextOfLatestToast());

        String offer = "{\"upgradeSettings\":{\"latestVersion\":\"99.0.0\",\"title\":\"Kid Space 99\","
                + "\"packageSize\":\"150 KB\",\"forceUpgrade\":false,\"downloadUrl\":\""
                + server.baseUrl() + "files/apk/kidspace-99.apk\"}}";
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "api/edu/settings").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(offer.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        tapUpdateAndWait(screen, server.received().size(), () -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a newer version offered: the upgrade dialog", dialog instanceof UpgradeDialog);
        assertTrue(dialog.isShowing());
        assertEquals("Kid Space 99", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.dismiss();

        ((RadioButton) screen.findViewById(R.id.rb_user_agreement)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(UrlConfig.lubanIndexUrl, shadowOf(web).getLastLoadedUrl());
        assertTrue("the version page is hidden", screen.getSupportFragmentManager()
                .findFragmentByTag(VersionFragment.class.getName()).isHidden());
    }

    /** The agreement page's load ends its loading state: a failure offers the retry, a load shows the page. */
    @Test
    public void agreementLoadEndsTheLoadingState() {
        controller = Robolectric.buildActivity(GuardianMoreActivity.class).setup();
        GuardianMoreActivity screen = controller.get();
        ((RadioButton) screen.findViewById(R.id.rb_user_agreement)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        screen.onLoadError(-2);
        screen.findViewById(R.id.btn_retry).performClick();
        WebView web = screen.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, UrlConfig.lubanIndexUrl);
        assertEquals(View.GONE, screen.findViewById(R.id.sf_state).getVisibility());
    }
}
