/*
 * Runs as a foreground service that watches which app is in front and keeps a child inside the kid
 * space while DalteTiaManager.isInDalteTia reports true. Other components drive it through the
 * static request helpers. Each helper starts the service with an action string that onStartCommand
 * sends to exit, resume-restore, kill or enter handling. A foreground-info listener and a home-key
 * receiver, registered in onCreate and removed in onDestroy, relaunch the home activity, feed
 * UsageStatisticManager and force-stop watched packages. Delayed work such as restoring or hiding
 * the navigation bar and killing the process is posted to a main-looper handler, and the exiting,
 * navBarRestored and isKillSelf flags gate these steps.
 */
package com.xiaomi.origin.kidspace.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.miui.talvorix.R;
import com.miui.lib_common.ActivityClassResolver;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.talvorix.stat.TalvoRixStatUtils;
import com.xiaomi.origin.talvorix.base.TalvoRixLifecycleHandler;
import com.xiaomi.origin.kidspace.child.service.KidGuardService;
import com.xiaomi.origin.talvorix.manager.DalteTiaManager;
import com.xiaomi.origin.talvorix.manager.TalvoRixManager;
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager;
import com.xiaomi.origin.kidspace.receiver.AppStartReceiver;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityManagerUtils;
import common.ForegroundInfoHelper;
import app.common.KspLog;
import app.common.NotificationHelper;

import app.context.ContextHolder;
import linker.ConfigLinkerManager;

import miui.process.ForegroundInfo;
import miui.process.IForegroundInfoListener;

public class SpaceService extends Service {

    private static final String TAG = "SpaceService";

    /**
     * These action strings are placed on the start intent by startServiceWithAction and compared
     * against intent.getAction() in onStartCommand.
     */
    public static String exitAction = "exit";
    public static String enterAction = "enter";
    public static String killAction = "kill";
    public static String resumeRestoreAction = "resume_restore";

    /**
     * Static so that onScreenStateChanged and getCurrentPackage can read it without a service
     * instance; it stays null until the first foreground change, and onScreenStateChanged does
     * nothing while it is empty.
     */
    private static String currentPackage;
    String lastPackage;
    /**
     * Packages in this list are force-stopped as soon as they reach the foreground while
     * isInDalteTia is true.
     */
    private static final List<String> watchedPackages = new ArrayList<>();

    public static void stopSpaceService(Context context) {
        context.stopService(new Intent(context, SpaceService.class));
    }

    private Handler handler;

    /**
     * Called on every foreground app change; currentPackage and lastPackage are overwritten before
     * any check below reads them.
     */
    private final IForegroundInfoListener.Stub foregroundListener = new IForegroundInfoListener.Stub() {

        @Override
        public void onForegroundInfoChanged(ForegroundInfo info) {
            currentPackage = info.mForegroundPackageName;
            lastPackage = info.mLastForegroundPackageName;
            if (TalvoRixLifecycleHandler.getInstance().hasActivities()) {
                TalvoRixStatUtils.reportAppSwitch(currentPackage, lastPackage);
            }
            KspLog.debug(TAG, "packageName:" + currentPackage + ",lastPackageName:" + lastPackage);
            // Usage sessions: if the previous app was a tracked app (not this app, not excluded)
            // and the new one is this app, the manager's foreground package session ends.
            // Otherwise a session starts for the new package. Example: game to this app calls
            // onAppExit, this app to game calls onAppEnter(game).
            if (DalteTiaManager.isInDalteTia(getBaseContext())) {
                UsageStatisticManager manager = UsageStatisticManager.obtainInstance(CommonApplication.requireInstance());
                if (!TextUtils.equals(lastPackage, CommonApplication.getTalvorixPackageName())
                        && !manager.getExcludedPackages().contains(lastPackage)) {
                    if (TextUtils.equals(currentPackage, CommonApplication.getTalvorixPackageName())) {
                        manager.onAppExit(manager.getForegroundPackage());
                    }
                } else {
                    manager.onAppEnter(currentPackage);
                }
            }
            // If the launcher comes to the front while not mid-exit, the child has left kid space.
            // backToTalvoRixHome returns them only if kid mode is still on.
            if ("com.miui.home".equals(currentPackage) && !exiting) {// 桌面
                backToTalvoRixHome(getBaseContext());
                return;
            }
            if (watchedPackages.contains(currentPackage)) {
                if (DalteTiaManager.isInDalteTia(getBaseContext())) {
                    ActivityManagerUtils.forceStopApp(getBaseContext(), currentPackage);
                }
            }
            // With no live activities of this app and the mode off, a self-kill is scheduled 1 s
            // later, but only once navBarRestored is true, so the process is not killed before the
            // pending restoreNavBar has run.
            if (!TalvoRixLifecycleHandler.getInstance().hasActivities() && !DalteTiaManager.isInDalteTia(getBaseContext())) {
                if (navBarRestored) {
                    postDelayed2(() -> killIfNotInDalteTia(), 1000);
                }
            }
        }

        // Both conditions are checked again after the delay because the child may have re-entered
        // within that second.
        private void killIfNotInDalteTia() {
            // 确认不在Kidspace且不在KidMode，则杀死自己(SpaceService)
            if (TalvoRixLifecycleHandler.getInstance().hasActivities()) return;
            if (DalteTiaManager.isInDalteTia(getBaseContext())) return;
            killProcess();
        }
    };


