/*
 * Runs the launch screen: it waits for the application's initialization, styles the window, asks
 * for permissions in debug builds only, and then requires privacy consent before moving on.
 * Control goes from init to checkPrivacyAndStart, which either calls startHome directly or shows
 * the privacy dialog. Accepting the dialog reaches startHome, and rejecting it offers an exit
 * dialog whose cancel path also reaches startHome. startHome posts homeRunnable to the main thread
 * after 200 ms, and that runnable enters TalvoRix, routes to the guide or home page and finishes
 * the activity. homeRunnable is the state shared by startHome and onDestroy, and both cancel it.
 */
package com.xiaomi.children;

import app.permission.Permissions;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.mi.privacy.viewmodel.PrivacyModel;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.utils.ActivityKt;
import com.xiaomi.library.utils.ObserverHub;
import com.xiaomi.children.app.App;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.utils.PrivacyManager;
import com.xiaomi.library.utils.WindowUtils;
import com.xiaomi.origin.talvorix.manager.TalvoRixManager;

import java.util.List;

import page.PageMarker;

import kotlin.Unit;

import app.common.StatusBarUtils;

import miuix.autodensity.AutoDensityConfig;
import miuix.autodensity.g_2;

import params.TrackParamsBuilder;

import app.logging.LogSetup;

import app.core.ThreadUtils;

public class SplashActivity extends AppCompatActivity implements PageMarker, g_2 {

    private static final String TAG = "SplashActivity";
    private String pendingTarget;
    private String[] permissions = ObserverHub.defaultPermissions;
    /**
     * Kept in a field so that startHome and onDestroy remove the same instance.
     */
    private Runnable homeRunnable = () -> enterTalvoRixAndFinish();

    /**
     * A refusal does not stop start-up; only the granted path also initializes logging before
     * running the same privacy check.
     */
    private void onPermissionDenied() {
        //权限没有
        Log.d(TAG, "onFailedPermission: ");
        checkPrivacyAndStart();
    }

    private void onPermissionGranted() {
        Log.d(TAG, "onGetPermission: ");
        LogSetup.init(getApplicationContext(), AppConfig.isDebug());
        checkPrivacyAndStart();
    }

    private void requestPermissions() {
        Log.d(TAG, "requestPermission: ");
        // Both callbacks lead to checkPrivacyAndStart, so start-up continues whatever the user
        // answers.
        ActivityKt.requestPermissions(this, permissions, this::onPermissionGranted, this::onPermissionDenied);
    }

    private void startHome() {
        Log.d(TAG, "startHome: ");
        // Removing first means repeated calls, such as one from a dialog callback after an earlier
        // start, leave at most one launch pending.
        ThreadUtils.removeMainCallbacks(homeRunnable);
        ThreadUtils.postToMainDelayed(homeRunnable, 200);
    }

    private void navigateToLanding() {
        boolean guideFinished = LocalSettingManager.isGuide();
        // Goes to the home page when privacy is not agreed or the guide is already done; only a
        // user who has agreed and has not finished the guide is sent to "/guide".
        if (!PrivacyManager.isPrivacyAgreed() || guideFinished) {
            Router.Builder builder = Router.getInstance().build("/main_home_page");
            builder.setContext(this);
            builder.navigation();
        } else {
            Router.Builder builder = Router.getInstance().build("/guide");
            builder.setContext(this);
            builder.navigation();
        }
    }


    private void init() {
        applyWindowStyle();
        WindowUtils.setFullScreen(getWindow());
        PrivacyManager.INSTANCE.retryPrivacyRequests(this);
        // Release builds skip the permission request entirely; debug builds ask only when
        // hasPermission reports "STORAGE" as not granted.
        if (AppConfig.isDebug()) {
            if (Permissions.hasPermission(this, "STORAGE", permissions)) {
                checkPrivacyAndStart();
            } else {
                requestPermissions();
            }
        } else {
            checkPrivacyAndStart();
        }

        // Runs right after the start-up flow is triggered, not after it completes, because the
        // launch itself is posted later.
        finishExtraTasks();
    }


    private void recordRomAppStatus() {
        try {
            // Writing to Settings.Global throws SecurityException unless the app holds
            // system-level write access, so the stored flag records whether this write succeeded;
            // it runs on every checkPrivacyAndStart.
            Settings.Global.putInt(getContentResolver(), "checkIsRomApp", 1);
            LocalSettingManager.setCheckIsRomApp(true);
            PLog.info(TAG, "checkIsRomApp: is rom app");
        } catch (Exception e) {
            PLog.info(TAG, "checkIsRomApp: is not rom app");
            LocalSettingManager.setCheckIsRomApp(false);
        }
    }

