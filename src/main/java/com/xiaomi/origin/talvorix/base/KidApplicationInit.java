/*
 * Runs one-time application startup. It initializes the shared context, and when DalteTiaManager
 * reports the app is in DalteTia, it restores TalvoRix state at once. It then registers a crash
 * callback that hands the application context to TalvoRixRestorer.handleCrash. The unlock receiver
 * also restores state when it gets a broadcast and then unregisters itself.
 */
package com.xiaomi.origin.talvorix.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.common.KspLog;

import app.context.ContextInitializer;

import com.miui.lib_common.CrashHandler;

import com.xiaomi.origin.talvorix.manager.DalteTiaManager;
import com.xiaomi.origin.talvorix.manager.TalvoRixRestorer;

public class KidApplicationInit {

    private static final String TAG = "c";
    /**
     * Set before any work, so a second call to init returns at once even if the first call later
     * throws.
     */
    private static boolean initialized = false;
    private static final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            KspLog.error(TAG, "restore in mUnLockReceiver");
            TalvoRixRestorer.restore(context);
            // Unregistering from inside onReceive makes each registration fire at most once.
            context.unregisterReceiver(this);
        }
    };

    public static void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        ContextInitializer.init(application.getApplicationContext());

        Log.e(TAG, "KS_BOOT KidApplicationInit , SettingsManager.isInDalteTia(application) is " + DalteTiaManager.isInDalteTia(application));
        if (DalteTiaManager.isInDalteTia(application)) {
            Log.i(TAG, "KS_BOOT restore in restart , SettingsManager.isHasTalvoRix()");
            TalvoRixRestorer.restore(application);
        }

        // The lambda defers the restore until CrashHandler invokes it on a crash.
        CrashHandler.getInstance().init(application, () -> restoreTalvoRix(application));
    }

    private static void restoreTalvoRix(Application application) {
        TalvoRixRestorer.handleCrash(application.getApplicationContext());
    }
}
