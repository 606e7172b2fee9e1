package com.xiaomi.children.guardian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signed in from the home's avatar, the parent centre's 退出登录, confirmed, signs out and shows
 * the user centre signed out. (Its own class: the app's start runs once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class, qualifiers = "w1280dp-h800dp-land")
public class GuardianLogoutTest {

    @Test
    public void logoutShowsTheUserCentreSignedOut() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start and the sign-in asked for
        }
        GuardianActivity guardian = GuardianSignInTest.openFromTheHome(home).get();
        TextView logout = guardian.findViewById(R.id.tv_logout);
        assertEquals(guardian.getString(R.string.signout), logout.getText().toString());
        logout.performClick();
        FromStart.settle();
        // the dialog's left button (its "cancel") is 退出
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        FromStart.waitFor(() -> !AccountUtils.INSTANCE.isSignedIn());
        FromStart.settle();
        assertEquals(guardian.getString(R.string.signin), logout.getText().toString());
        assertEquals(View.VISIBLE, guardian.findViewById(R.id.tv_user_not_login).getVisibility());
    }
}
