package com.xiaomi.kidspace.paternalism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.origin.kidspace.child.service.KidGuardService;
import com.xiaomi.origin.kidspace.service.SpaceService;
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager;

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
 * The parent centre on a day the child has played: from the app's start, the child opens a game
 * from kid space and comes back, the home's parental button opens the parent centre, and its usage
 * report lists the game. (Its own class: the app's start runs once per JVM.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApp.class)
public class UsageReportTest {
    private static final String GAME = "com.example.puzzles";

    @Test
    public void theParentCentreOpensWithADaysUseAndListsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device has a screen lock, and lets the app draw over others
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        ShadowSettings.setCanDrawOverlays(true);
        HomeMainActivity home = FromStart.toHome();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (SpaceService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildService(SpaceService.class, i).create().startCommand(0, 1);
            }
        }
        Settings.Global.putInt(app.getContentResolver(), "kid_mode_status", 1);
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.nonLocalizedLabel = "Puzzles";
        shadowOf(app.getPackageManager()).installPackage(game);
        ProcessManager.notifyForegroundInfoChanged(new ForegroundInfo(GAME, app.getPackageName()));
        Thread.sleep(1500); // the child plays a while (wall-clock time)
        ProcessManager.notifyForegroundInfoChanged(new ForegroundInfo(app.getPackageName(), GAME));
        FromStart.waitFor(() -> UsageStatisticManager.obtainInstance(app).buildUsageReport().getAppUsage()
                .stream().anyMatch(u -> GAME.equals(u.getPkgName()) && u.getTotalTime() > 0));

        home.findViewById(R.id.btn_parental).performClick();
        FromStart.settle();
        PaternalismActivity centre = FromStart.follow(home, PaternalismActivity.class).get();
        FromStart.waitFor(() -> {
            FromStart.layout(centre);
            TextView name = centre.findViewById(R.id.usage_app_name);
            return name != null && name.getText().length() > 0;
        });
        TextView name = centre.findViewById(R.id.usage_app_name);
        assertNotNull("the usage report has a row", name);
        assertEquals("Puzzles", name.getText().toString());
        KidGuardService.stopGuard(app);
    }
}
