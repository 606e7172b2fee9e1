package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.xiaomi.origin.kidspace.service.SpaceService;
import com.xiaomi.origin.talvorix.base.TalvoRixLifecycleHandler;
import com.xiaomi.origin.talvorix.manager.TalvoRixManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import app.context.ContextHolder;
import app.context.ContextInitializer;
import com.tencent.mmkv.MMKV;

/**
 * Entering kid space starts the lock service as a foreground service; leaving it sends the exit
 * action, which finishes every kid-space activity and asks the service to stop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.miui.lib_common.CommonApplication.class)
public class KidSpaceEnterExitTest {

    private static Intent nextServiceFor(ShadowApplication app, Class<?> cls) {
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void enterStartsTheLockServiceAndExitFinishesTheActivities() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        ContextInitializer.init(app);
        MMKV.initialize(app);
        app.registerActivityLifecycleCallbacks(TalvoRixLifecycleHandler.getInstance());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(TalvoRixLifecycleHandler.getInstance().hasActivities());

        TalvoRixManager.enterTalvoRix(app);
        Intent enter = nextServiceFor(shadowOf(app), SpaceService.class);
        assertNotNull("enter starts SpaceService", enter);
        assertEquals(SpaceService.enterAction, enter.getAction());

        ServiceController<SpaceService> service =
                Robolectric.buildService(SpaceService.class, enter).create().startCommand(0, 1);
        assertEquals(2, shadowOf(service.get()).getLastForegroundNotificationId());

        TalvoRixManager.exitTalvoRix(app);
        Intent exit = nextServiceFor(shadowOf(app), SpaceService.class);
        assertNotNull("exit goes through SpaceService", exit);
        assertEquals(SpaceService.exitAction, exit.getAction());

        service.withIntent(exit).startCommand(0, 2);
        assertTrue(screen.get().isFinishing());
        Intent kill = nextServiceFor(shadowOf(app), SpaceService.class);
        assertNotNull(kill);
        assertEquals(SpaceService.killAction, kill.getAction());
        screen.destroy();
        assertFalse(TalvoRixLifecycleHandler.getInstance().hasActivities());
        service.destroy();
    }
}
