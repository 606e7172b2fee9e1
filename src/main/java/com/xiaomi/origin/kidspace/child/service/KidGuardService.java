/*
 * Runs a foreground service that drives MonitorManager's monitors on a dedicated background
 * thread. Static calls from anywhere start, pause, resume or stop it. Each updates a shared
 * enabled flag and a set of pausing callers, then sends an action intent, which onStartCommand
 * turns into a task posted to the worker thread. Pauses are counted by caller name: monitors pause
 * on the first pause and resume only once the set is empty again. While alive, the service also
 * handles screen-off and unlock broadcasts on that thread, and on destroy it posts a final
 * unregistering of all monitors.
 */
package com.xiaomi.origin.kidspace.child.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.child.manager.MonitorManager;
import com.xiaomi.origin.kidspace.receiver.ScreenReceiver;

import app.common.KspLog;
import app.common.NotificationHelper;

import java.util.HashSet;
import java.util.Set;

public class KidGuardService extends Service {
    /**
     * Static, so it is shared by every caller and outlives any service instance; startGuard and
     * stopGuard clear it.
     */
    private static final Set<String> lockSet = new HashSet<>();
    private Handler workHandler;
    private BroadcastReceiver screenReceiver;
    /**
     * Static, so isGuardEnabled reflects the last start, pause, restart or stop call even when no
     * service is running.
     */
    private static boolean guardEnabled = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static void sendAction(Context context, String action) {
        Intent intent = new Intent(context, KidGuardService.class);
        intent.setAction(action);
        try {
            // startService can throw, for instance when starting from the background is not
            // allowed; the failure is only logged and the action is lost.
            context.startService(intent);
        } catch (Exception e) {
            KspLog.debug("KidGuardService", "start KidGuardService error:" + e);
        }
    }

    private void registerScreenReceiver() {
        //当屏幕灭屏时，会发送action=ACTION_SCREEN_OFF的广播，
        //当屏幕解锁时，会发送action=ACTION_USER_PRESENT的广播
        if (workHandler == null) {
            // One worker thread per service instance; broadcasts and all monitor calls run on it,
            // in posting order and off the main thread.
            HandlerThread handlerThread = new HandlerThread("talvorix-guard-thread");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
        }
        if (screenReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new ScreenReceiver();
            KspLog.debug("KidGuardService", "register screen on/off receiver");
            // Passing workHandler makes onReceive run on the worker thread, serialized with the
            // monitor tasks.
            registerReceiver(screenReceiver, intentFilter, null, workHandler);
        }
    }

    public static void pauseGuard(Context context, String from) {
        guardEnabled = true;
        Set<String> curLockSet = lockSet;
        KspLog.debug("KidGuardService", "pauseKidGuardService lockSet:" + curLockSet + " caller:" + from);
        // Only the first pause sends the action: callers A then B pausing send a single
        // pause_guard and leave the set as {A, B}. A repeated name adds no second entry.
        if (curLockSet.isEmpty()) {
            sendAction(context, "pause_guard");
        }
        curLockSet.add(from);
    }

    private void unregisterScreenReceiver() {
        if (workHandler != null) {
            // quitSafely still runs the release posted by onDestroy before the thread ends.
            workHandler.getLooper().quitSafely();
            workHandler = null;
        }
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    public static void restartGuard(Context context, String from) {
        try {
            guardEnabled = true;
            Set<String> curLockSet = lockSet;
            KspLog.debug("KidGuardService", "restartKidGuardService lockSet:" + curLockSet + " caller:" + from);
            // With {A, B}, A restarting sends nothing, and B restarting empties the set and sends
            // restart_guard. Removing a name never added changes nothing, and on an empty set a
            // restart is still sent.
            curLockSet.remove(from);
            if (curLockSet.isEmpty()) {
                sendAction(context, "restart_guard");
            }
        } catch (Exception e) {
            e.printStackTrace();
            guardEnabled = false;
        }
    }

    private void startForegroundNotification() {
        KspLog.debug("KidGuardService", "startForeground");
        NotificationHelper helper = new NotificationHelper(getApplicationContext());
        Notification notify = helper.buildNotification(getResources().getString(R.string.kid_mode),
                getResources().getString(R.string.kid_mode), null, null, false, null, 0, null, R.drawable.ic_launcher);
        // Called from onCreate, so the service is in the foreground before any action is handled.
        startForeground(1, notify);
    }

    public static void startGuard(Context context) {
        guardEnabled = true;
        // Starting discards any outstanding pauses, so earlier pausing callers need not restart.
        lockSet.clear();
        sendAction(context, "start_guard");
    }

    private void stopForegroundNotification() {
        KspLog.debug("KidGuardService", "stopForeground");
        stopForeground(true);
    }

    public static void stopGuard(Context context) {
        guardEnabled = false;
        Intent intent = new Intent(context, KidGuardService.class);
        try {
            context.stopService(intent);
            // The set is cleared only if stopService did not throw.
            lockSet.clear();
        } catch (Exception e) {
            KspLog.debug("KidGuardService", "stop KidGuardService error:" + e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
        registerScreenReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Must be posted before unregisterScreenReceiver quits the looper; posting after the quit
        // would never run the release.
        workHandler.post(this::releaseChildManager);
        stopForegroundNotification();
        unregisterScreenReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A sticky service restarted by the system after its process died gets a null intent;
            // nothing is posted then.
            return START_STICKY;
        }

        // Actions other than these three post nothing.
        switch (intent.getAction()) {
            case "start_guard":
                workHandler.post(this::startChildManager);
                break;
            case "restart_guard":
                workHandler.post(this::restartChildManager);
                break;
            case "pause_guard":
                workHandler.post(this::pauseChildManager);
                break;
        }
        // The default Service implementation returns START_STICKY here.
        return super.onStartCommand(intent, flags, startId);
    }

    public static boolean isGuardEnabled() {
        return guardEnabled;
    }

    private void releaseChildManager() {
        MonitorManager.getInstance(this).unregisterAllMonitors();
    }

    private void startChildManager() {
        MonitorManager.getInstance(this).startMonitors();
    }

    private void pauseChildManager() {
        MonitorManager.getInstance(this).pauseMonitors();
    }

    private void restartChildManager() {
        MonitorManager.getInstance(this).resumeMonitors();
    }
}
