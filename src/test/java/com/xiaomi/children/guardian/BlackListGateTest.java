package com.xiaomi.children.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The child side's blacklist gate from the app's start: once signed in, a title the parent
 * blacklists on the device is refused by /vdetail. (Its own class: the app's start runs once per
 * JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class BlackListGateTest {

    private static long requests(String path) {
        return LocalApp.server.received().stream().filter(r -> path.equals(r.path)).count();
    }

    @Test
    public void aTitleBlacklistedAfterSignInDoesNotOpen() throws Exception {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        FromStart.waitFor(() -> requests("/api/user/blacklist/getdetail") >= 2);
        FromStart.settle();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start and the sign-in asked for
        }

        // the parent blacklists "Little Fox Counts" (the parent centre's helper) and confirms
        BlackListHelper.addBlackList("101", "Little Fox Counts", home, false);
        FromStart.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_confirm).performClick();
        FromStart.waitFor(() -> requests("/api/user/blacklist/add") == 1);
        FromStart.settle();

        Router.getInstance().build(Router.PATH.VIDEO_DETAIL).withString("mediaId", "101")
                .setContext(home).navigation();
        FromStart.waitFor(() -> home.getString(R.string.video_in_black_list).equals(ShadowToast.getTextOfLatestToast()));
        assertNull("the blacklisted title does not open", shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.video_in_black_list), ShadowToast.getTextOfLatestToast());
    }
}
