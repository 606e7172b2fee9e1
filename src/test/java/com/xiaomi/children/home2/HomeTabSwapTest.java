package com.xiaomi.children.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.app.MainFragment;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.App.AppDesktopFragment;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * After consent the rail holds the backend's menu; a tab tap swaps the content: study and expand
 * show their rows from /api/edu/home, the app tab the app desktop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class HomeTabSwapTest {
    private final HomeRig rig = new HomeRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    @Test
    public void aTabTapSwapsTheFragment() {
        HomeMainActivity home = rig.startHome();
        RecyclerView rail = home.findViewById(R.id.recycler_view_tab);
        HomeRig.waitFor(() -> rail.getAdapter().getItemCount() == 3);
        HomeRig.layout(home);
        assertEquals(3, rail.getAdapter().getItemCount());
        FragmentManager fm = home.getSupportFragmentManager();
        MainFragment study = (MainFragment) fm.findFragmentByTag("kid_home_tab_MainFragment_1");
        assertNotNull(study);
        HomeRig.waitFor(() -> study.getVerticalGridView() != null && study.getVerticalGridView().getAdapter() != null
                && study.getVerticalGridView().getAdapter().getItemCount() > 0);
        assertTrue("the study rows came from the backend", study.getVerticalGridView().getAdapter().getItemCount() > 1);

        rail.getLayoutManager().findViewByPosition(1).performClick();
        HomeRig.layout(home);
        Fragment desktop = fm.findFragmentByTag("kid_home_tab_AppDesktopFragment_2");
        assertTrue(desktop instanceof AppDesktopFragment);
        assertFalse(desktop.isHidden());
        assertTrue(study.isHidden());

        rail.getLayoutManager().findViewByPosition(2).performClick();
        HomeRig.layout(home);
        Fragment expand = fm.findFragmentByTag("kid_home_tab_MainFragment_3");
        assertTrue(expand instanceof MainFragment);
        assertTrue(desktop.isHidden());
        HomeRig.waitFor(() -> rig.server.received().stream().anyMatch(r -> "3".equals(r.query.get("menu"))));
        assertTrue(rig.server.received().stream().anyMatch(
                r -> "/api/edu/home".equals(r.path) && "3".equals(r.query.get("menu"))));
    }
}
