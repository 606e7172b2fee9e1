package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.origin.kidspace.service.SpaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.context.ContextHolder;
import app.context.ContextInitializer;
import com.tencent.mmkv.MMKV;
import miui.process.ForegroundInfo;
import miui.process.ProcessManager;

/**
 * While kid mode is on, the launcher coming to the front (the system's foreground-app listener
 * reports it) sends the child back to the kid-space home screen; with kid mode off it does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class LockServiceTest {

    @Test
    public void launcherInFrontGoesBackHomeOnlyInKidMode() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        ContextInitializer.init(app);
        MMKV.initialize(app);
        // the launcher is installed on the device
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "com.miui.home";
        launcher.applicationInfo = new ApplicationInfo();
        launcher.applicationInfo.packageName = "com.miui.home";
        shadowOf(app.getPackageManager()).installPackage(launcher);
        ServiceController<SpaceService> service = Robolectric.buildService(SpaceService.class).create();

        Settings.Global.putInt(app.getContentResolver(), "kid_mode_status", 0);
        ProcessManager.notifyForegroundInfoChanged(new ForegroundInfo("com.miui.home", "com.xiaomi.kidspace"));
        assertNull(shadowOf(app).getNextStartedActivity());

        Settings.Global.putInt(app.getContentResolver(), "kid_mode_status", 1);
        ProcessManager.notifyForegroundInfoChanged(new ForegroundInfo("com.miui.home", "com.xiaomi.kidspace"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertEquals("com.xiaomi.children.HomeMainActivity", home.getComponent().getClassName());
        assertEquals("com.miui.home", SpaceService.getCurrentPackage());
        service.destroy();
    }
}
