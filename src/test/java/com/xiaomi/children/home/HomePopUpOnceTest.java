package com.xiaomi.children.home;

import static com.xiaomi.children.home.LegacyHomeRig.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.children.home.dialog.OperationDialog;
import com.xiaomi.children.home.operation.OperationDialogNew;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The legacy home's start dialogs: signed out in the first week, the sign-in award dialog comes
 * first; once it is closed the operation pop-up from /tv/popup follows. That pop-up may be shown
 * once (show_times 1 in its 7 days), so the next start of the home ends with the award dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class HomePopUpOnceTest {
    private final LegacyHomeRig rig = new LegacyHomeRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    private long popUpRequests() {
        return rig.server.received().stream().filter(r -> "/tv/popup".equals(r.path)).count();
    }

    private static boolean showing(Class<?> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        return type.isInstance(d) && d.isShowing();
    }

    @Test
    public void operationPopUpFollowsTheAwardDialogOnlyOnce() {
        HomeActivity first = rig.openFromRoute();
        waitFor(() -> popUpRequests() == 1 && showing(OperationDialog.class));
        assertTrue(showing(OperationDialog.class));
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> showing(OperationDialogNew.class));
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(showing(OperationDialogNew.class));
        popUp.findViewById(R.id.close_btn).performClick();
        assertFalse(popUp.isShowing());
        first.finish();

        rig.openFromRoute();
        waitFor(() -> popUpRequests() == 2 && ShadowDialog.getLatestDialog() != popUp
                && showing(OperationDialog.class));
        assertTrue(showing(OperationDialog.class));
        Dialog award = ShadowDialog.getLatestDialog();
        award.dismiss();
        waitFor(() -> ShadowDialog.getLatestDialog() != award, 1_000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof OperationDialogNew);
    }
}
