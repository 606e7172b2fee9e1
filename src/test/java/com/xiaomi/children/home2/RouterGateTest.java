package com.xiaomi.children.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The router's blacklist gate from the home (the quiz gate: ParentGateTest; login: RouteTableTest):
 * a video the parent blacklisted does not open, another one does; a media without copyright is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class RouterGateTest {
    private final HomeRig rig = new HomeRig();
    private MutableLiveData<ViewedVideoBeans> blacklist;
    private ViewedVideoBeans previous;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        rig.setUp();
        blacklist = (MutableLiveData<ViewedVideoBeans>) BlackListModel.getInstance().getVideoLiveData();
        previous = blacklist.getValue();
    }

    @After
    public void tearDown() throws Exception {
        blacklist.setValue(previous);
        rig.tearDown();
    }

    @Test
    public void blacklistAndCopyrightGates() {
        HomeMainActivity home = rig.startHome();
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start asked for
        }
        // the list the parent centre loads from the backend
        ViewedVideoBeans list = new ViewedVideoBeans();
        list.content = Collections.singletonList(new ViewedVideoBean("101"));
        blacklist.setValue(list);

        Router.getInstance().build("/vdetail").withString("mediaId", "101").checkMediaInBlackList()
                .setContext(home).navigation();
        HomeRig.layout(home);
        HomeRig.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 2_000);
        assertNull("a blacklisted video does not open", shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.video_in_black_list), ShadowToast.getTextOfLatestToast());

        Router.getInstance().build("/vdetail").withString("mediaId", "102").checkMediaInBlackList()
                .setContext(home).navigation();
        HomeRig.layout(home);
        Intent allowed = shadowOf(home).getNextStartedActivity();
        assertNotNull(allowed);
        assertEquals("com.xiaomi.children.video.VideoPlayerActivity", allowed.getComponent().getClassName());

        Router.getInstance().build("/vdetail").withString("mediaId", "102").checkCopyRight(false)
                .setContext(home).navigation();
        HomeRig.layout(home);
        HomeRig.waitFor(() -> home.getString(R.string.video_play_no_has_copy_right).equals(ShadowToast.getTextOfLatestToast()), 2_000);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.video_play_no_has_copy_right), ShadowToast.getTextOfLatestToast());
    }
}
