package com.xiaomi.children.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.children.home.dialog.OperationDialog;
import com.xiaomi.children.vip.activity.VipCouponActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The award dialog of a signed-in child (no screen of the app opens it yet: it is shown over an
 * app page here): its button asks the stand-in whether the award is on, the dialog then shows the
 * award's text, and its button again receives the award and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class AwardDialogTest {

    @Test
    public void aSignedInChildReceivesTheAward() {
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        VipCouponActivity host = Robolectric.buildActivity(VipCouponActivity.class).setup().get();
        OperationDialog dialog = new OperationDialog(host);
        dialog.setDialogType(OperationDialog.TYPE_LOGIN);
        dialog.show();
        idle();

        dialog.findViewById(R.id.btn_get).performClick();
        TextView title = dialog.findViewById(R.id.tv_operation_title);
        waitFor(() -> "A gift for new friends".equals(title.getText().toString()));
        assertEquals("the award's text", "A gift for new friends", title.getText().toString());
        assertTrue(LocalApp.server.received().stream().anyMatch(r -> r.path.equals("/api/award/query")));

        dialog.findViewById(R.id.btn_get).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse("received, the dialog closes", dialog.isShowing());
        assertTrue(LocalApp.server.received().stream().anyMatch(r -> r.path.equals("/api/award/receive")));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
