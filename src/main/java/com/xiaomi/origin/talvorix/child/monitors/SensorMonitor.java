/*
 * Turns one Android sensor into alert calls. start registers this object as listener for the
 * default sensor of the given type. Each event goes through the supplied checker, and the result
 * either shows or refreshes the alert for the monitor type. isEnabled maps the monitor type to its
 * config switch, adding a hardware or permission condition for types 2 and 3. The inherited pause
 * does not unregister the listener, so events keep arriving while paused but are ignored because
 * handling needs state 1.
 */
package com.xiaomi.origin.talvorix.child.monitors;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.xiaomi.origin.talvorix.child.manager.EyeSightAlertManager;
import com.xiaomi.origin.talvorix.child.manager.MonitorManager;
import com.xiaomi.origin.talvorix.manager.DbManager;
import com.xiaomi.origin.kidspace.transfer.TransferManager;

import java.util.function.Function;

import app.common.KspLog;

public class SensorMonitor extends Monitor implements SensorEventListener {
    private static final String TAG2 = SensorMonitor.class.getSimpleName();
    private final int monitorType;   // 1: light, 2: lying down, 3: shake
    private final int sensorType;    // sensor type passed to SensorManager.getDefaultSensor

    /**
     * checker decides from a single event whether the alert condition holds; it is applied to
     * every event received in state 1.
     */
    public SensorMonitor(int sensorType, int monitorType, Function<SensorEvent, Boolean> checker) {
        this.sensorType = sensorType;
        this.monitorType = monitorType;
        this.checker = checker;
    }

    @Override
    public boolean isEnabled(Context context) {
        switch (monitorType) {
            case 1:
                // 光感检测默认开启
                return DbManager.INSTANCE.getConfigDb().getBoolean("light_detect_switch", true);
            case 2:
                // lying down: needs the vendor sensor 33171037
                boolean isSupported = MonitorManager.getInstance(context)
                        .isMonitorSupported(33171037);
                boolean isEnable = DbManager.INSTANCE.getConfigDb().getBoolean("lie_down_detect_switch", false);
                return isSupported && isEnable;
            case 3:
                // shake
                return DbManager.INSTANCE.getConfigDb().getBoolean("shake_detect_switch", false)
                        && TransferManager.getInstance()
                        .hasPermission(context, Manifest.permission.ACTIVITY_RECOGNITION);
        }
        // Any monitor type other than 1, 2 or 3 is never enabled.
        return false;
    }

    @Override
    protected void onStop(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(this);
    }

    @Override
    public void resume(Context context) {
        super.resume(context);
        // A paused sensor monitor only needs its state restored, because its listener stayed
        // registered during the pause.
        if (state == 2) {
            state = 1;
        }
    }

    @Override
    public void start(Context context) {
        super.start(context);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device lacks the type. super.start has already
        // set state 1, so the monitor still counts as started but receives no events.
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            // Only logs the missing sensor; any type without a case here passes silently.
            switch (sensorType) {
                case Sensor.TYPE_LIGHT:
                    KspLog.error(TAG2, "this device not support light sensor");
                    break;
                case 33171037:
                    KspLog.error(TAG2, "this device not support lie down sensor");
                    break;
                case 33171070:
                    KspLog.error(TAG2, "this device not support shake sensor!");
                    break;
            }
        }
    }

    private final Function<SensorEvent, Boolean> checker;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Example for light: 50 lux gives false, so refreshAlert(1) runs; 5 lux gives true, so
        // tryShowAlert(1) runs. For shake, a false result returns without touching the alert.
        if (state == 1) {
            if (!checker.apply(event)) {
                if (monitorType != 3) {
                    EyeSightAlertManager.INSTANCE.refreshAlert(monitorType);
                } else {
                    return;
                }
            }
            // The checker is applied to the same event a second time, so it must give the same
            // answer on both calls; isShaking therefore logs twice for each event.
            if (checker.apply(event)) {
                EyeSightAlertManager.INSTANCE.tryShowAlert(monitorType);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
