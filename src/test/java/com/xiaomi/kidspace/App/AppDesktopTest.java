package com.xiaomi.kidspace.App;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.app.utils.AppContext;
import com.xiaomi.children.app.utils.AppManager;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.reflect.Field;

/**
 * The home's app tab: the management tile first, then the child's installed apps with the most
 * recently used in front; a tap on an app launches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class AppDesktopTest {

    private static void resetUsageManager() throws Exception {
        // AppManager keeps the first UsageStatsManager it is handed; each test has its own
        Field f = AppManager.class.getDeclaredField("usageStatsManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppContext.setContext(app);
        AppConfig.setApplication(app);
        resetUsageManager();
    }

    @After
    public void tearDown() throws Exception {
        resetUsageManager();
    }

    private static void install(ShadowPackageManager pm, String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void appsInRecentUseOrderAndATapLaunches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        install(pm, "com.miui.calculator");
        install(pm, "com.miui.notes");
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.miui.notes").setFirstTimeStamp(now - 60_000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 2_000).setLastTimeVisible(now - 2_000).build());
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.miui.calculator").setFirstTimeStamp(now - 60_000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 1_000).setLastTimeVisible(now - 1_000).build());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppDesktopFragment desktop = new AppDesktopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, desktop).commitNow();
        RecyclerView apps = desktop.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && apps.getAdapter().getItemCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, apps.getAdapter().getItemCount());
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1200);

        // the calculator, used last, sits right after the management tile: a tap launches it
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent launched = shadowOf(host).getNextStartedActivity();
        assertEquals("com.miui.calculator", launched.getComponent().getPackageName());
        apps.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("com.miui.notes", shadowOf(host).getNextStartedActivity().getComponent().getPackageName());
    }
}