    /**
     * Does nothing when isInDalteTia is false, so outside the mode the launcher stays.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
     * which has no task.
     */
    private void backToTalvoRixHome(Context context) {
        if (DalteTiaManager.isInDalteTia(context)) {
            Log.d(TAG, "backTalvoRixHome isInDalteTia true");
            //使用intent启动一个Activity
            Intent intent = new Intent().setAction("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityClassResolver.setActivityComponent(context, "HomeMainActivity", intent);
            startActivity(intent);
        }
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS carrying reason "homekey" marks a home key press, which is
     * answered by reopening the home activity.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 判断Action是否是Intent.ACTION_CLOSE_SYSTEM_DIALOGS
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // 判断是否是HOME键
                if (reason != null && reason.equals("homekey")) {
                    // 在这里处理Home键事件
                    backToTalvoRixHome(context);
                }
            }
        }
    };

    /**
     * Screen off ends the current app's usage session and screen on restarts it; the app's own
     * package is only passed to checkScreenTotalTime and never counted by UsageStatisticManager.
     */
    public static void onScreenStateChanged(boolean isScreenOn) {
        if (!TextUtils.isEmpty(currentPackage)) {
            TalvoRixStatUtils.checkScreenTotalTime(currentPackage, isScreenOn);
            if (!TextUtils.equals(currentPackage, CommonApplication.getTalvorixPackageName())) {
                UsageStatisticManager manager = UsageStatisticManager.obtainInstance(CommonApplication.requireInstance());
                if (isScreenOn) {
                    manager.onAppEnter(currentPackage);
                } else {
                    manager.onAppExit(currentPackage);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While exiting is true every start command is ignored, and so is a null intent from a
        // sticky restart.
        if (intent != null && !exiting) {
            KspLog.debug(TAG, "onStartCommand:" + intent.getAction());
            if (exitAction.equals(intent.getAction())) {
                exiting = true;
                exitSpace();
                KidGuardService.stopGuard(getBaseContext());
            } else if (resumeRestoreAction.equals(intent.getAction())) {
                scheduleHideNavBar();
                if (DalteTiaManager.isInDalteTia(getBaseContext())) {
                    if (!KidGuardService.isGuardEnabled()) {
                        KidGuardService.startGuard(ContextHolder.getContext());
                    }
                }
            } else if (killAction.equals(intent.getAction())) {
                killProcess();
            } else if (enterAction.equals(intent.getAction())) {
                // Entering cancels any pending navigation-bar restore, so a quick exit followed by
                // enter does not restore the bar inside the space.
                if (restoreNavBarTask != null) {
                    getHandler().removeCallbacks(restoreNavBarTask);
                }
                AppStartReceiver.onSpaceEntered(getBaseContext());
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the recreated
        // call arrives with a null intent.
        return START_STICKY;
    }

    /**
     * Created lazily. The handler is always bound to the main looper.
     */
    public Handler getHandler() {
        // Synchronized so that concurrent first calls still create a single handler.
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }

    private void postDelayed2(Runnable r, long delay) {
        KspLog.debug(TAG, "removeCallbacksAndMessages");
        getHandler().postDelayed(r, delay);
    }

    private boolean exiting = false;
    private boolean isKillSelf = false;
    private boolean navBarRestored = true;

    /**
     * Applies the exit config, closes the app's activities, then replaces any queued restore with
     * a fresh one 1 s later. Removing it first keeps at most one restoreNavBarTask queued, and
     * navBarRestored stays false until it runs.
     */
    private void exitSpace() {
        KspLog.debug(TAG, "exitSpace start");
        ConfigLinkerManager.getInstance().applyConfig(getBaseContext());
        TalvoRixLifecycleHandler.getInstance().exitTalvoRix();
        exiting = false;
        navBarRestored = false;
        if (restoreNavBarTask != null) {
            getHandler().removeCallbacks(restoreNavBarTask);
        }
        postDelayed2(restoreNavBarTask, 1000);
    }

    /**
     * isKillSelf makes repeated kill requests no-ops, and the process is never killed while
     * activities of this app are alive; the service is stopped before the process is killed.
     */
    private void killProcess() {
        // 杀死自己，确认：未在杀死中，且不在kidspace
        KspLog.debug(TAG, "killProcess: " + "isKillSelf=" + isKillSelf + ", " + "isHasActivity=" + TalvoRixLifecycleHandler.getInstance().hasActivities());
        if (isKillSelf) return;
        if (TalvoRixLifecycleHandler.getInstance().hasActivities()) return;
        isKillSelf = true;
        stopSpaceService(getBaseContext());
        DalteTiaManager.killProcess();
    }


    /**
     * navBarRestored is set last; only then may the foreground listener schedule a self-kill.
     */
    private void restoreNavBar() {
        KspLog.debug(TAG, "exitSpace restoreNavBar");
        ConfigLinkerManager.getInstance().applyEnabledConfigs(getBaseContext());
        AppStartReceiver.onSpaceExited(getBaseContext());
        navBarRestored = true;
    }

    /**
     * Kept as one Runnable instance because Handler.removeCallbacks matches by identity, which is
     * how exitSpace and the enter action cancel it.
     */
    private final Runnable restoreNavBarTask = () -> restoreNavBar();

    private void scheduleHideNavBar(){
        // Nothing is hidden while TalvoRixManager.isInPwd() is true. The 0 ms post still defers
        // the work until after onStartCommand returns.
        if (TalvoRixManager.isInPwd()) return;
        postDelayed2(() -> hideNavBar(), 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every request helper uses startForegroundService, so startForeground must be reached
        // here in onCreate.
        startForegroundNotification();
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        ForegroundInfoHelper.registerListener(foregroundListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterForegroundListener();
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startForegroundNotification() {
        KspLog.debug(TAG, "startForeground");
        NotificationHelper helper = new NotificationHelper(getApplicationContext());
        Notification notification = helper.buildNotification(
                getResources().getString(R.string.kid_mode), getResources().getString(R.string.kid_mode),
                null, null, false, null, 0, null,
                R.drawable.ic_kid_space_launcher);
        // startForeground needs a non-zero notification id.
        startForeground(2, notification);
    }

    private void unregisterForegroundListener() {
        ForegroundInfoHelper.unregisterListener(foregroundListener);
    }

    private static void startServiceWithAction(Context context, String action) {
        Intent intent = new Intent(context, SpaceService.class);
        intent.setAction(action);
        // startForegroundService is used for every action, which is why onCreate promotes the
        // service right away.
        context.startForegroundService(intent);
    }

    public static void requestEnter(Context context) {
        startServiceWithAction(context, enterAction);
    }

    public static void requestExit(Context context) {
        startServiceWithAction(context, exitAction);
    }

    public static String getCurrentPackage() {
        return currentPackage;
    }

    public static void requestKill(Context context) {
        startServiceWithAction(context, killAction);
    }

    private void hideNavBar() {
        ConfigLinkerManager.getInstance().onResume(getBaseContext());
    }

    public static void requestResumeRestore(Context context) {
        startServiceWithAction(context, resumeRestoreAction);
    }
}
