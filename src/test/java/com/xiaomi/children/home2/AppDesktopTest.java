package com.xiaomi.children.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.app.utils.AppManager;
import com.xiaomi.kidspace.R;
import com.xiaomi.origin.talvorix.manager.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * The app tab: the apps the child may see (the default list; not any installed app), the most
 * recently used first, after the parental tile; a tap launches an app, the first tile asks for
 * the password on the way to the parent centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class AppDesktopTest {
    private final HomeRig rig = new HomeRig();

    @Before
    public void setUp() throws Exception {
        rig.setUp();
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    private static void install(String pkg, long lastVisible) {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        if (lastVisible > 0) {
            shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                    UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                            .setPackageName(pkg).setFirstTimeStamp(lastVisible - 1000).setLastTimeStamp(lastVisible)
                            .setLastTimeUsed(lastVisible).setLastTimeVisible(lastVisible).build());
        }
    }

    @Test
    public void childAppsInRecentUseOrderAndTaps() {
        long now = System.currentTimeMillis();
        install("com.miui.calculator", now - 60_000);
        install("com.miui.notes", now - 1_000);
        install("com.example.game", now);
        HomeMainActivity home = rig.startHome();
        RecyclerView rail = home.findViewById(R.id.recycler_view_tab);
        HomeRig.waitFor(() -> rail.getAdapter().getItemCount() == 3);
        HomeRig.layout(home);
        rail.getLayoutManager().findViewByPosition(1).performClick();
        HomeRig.layout(home);
        Fragment desktop = home.getSupportFragmentManager().findFragmentByTag("kid_home_tab_AppDesktopFragment_2");
        assertNotNull(desktop);
        RecyclerView grid = desktop.getView().findViewById(R.id.recyclerView);
        HomeRig.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 3);
        HomeRig.layout(home);

        assertEquals("the parental tile and the two listed apps; the game is not on the list", 3, grid.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.app_management), name(grid, 0));
        assertEquals("com.miui.notes", pkgOf(grid, 1));
        assertEquals("com.miui.calculator", pkgOf(grid, 2));

        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start asked for
        }
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent launched = shadowOf(home).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals("com.miui.notes", launched.getComponent().getPackageName());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeRig.layout(home);
        Dialog password = ShadowDialog.getLatestDialog();
        assertNotNull(password);
        assertTrue("the first tile goes to the parent centre behind the password", password.isShowing());
        assertEquals(home.getString(R.string.set_password_dialog_title),
                ((TextView) password.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void launchingAnAppCountsItsLaunchAndKeepsTheUserId() {
        install("com.miui.notes", 0);
        DbManager.INSTANCE.setUserId("user-1");
        int launches = DbManager.INSTANCE.getConfigDb().getInt("launch_count_com.miui.notes", 0);
        AppManager.launchApp(RuntimeEnvironment.getApplication(), "com.miui.notes");
        assertEquals("user-1", DbManager.INSTANCE.getUserId());
        assertEquals(launches + 1, DbManager.INSTANCE.getConfigDb().getInt("launch_count_com.miui.notes", 0));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theParentalTilesLabelFitsInItsTile() {
        HomeMainActivity home = rig.startHome();
        RecyclerView rail = home.findViewById(R.id.recycler_view_tab);
        HomeRig.waitFor(() -> rail.getAdapter().getItemCount() == 3);
        HomeRig.layout(home);
        rail.getLayoutManager().findViewByPosition(1).performClick();
        HomeRig.layout(home);
        RecyclerView grid = home.getSupportFragmentManager().findFragmentByTag("kid_home_tab_AppDesktopFragment_2")
                .getView().findViewById(R.id.recyclerView);
        HomeRig.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        HomeRig.layout(home);
        android.view.View tile = grid.findViewHolderForAdapterPosition(0).itemView;
        assertTrue("'" + name(grid, 0) + "' is not cut off at the tile's bottom",
                tile.findViewById(R.id.tv_name).getBottom() <= tile.getHeight());
    }

    private static String name(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name))
                .getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static String pkgOf(RecyclerView grid, int position) {
        try {
            java.lang.reflect.Field items = grid.getAdapter().getClass().getDeclaredField("items");
            items.setAccessible(true);
            return ((java.util.List<com.xiaomi.kidspace.paternalism.database.AppInfoUiEntity>) items.get(grid.getAdapter()))
                    .get(position).getPackageName();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
