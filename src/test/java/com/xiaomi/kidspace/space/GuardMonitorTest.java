package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.miui.talvorix.R;

import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.origin.kidspace.child.service.KidGuardService;
import com.xiaomi.origin.talvorix.child.monitors.FaceDetectMonitor;
import com.xiaomi.origin.talvorix.manager.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.context.ContextHolder;
import app.context.ContextInitializer;

/**
 * The guard service starts the monitors; in kid mode, light under 10 lux on the light sensor
 * puts the weak-light reminder over the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class GuardMonitorTest {

    @Test
    public void weakLightShowsTheReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        ContextInitializer.init(app);
        MMKV.initialize(app);
        LocalSettingManager.INSTANCE.setCheckIsRomApp(true);
        LocalSettingManager.INSTANCE.setWeakLightAlertLastShowTime(0L);
        DbManager.INSTANCE.getConfigDb().edit().putBoolean("light_detect_switch", true).commit();
        Settings.Global.putInt(app.getContentResolver(), "kid_mode_status", 1);
        ShadowSettings.setCanDrawOverlays(true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowSensors.addSensor(light);

        ServiceController<KidGuardService> guard = Robolectric.buildService(KidGuardService.class,
                new Intent(app, KidGuardService.class).setAction("start_guard")).create().startCommand(0, 1);
        // the monitors start on the guard's own thread
        for (int i = 0; i < 100 && shadowSensors.getListeners().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue("the light monitor listens", !shadowSensors.getListeners().isEmpty());

        SensorEvent event = SensorEventBuilder.newBuilder(light, new float[] {3f}).build();
        shadowSensors.sendSensorEventToListeners(event);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        TextView title = null;
        for (View v : windows.getViews()) {
            System.out.println("window: " + v);
            if (v.findViewById(R.id.tv_remind_title) != null) {
                title = v.findViewById(R.id.tv_remind_title);
            }
        }
        assertNotNull("the reminder is over the screen", title);
        assertFalse(title.getText().toString().isEmpty());
        guard.destroy();
    }

    @Test
    public void faceDetectionKeepsItsRoundsWhenTheGuardRestartsWhileItRuns() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        FaceDetectMonitor face = new FaceDetectMonitor();
        face.start(app);
        // a restart with no pause before it resumes the running monitor
        face.resume(app);
        assertEquals("the next face check is due in 4 s",
                SystemClock.uptimeMillis() + 4000, main.getNextScheduledTaskTime().toMillis());
        face.stop(app);
    }
}
