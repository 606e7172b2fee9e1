package com.xiaomi.children.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.account.SignInProxyActivity;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.home.dialog.OperationDialog;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signed out, the legacy home ("/mainpage" from the home) shows the award dialog's sign-in mode
 * with the settings' text; its button signs in, and once signed in the dialog turns to the award,
 * whose button receives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class AwardSignInTest {

    @Test
    public void signingInFromTheDialogShowsTheAward() {
        HomeMainActivity home = FromStart.toHome();
        Router.getInstance().build("/mainpage").setContext(home).navigation();
        FromStart.open(shadowOf(home).getNextStartedActivity());
        FromStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OperationDialog);
        Dialog award = ShadowDialog.getLatestDialog();
        TextView title = award.findViewById(R.id.tv_operation_title);
        assertEquals("Sign in for a gift", title.getText().toString());

        // the button signs in with the account on this machine
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("padkidspace", null, null, null);
        award.findViewById(R.id.btn_get).performClick();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(SignInProxyActivity.class, FromStart.resolve(signIn)).setup();
        FromStart.waitFor(() -> "A gift for new friends".contentEquals(title.getText()));
        assertEquals("A gift for new friends", title.getText().toString());

        award.findViewById(R.id.btn_get).performClick();
        FromStart.waitFor(() -> !award.isShowing());
        assertFalse("received, the dialog closes", award.isShowing());
        assertTrue(LocalApp.server.received().stream().anyMatch(r -> r.path.equals("/api/award/receive")));
    }
}
