package com.xiaomi.children.home;

import static com.xiaomi.children.home.LegacyHomeRig.tabTitles;
import static com.xiaomi.children.home.LegacyHomeRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.beans.HomeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The legacy home opened by its route "/mainpage": while the server's home fails it builds its tabs
 * from the home kept on the device; once the server answers, the server's tabs are shown (the
 * featured tab first, loading its feed) and replace the kept copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class LegacyHomeTest {
    private static final String CACHE = "key_child_logic_home_tabs_bean";
    private final LegacyHomeRig rig = new LegacyHomeRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    @Test
    public void keptHomeWhileTheServerFailsThenTheServersHome() throws Exception {
        BlockBean tab = new BlockBean();
        tab.id = "tab_kept";
        tab.title = "Kept";
        tab.fragment = "mitu-appeg";
        tab.src = "/tv/lean/fl/forcode?id=story";
        HomeBean kept = new HomeBean();
        kept.blocks.add(tab);
        try (ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication()
                .openFileOutput(CACHE, Context.MODE_PRIVATE))) {
            out.writeObject(kept);
        }

        rig.server.failNext("/tv/mbmitu/aio/home", 1);
        HomeActivity offline = rig.openFromRoute();
        waitFor(() -> !tabTitles(offline).isEmpty());
        assertEquals(Arrays.asList("Kept"), tabTitles(offline));
        offline.finish();

        HomeActivity online = rig.openFromRoute();
        waitFor(() -> !tabTitles(online).isEmpty());
        assertEquals(Arrays.asList("Featured", "Songs", "English"), tabTitles(online));
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : online.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof FeaturedFragment);
        // the featured tab loads the feed its block names
        waitFor(() -> rig.server.received().stream().anyMatch(r -> "/tv/lean/fl/forcode".equals(r.path)
                && "mitu_featured".equals(r.query.get("id"))));
        assertTrue(rig.server.received().stream().anyMatch(r -> "/tv/lean/fl/forcode".equals(r.path)
                && "mitu_featured".equals(r.query.get("id"))));

        waitFor(() -> keptTitles().equals(Arrays.asList("Featured", "Songs", "English")));
        assertEquals(Arrays.asList("Featured", "Songs", "English"), keptTitles());
    }

    /** The "my" tab, which has no page yet, leaves each later tab showing its own page. */
    @Test
    public void aTabAfterTheMyTabShowsItsOwnPage() throws Exception {
        HomeBean kept = new HomeBean();
        for (String[] b : new String[][]{{"Kept A", "mitu-appeg"}, {"Mine", "mituAPP-wd"}, {"Kept B", "mitu-appeg"}}) {
            BlockBean tab = new BlockBean();
            tab.id = b[0];
            tab.title = b[0];
            tab.fragment = b[1];
            tab.src = "/tv/lean/fl/forcode?id=story";
            kept.blocks.add(tab);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication()
                .openFileOutput(CACHE, Context.MODE_PRIVATE))) {
            out.writeObject(kept);
        }
        rig.server.failNext("/tv/mbmitu/aio/home", 1);
        HomeActivity home = rig.openFromRoute();
        waitFor(() -> tabTitles(home).size() == 3);
        NavigationBar bar = home.findViewById(com.xiaomi.kidspace.R.id.navigationBar);
        bar.getChildAt(2).performClick();
        waitFor(() -> false, 200);
        List<String> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                shown.add(f.requireArguments().getString("extra_title"));
            }
        }
        assertEquals(Arrays.asList("Kept B"), shown);
    }

    private static List<String> keptTitles() {
        List<String> titles = new ArrayList<>();
        try (ObjectInputStream in = new ObjectInputStream(RuntimeEnvironment.getApplication().openFileInput(CACHE))) {
            for (BlockBean b : ((HomeBean) in.readObject()).blocks) {
                titles.add(b.title);
            }
        } catch (Exception e) {
            titles.add(String.valueOf(e));
        }
        return titles;
    }
}
