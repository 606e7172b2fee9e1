package com.xiaomi.children.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The zero-price pop-up and the common pop-ups from the stand-in show on the home, one after the
 * other; once confirmed, the next start of the home shows none of them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class HomePopOnceTest {
    private final HomeRig rig = new HomeRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    private long requests(String path) {
        return rig.server.received().stream().filter(r -> path.equals(r.path)).count();
    }

    @Test
    public void popUpsShowOnceEach() {
        rig.startHome();
        HomeRig.waitFor(() -> requests("/api/edu/pop") == 1 && requests("/api/edu/popCommon") == 1
                && showing() != null);
        List<String> shown = new ArrayList<>();
        for (Dialog d = showing(); d != null && shown.size() < 4; d = showing()) {
            shown.add(((TextView) d.findViewById(R.id.tv_info)).getText().toString());
            pause(); // the dialog takes no second tap within 700 ms
            d.findViewById(R.id.btn_confirm).performClick();
            HomeRig.waitFor(() -> showing() != null, 2_000);
        }
        assertEquals("the zero-price pop-up and the common one: " + shown, 2, shown.size());
        assertTrue(LocalSettingManager.INSTANCE.isPopZero());
        assertEquals("[1]", LocalSettingManager.getCommonPopDoneIdList());

        ShadowDialog.reset();
        rig.startHome();
        HomeRig.waitFor(() -> requests("/api/edu/popCommon") == 2);
        HomeRig.waitFor(() -> showing() != null, 2_000);
        assertEquals("the zero-price offer is not asked for again", 1, requests("/api/edu/pop"));
        assertFalse("nothing pops up a second time", showing() != null);
    }

    private static void pause() {
        try {
            Thread.sleep(750);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }
}
