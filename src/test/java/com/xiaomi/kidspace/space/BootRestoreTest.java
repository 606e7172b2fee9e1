package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.miui.lib_common.CommonApplication;
import com.tencent.mmkv.MMKV;
import com.xiaomi.origin.kidspace.child.service.KidGuardService;
import com.xiaomi.origin.kidspace.service.SpaceService;
import com.xiaomi.origin.talvorix.base.KidApplicationInit;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.context.ContextHolder;

/**
 * An app start while kid mode is still on (after a crash or a reboot) restores kid space: the
 * lock service gets the resume action and starts the guard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class BootRestoreTest {

    @Test
    public void startInKidModeRestoresTheLockServiceAndTheGuard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        MMKV.initialize(app);
        Settings.Global.putInt(app.getContentResolver(), "kid_mode_status", 1);
        // earlier tests in this process have already run the one-time init and started the guard
        Field initialized = KidApplicationInit.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        Field guardEnabled = KidGuardService.class.getDeclaredField("guardEnabled");
        guardEnabled.setAccessible(true);
        guardEnabled.setBoolean(null, false);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            KidApplicationInit.init(app);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        Intent restore = shadowOf(app).getNextStartedService();
        assertNotNull(restore);
        assertEquals(SpaceService.class.getName(), restore.getComponent().getClassName());
        assertEquals(SpaceService.resumeRestoreAction, restore.getAction());

        ServiceController<SpaceService> service =
                Robolectric.buildService(SpaceService.class, restore).create().startCommand(0, 1);
        Intent guard = shadowOf(app).getNextStartedService();
        assertNotNull(guard);
        assertEquals(KidGuardService.class.getName(), guard.getComponent().getClassName());
        assertEquals("start_guard", guard.getAction());
        service.destroy();
    }
}
