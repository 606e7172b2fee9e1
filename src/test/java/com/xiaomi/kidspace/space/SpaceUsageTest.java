package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.paternalism.PaternalismActivity;
import com.xiaomi.origin.kidspace.child.service.KidGuardService;
import com.xiaomi.origin.kidspace.service.SpaceService;
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager;
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatisticReportBean;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import miui.process.ForegroundInfo;
import miui.process.ProcessManager;

/**
 * Usage of other apps from the app's start: kid space is entered (its SpaceService started), the
 * child opens an app from it and comes back, and the usage report holds that app's time, not kid
 * space's own package; on that day the parent centre opens and its report lists the app. (Its own
 * class: the app's start runs once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class SpaceUsageTest {
    private static final String GAME = "com.example.puzzles";

    @Test
    public void anAppOpenedFromKidSpaceIsInTheUsageReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device has a screen lock, and lets the app draw over others (the parental button's gate)
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        ShadowSettings.setCanDrawOverlays(true);
        HomeMainActivity home = FromStart.toHome();
        Intent enter = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (SpaceService.class.getName().equals(i.getComponent().getClassName())) {
                enter = i;
            }
        }
        assertNotNull("entering kid space starts SpaceService", enter);
        Robolectric.buildService(SpaceService.class, enter).create().startCommand(0, 1);
        // the ROM's kid mode is on
        Settings.Global.putInt(app.getContentResolver(), "kid_mode_status", 1);
        String self = app.getPackageName();
        // the game is installed on the device
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.nonLocalizedLabel = "Puzzles";
        shadowOf(app.getPackageManager()).installPackage(game);

        UsageStatisticManager usage = UsageStatisticManager.obtainInstance(app);
        ProcessManager.notifyForegroundInfoChanged(new ForegroundInfo(GAME, self));
        // the entry is recorded (on its own thread) before the child plays a while
        FromStart.waitFor(() -> usage.buildUsageReport().getAppUsage().stream()
                .anyMatch(u -> GAME.equals(u.getPkgName())));
        assertEquals(GAME, usage.getForegroundPackage());
        Thread.sleep(1500); // the usage counts wall-clock time
        ProcessManager.notifyForegroundInfoChanged(new ForegroundInfo(self, GAME));

        FromStart.waitFor(() -> usage.buildUsageReport().getAppUsage().stream()
                .anyMatch(u -> GAME.equals(u.getPkgName()) && u.getTotalTime() > 0));
        UsageStatisticReportBean report = usage.buildUsageReport();
        assertTrue("the game's time: " + report.getAppUsage(), report.getAppUsage().stream()
                .anyMatch(u -> GAME.equals(u.getPkgName()) && u.getTotalTime() > 0));
        assertTrue("kid space is not a third-party app in the report", report.getAppUsage().stream()
                .noneMatch(u -> self.equals(u.getPkgName())));
        assertEquals("", usage.getForegroundPackage());

        // on a day with use, the home's parental button opens the parent centre, whose report lists the game
        home.findViewById(R.id.btn_parental).performClick();
        FromStart.settle();
        PaternalismActivity centre = FromStart.follow(home, PaternalismActivity.class).get();
        FromStart.waitFor(() -> {
            FromStart.layout(centre);
            TextView name = centre.findViewById(R.id.usage_app_name);
            return name != null && name.getText().length() > 0;
        });
        assertEquals("Puzzles", ((TextView) centre.findViewById(R.id.usage_app_name)).getText().toString());
        KidGuardService.stopGuard(app);
    }
}