    private void finishExtraTasks() {
        // RecentTaskInfo.isRunning exists only from Q onward, so older versions return before
        // reading it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        if (appTasks == null) {
            return;
        }
        for (ActivityManager.AppTask remainTask : appTasks) {
            if (remainTask == null) {
                continue;
            }
            ActivityManager.RecentTaskInfo remainTaskInfo = remainTask.getTaskInfo();
            // Only tasks reported as not running are finished and removed; tasks still running are
            // left in place.
            if (remainTaskInfo == null || remainTaskInfo.isRunning) {
                continue;
            }

            remainTask.finishAndRemoveTask();
        }
    }

    @Override
    public boolean s() {
        return false;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Caps the font scale at 1 on every call, so a system scale of 1.3 becomes 1.0 while 0.85
        // is left alone; AutoDensityConfig is then told not to update system resources.
        if (config.fontScale > 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
            AutoDensityConfig.setUpdateSystemRes(false);
        }
        return res;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult : " + resultCode + "-" + requestCode);
        // Request code 1000 reruns the whole init sequence on the main thread after 50 ms.
        if (requestCode == 1000) {
            ThreadUtils.postToMainDelayed(this::restartInit, 50);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("ColdStart", TAG + " onCreate start:" + System.currentTimeMillis());
        // When the application is an App whose initDone is false, init is passed to addInitializer
        // instead of running now; in every other case it runs immediately.
        if (getApplication() instanceof App) {
            if (!((App) getApplication()).initDone) {
                ((App) getApplication()).addInitializer(this::init);
            } else {
                init();
            }
        } else {
            init();
        }
        Log.e("ColdStart", TAG + " onCreate end:" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        PLog.debug(TAG, "onDestroy()");
        PrivacyManager.dismissUserPrivacyDialog();
        // Cancels any pending homeRunnable so that no navigation or finish runs after the activity
        // is destroyed.
        ThreadUtils.removeMainCallbacks(homeRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Log.e("ColdStart", TAG + " onResume start:" + System.currentTimeMillis());
        super.onResume();
        StatusBarUtils.hideNavigationBars(getWindow());
        Log.e("ColdStart", TAG + " onResume end:" + System.currentTimeMillis());
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change as well as during init.
        applyWindowStyle();
    }

    private void applyWindowStyle() {
        WindowUtils.setTranslucentStatusBar(getWindow());
    }

    public void checkPrivacyAndStart() {
        // Recorded before the consent check, so it runs on every path into start-up, including the
        // permission callbacks and restarts.
        recordRomAppStatus();
        if (PrivacyManager.isPrivacyAgreed()) {
            startHome();
        } else {
            PLog.info(TAG, "checkUserPrivacy: showUserPrivacyDialog");
            PrivacyManager.showUserPrivacyDialog(this, this::onPrivacyRejected, this::onPrivacyAccepted);
        }
    }

    private void showExitTalvoRixDialog() {
        PrivacyManager.showVisitorDialog(this, this::onExitConfirmed, this::onExitCancelled);
    }

    /**
     * Returns Unit, here null, so it can be passed as a method reference where a Unit-returning
     * callback is expected.
     */
    private Unit onPrivacyAccepted() {
        PLog.info(TAG, "checkUserPrivacy: confirm");
        new TrackParamsBuilder().putTip("115.0.0.0.2936").trackEvent("privacy");
        // Clears user data through PrivacyModel after logging the consent event and before
        // starting home.
        PrivacyModel.clearUserData(this, 1);
        startHome();
        return null;
    }

    private Unit onPrivacyRejected() {
        PLog.info(TAG, "checkUserPrivacy: cancel");
        // Rejecting consent does not exit directly; the visitor dialog decides between exiting and
        // continuing.
        showExitTalvoRixDialog();
        return null;
    }

    private Unit onExitConfirmed() {
        TalvoRixManager.exitTalvoRix(this);
        return null;
    }

    private Unit onExitCancelled() {
        // Cancelling the exit continues into startHome even though consent was not given.
        startHome();
        return null;
    }

    private void enterTalvoRixAndFinish() {
        TalvoRixManager.enterTalvoRix(this);
        // Navigates only when this is the task's root activity or pendingTarget is non-empty; the
        // activity finishes in every case.
        if (isTaskRoot()) {
            navigateToLanding();
        } else if (!TextUtils.isEmpty(pendingTarget)) {
            navigateToLanding();
        }
        finish();
    }

    private void restartInit() {
        init();
    }
}
