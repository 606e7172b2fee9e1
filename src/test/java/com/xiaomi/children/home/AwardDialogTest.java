package com.xiaomi.children.home;

import static com.xiaomi.children.home.LegacyHomeRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.xiaomi.children.account.SignInProxyActivity;
import com.xiaomi.children.home.dialog.OperationDialog;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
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
 * The award of a signed-in child: the child signs in through the app's sign-in screen with the
 * machine's account, the legacy home opened by its route "/mainpage" asks the stand-in for the
 * award (/api/award/query) and shows the award dialog; its button receives the award
 * (/api/award/receive) and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class AwardDialogTest {

    @Test
    public void theHomeShowsTheAwardAndItsButtonReceivesIt() {
        // The user adds an account on this machine (the system's add-account screen), then signs in.
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("padkidspace", null, null, null);
        AccountUtils.INSTANCE.startSignIn();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(SignInProxyActivity.class, signIn).setup();
        waitFor(AccountUtils.INSTANCE::isSignedIn);
        assertTrue("signed in", AccountUtils.INSTANCE.isSignedIn());

        new LegacyHomeRig().openFromRoute();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OperationDialog);
        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue("the home shows the award dialog", award instanceof OperationDialog && award.isShowing());
        assertEquals("A gift for new friends",
                ((TextView) award.findViewById(R.id.tv_operation_title)).getText().toString());
        assertTrue(LocalApp.server.received().stream().anyMatch(r -> r.path.equals("/api/award/query")));

        award.findViewById(R.id.btn_get).performClick();
        waitFor(() -> !award.isShowing());
        assertFalse("received, the dialog closes", award.isShowing());
        assertTrue(LocalApp.server.received().stream().anyMatch(r -> r.path.equals("/api/award/receive")));
    }
}
