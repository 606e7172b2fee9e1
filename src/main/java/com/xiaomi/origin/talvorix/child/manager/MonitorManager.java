/*
 * Keeps one process-wide registry of monitors keyed by an int and drives them all through start,
 * pause, resume and teardown. The registry is a static SparseArray shared by every caller, and
 * getInstance builds the single manager around the application context. Monitors are created
 * lazily by registerAllMonitors. startMonitors always calls it, and resumeMonitors calls it only
 * when the registry is empty. unregisterAllMonitors stops every monitor and empties the registry,
 * so a later resume rebuilds it. Three static predicates turn raw sensor events into the
 * conditions that each SensorMonitor reports.
 */
package com.xiaomi.origin.talvorix.child.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.util.SparseArray;

import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.origin.talvorix.child.monitors.FaceDetectMonitor;
import com.xiaomi.origin.talvorix.child.monitors.Monitor;
import com.xiaomi.origin.talvorix.child.monitors.PoseLandmarkerMonitor;
import com.xiaomi.origin.talvorix.child.monitors.SensorMonitor;
import com.xiaomi.origin.talvorix.child.monitors.TimeLimitMonitor;
import com.xiaomi.origin.talvorix.child.monitors.UsageStatisticsMonitor;
import com.xiaomi.origin.talvorix.child.monitors.VolumeMonitor;

import app.common.KspLog;

public class MonitorManager {
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton keeps no
     * reference to an Activity or Service passed in.
     */
    private final Context appContext;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile MonitorManager INSTANCE;
    private static final String TAG = "m";
    /**
     * Keys are either Android sensor type constants or monitor class hash codes, mixed in one map;
     * being static, the map is shared by everything that touches the manager.
     */
    private static final SparseArray<Monitor> monitors = new SparseArray<>();

    private MonitorManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The outer null test skips locking after the first call, and the inner one stops two racing
     * threads from each building a manager. Only the first caller's context is kept; later
     * arguments are ignored.
     */
    public static MonitorManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (MonitorManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MonitorManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Registers nothing unless the ROM-app setting is true; in that case the registry stays empty
     * and the start, pause and resume loops do nothing.
     */
    private void registerAllMonitors() {
        boolean checkIsRomApp = LocalSettingManager.getCheckIsRomApp();
        if (!checkIsRomApp) {
            KspLog.debug(TAG, ("registerAllMonitor: is not rom app, don't registerAllMonitor"));
            return;
        }
        // Non-sensor monitors are keyed by their class hash code and sensor monitors by their
        // sensor type, so both kinds of key share one map.
        registerMonitor(PoseLandmarkerMonitor.class.hashCode(), new PoseLandmarkerMonitor());
        registerMonitor(TimeLimitMonitor.class.hashCode(), new TimeLimitMonitor());
        // monitor type 3: shake
        registerMonitor(Sensor.TYPE_STEP_DETECTOR,
                new SensorMonitor(Sensor.TYPE_STEP_DETECTOR,
                        3, MonitorManager::isShaking));
        // monitor type 1: light
        registerMonitor(Sensor.TYPE_LIGHT,
                new SensorMonitor(Sensor.TYPE_LIGHT,
                        1, MonitorManager::isLightLow));
        // monitor type 2: lying down (vendor sensor 33171037)
        registerMonitor(33171037,
                new SensorMonitor(33171037,
                        2, MonitorManager::isLyingDown));
        registerMonitor(VolumeMonitor.class.hashCode(), new VolumeMonitor());
        registerMonitor(UsageStatisticsMonitor.class.hashCode(), new UsageStatisticsMonitor());
        registerMonitor(FaceDetectMonitor.class.hashCode(), new FaceDetectMonitor());
    }

    /**
     * The first registration for a key wins. Repeated registerAllMonitors calls from startMonitors
     * keep the running instance, and the new one is only logged and then dropped.
     */
    private void registerMonitor(int type, Monitor monitor) {
        if (this.monitors.get(type) == null) {
            this.monitors.put(type, monitor);
        }
        KspLog.debug(TAG, "register monitor:" + type + "---->" + monitor);
    }

    /**
     * Stops the monitor but leaves it in the map, because unregisterAllMonitors clears the map
     * only after looping. The alert refresh with code 999 runs even when no monitor was found.
     */
    private void unregisterMonitor(int type) {
        Monitor monitor = monitors.get(type);
        if (monitor != null) {
            monitor.stop(appContext);
        }
        EyeSightAlertManager.INSTANCE.refreshAlert(999);
        KspLog.debug(TAG, "unregister monitor:" + type + "---->" + monitor);
    }

    /**
     * True only when a monitor is registered under this key and the device has a default sensor of
     * that same type. Example: key 33171037 on a device without that sensor gives false even
     * though its SensorMonitor is registered.
     */
    public boolean isMonitorSupported(int type) {
        Monitor monitor = monitors.get(type);
        SensorManager sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        return monitor != null
                && sensorManager.getDefaultSensor(type) != null;
    }

    /**
     * Pauses only the monitors whose isEnabled returns true now; disabled ones keep their state.
     * The alert is then refreshed with code 999.
     */
    public void pauseMonitors() {
        for (int i = 0; i < monitors.size(); i++) {
            Monitor monitor = monitors.valueAt(i);
            if (monitor.isEnabled(appContext)) {
                monitor.pause(appContext);
            }
        }
        EyeSightAlertManager.INSTANCE.refreshAlert(999);
    }

    /**
     * Rebuilds the registry if it was emptied, then re-checks each switch. Enabled monitors
     * resume, which also starts a stopped one, and disabled ones are stopped, so a switch turned
     * off while paused takes effect here.
     */
    public void resumeMonitors() {
        if (monitors.size() == 0) {
            registerAllMonitors();
        }
        for (int i = 0; i < monitors.size(); i++) {
            Monitor monitor = monitors.valueAt(i);
            if (monitor.isEnabled(appContext)) {
                monitor.resume(appContext);
            } else {
                monitor.stop(appContext);
            }
        }
    }

    /**
     * Because registration keeps existing entries, calling this again reuses the same instances
     * and calls start on each enabled one again.
     */
    public void startMonitors() {
        registerAllMonitors();
        for (int i = 0; i < monitors.size(); i++) {
            Monitor monitor = monitors.valueAt(i);
            KspLog.error(TAG, "startGuard " + monitor);
            if (monitor.isEnabled(appContext)) {
                monitor.start(appContext);
            }
        }
    }

    /**
     * unregisterMonitor does not remove entries, so keyAt indices stay valid during the loop;
     * clear runs only after every monitor has been stopped.
     */
    public void unregisterAllMonitors() {
        for (int i = 0; i < monitors.size(); i++) {
            unregisterMonitor(monitors.keyAt(i));
        }
        monitors.clear();
    }

    /**
     * Any non-zero first value counts as movement; step-detector events report 1.0 for each step.
     */
    private static Boolean isShaking(SensorEvent event) {
        KspLog.debug(TAG, "shakeSensor,onSensorChanged：" + event.values[0]);
        return event.values[0] != 0;
    }

    /**
     * The first value of a light sensor is in lux, so 9.5 counts as low light and 10 does not.
     */
    private static Boolean isLightLow(SensorEvent event) {
        return event.values[0] < 10;
    }

    /**
     * Only an exact value of 2 in the second slot of the type 33171037 event returns true.
     */
    private static Boolean isLyingDown(SensorEvent event) {
        return event.values[1] == 2;
    }
}
