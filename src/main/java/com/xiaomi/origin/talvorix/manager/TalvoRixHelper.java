package com.xiaomi.origin.talvorix.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.miui.lib_common.ActivityClassResolver;

import app.common.SettingsUtils;

import linker.ConfigLinkerManager;

public class TalvoRixHelper {

    /**
     * Disables the kid mode if it is currently enabled.
     */
    public static void disableDalteTiaIfEnabled(Context context) {
        // Runs only while kid mode is on. It applies both config sets in this order, then clears
        // kid_mode_status, so isDalteTia returns false afterwards.
        if (DalteTiaManager.isDalteTia(context)) {
            ConfigLinkerManager.getInstance().applyConfig(context);
            ConfigLinkerManager.getInstance().applyEnabledConfigs(context);
            SettingsUtils.putGlobalBoolean2(context, "kid_mode_status", false);
        }
    }

    public static void launchSplash(Context context) {
        Log.d("ztest", Log.getStackTraceString(new Throwable()));
        Intent intent = new Intent(context, ActivityClassResolver.getActivityClass("SplashActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
