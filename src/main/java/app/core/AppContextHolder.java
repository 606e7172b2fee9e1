/*
 * Stores one process-wide Context and a debug flag, then hands that Context to the toast, version,
 * both DeviceInfo, network and display helpers so their no-argument methods work; call init before
 * using any of them.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import device.AppVersionUtil;
import device.ToastUtils;

public class AppContextHolder {
    private static Context appContext;
    private static boolean isDebug;

    public static void init(Context context, boolean debug) {
        // An Activity is replaced by its application context so the static field never holds the
        // Activity itself.
        if (context instanceof Activity) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
        isDebug = debug;
        ToastUtils.setAppContext(appContext);
        AppVersionUtil.setAppContext(appContext);
        device.DeviceInfo.setAppContext(appContext);
        DeviceInfo.setAppContext(appContext);
        NetworkUtils.setAppContext(appContext);
        DisplayUtils.setAppContext(appContext);
    }

    public static Context getAppContext() {
        return appContext;
    }

}
