/*
 * Static helpers for device and app state: version info from the package manager, device type and
 * names from system properties, a cached OAID, fold, pad and foreground checks, and exiting or
 * restarting the app. exitApp finishes all activities, optionally resets the restriction settings
 * and local storage through clearRestrictionSettings, and then force stops a package by reflection
 * unless a global setting equals 1. isFoldDisplayType and shouldPortrait are computed once when
 * the class loads, so later changes to the values they read are not reflected.
 */
package com.miui.lib_common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import miuix.core.util.SystemProperties;
import com.miui.lib_common.OaidHelper;

public class DeviceUtils {

    /**
     * Read a single time at class initialization; getDeviceType relies on this cached value, while
     * isFoldDevice reads the property again on every call.
     */
    public static final boolean isFoldDisplayType = SystemProperties.getInt(
            "persist.sys.muiltdisplay_type", 0) == 2;
    /**
     * An empty string means not yet obtained; getOaid queries again on each call for as long as it
     * stays empty.
     */
    private static String cachedOaid = "";

    /**
     * Evaluated once through shouldPortraitMode during class initialization and public and mutable
     * afterwards.
     */
    public static boolean shouldPortrait = shouldPortraitMode();

    /**
     * Sets each download and browser restriction global to 0, empties the black and white lists,
     * then wipes MMKVGlobal and BusinessStorage data.
     */
    private static void clearRestrictionSettings() {

        SystemSettingsHelper.setGlobalIntSafe("application_download_restriction_switch", 0);
        SystemSettingsHelper.setGlobalIntSafe("application_download_restriction_mode", 0);
        SystemSettingsHelper.setGlobalIntSafe("other_restrictions", 0);
        SystemSettingsHelper.setGlobalIntSafe("browser_access_restriction", 0);
        SystemSettingsHelper.setGlobalIntSafe("browser_access_restriction_mode", 0);
        SystemSettingsHelper.setGlobalStringSafe("browser_access_blacklist", "");
        SystemSettingsHelper.setGlobalStringSafe("browser_access_whitelist", "");
        MMKVGlobal.clearData();
        BusinessStorage.clearAll();
    }

    public static void exitApp(boolean clearData) {
        CommonApplication app = CommonApplication.requireInstance();
        // Activities are finished before any settings are cleared or the package is stopped.
        app.finishAllActivities();
        KaLogger.debug("DeviceUtils", "exitApp: clearData -> " + clearData);

        if (clearData) {
            clearRestrictionSettings();
        }

        // The force stop is skipped only when kid_mode_status equals 1; a missing setting reads as
        // 0 and so leads to the stop.
        if (SystemSettingsHelper.getGlobalInt("kid_mode_status", 0) != 1) {
            forceStopPackage("com.miui.greenguard", 0);
        }
    }

    /**
     * forceStopPackageAsUser is not in the public SDK, so it is invoked through
     * ReflectUtils.invokeMethod on the ActivityManager instance. Any failure is logged and
     * swallowed, and the end message is also logged in finally, so a successful call logs it
     * twice.
     */
    private static void forceStopPackage(String pkgName, int userId) {
        KaLogger.debug("DeviceUtils", "forceStopPackageAsUser: begin");

        try {
            ActivityManager activityManager = CommonApplication.getAppContext().getSystemService(ActivityManager.class);
            ReflectUtils.invokeMethod(activityManager, "forceStopPackageAsUser", new Class<?>[]{String.class, int.class}, pkgName, userId);
            KaLogger.debug("DeviceUtils", "forceStopPackageAsUser: end ========> !!!!!!!!!!");
        } catch (Exception ex) {
            KaLogger.errorWithThrowable("DeviceUtils", "reflect error while forceStopPackage", ex);
        } finally {
            KaLogger.debug("DeviceUtils", "forceStopPackageAsUser: end ========> !!!!!!!!!!");
        }

    }

    /**
     * Returns 0 for a null context or a package that cannot be found. On API 28 and later
     * getLongVersionCode returns the full 64-bit code; earlier releases fall back to the int
     * versionCode field.
     */
    public static long getVersionCode(Context context, String packageName) {

        if (context == null) {
            return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            } else {
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
            KaLogger.reportError("DeviceUtils", "Cannot find package: ", e);
        }
        return 0;
    }

    /**
     * Uses the int versionCode field on every API level; "1" is returned for a null context or a
     * failed lookup.
     */
    public static String getVersionCodeString(Context context) {

        if (context == null) {
            return "1";
        }

        String versionCode = "1";
        try {
            PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            KaLogger.reportError("DeviceUtils", "Cannot find package: ", e);
        }
        return versionCode;
    }

    /**
     * "1" is the fallback for a null context or a failed lookup; otherwise versionName is returned
     * as is.
     */
    public static String getVersionName(Context context) {

        if (context == null) {
            return "1";
        }

        String version = "1";
        try {
            PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            KaLogger.reportError("DeviceUtils", "Cannot find package: ", e);
        }
        return version;
    }

    public static String getDeviceType() {
        // The tablet check comes first, so a tablet reports "pad" even if isFoldDisplayType is
        // set; otherwise "fold" or "phone".
        if (com.xiaomi.passport.ui.internal.util.Build.IS_TABLET) {
            return "pad";
        }
        return isFoldDisplayType ? "fold" : "phone";
    }

    public static String getMiuiVersionName() {
        String version = SystemProperties.get("ro.miui.ui.version.name", null);
        // Strips a leading "V": "V14" gives "14"; a missing property or one without the V prefix
        // gives "".
        if (!TextUtils.isEmpty(version) && version.startsWith("V")) {
            return version.substring(1);
        }
        return "";
    }

    public static String getMarketName() {
        final String model = Build.MODEL;
        // getSystemProperty returns model when the property is absent or reflection fails, and an
        // empty value also falls back to model below.
        final String name = getSystemProperty("ro.product.marketname", model);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return model;
    }

    public static String getDeviceName() {
        // The device name set in persist.sys.device_name wins; an empty or missing value falls
        // back to the market name.
        String name = SystemProperties.get("persist.sys.device_name");
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return getMarketName();
    }

    public static String getOaid(Context context) {
        // A null result or an exception leaves the cache empty, so the next call tries OaidHelper
        // again.
        if (TextUtils.isEmpty(cachedOaid)) {
            try {
                cachedOaid = OaidHelper.getOaid(context);
                if (cachedOaid == null) {
                    cachedOaid = "";
                }
            } catch (Exception e) {
                cachedOaid = "";
                KaLogger.debug("DeviceUtils", "getOAID faild");
            }
        }
        return cachedOaid;
    }

    /**
     * Reflective handle to SystemProperties.get(String, String), looked up on first use and reused
     * afterwards.
     */
    private static Method getSystemPropertyMethod;

    /**
     * Each checked reflection failure prints a stack trace and returns defValue.
     */
    public static String getSystemProperty(String key, String defValue) {
        try {
            if (getSystemPropertyMethod == null) {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                getSystemPropertyMethod = clazz.getMethod("get", new Class[] { String.class, String.class });
            }
            return (String) getSystemPropertyMethod.invoke(null, new Object[] { key, defValue });
        } catch (NoSuchMethodException exception) {
            exception.printStackTrace();
        } catch (ClassNotFoundException classNotFoundException) {
            classNotFoundException.printStackTrace();
        } catch (IllegalAccessException illegalAccessException) {
            illegalAccessException.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static boolean isAppInForeground(final String packageName) {
        // The tracker covers this app's own activities; only when it reports background are the
        // running processes scanned.
        if (ForegroundTracker.isForeground()) {
            return true;
        }

        ActivityManager activityManager = (ActivityManager) CommonApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();

        // Stops at the first process named packageName: foreground or visible importance returns
        // true, any other importance breaks out and returns false, as does finding no match.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(packageName)) {

                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                        processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    KaLogger.debug("DeviceUtils", "foreground");
                    return true;
                } else {
                    KaLogger.debug("DeviceUtils", "background");
                    break;
                }
            }
        }


        return false;

    }

    public static boolean isFoldDevice() {
        // Returns false whenever miui.external.d_2.j() is false; otherwise the device name cetus
        // or zizhan, or the display type property read fresh, decides.
        if (!miui.external.d_2.j()) {
            return false;
        }
        return isCetusDevice()
                || "zizhan".equalsIgnoreCase(Build.DEVICE)
                || SystemProperties.getInt("persist.sys.muiltdisplay_type", 0) == 2
                ;

    }

    private static boolean isCetusDevice() {
        return "cetus".equalsIgnoreCase(Build.DEVICE);
    }

    public static boolean isFoldDeviceInnerDisplay() {
        if (!isFoldDevice()) {
            return false;
        }

        try {
            Context context = CommonApplication.getAppContext();
            Configuration configuration = context.getResources().getConfiguration();
            // Masks out the size class; LARGE or XLARGE counts as the inner display, so a NORMAL
            // size gives false. Any exception while reading the configuration also gives false.
            int screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Exception e) {
            KaLogger.error("DeviceUtils", "isFoldeDeviceInnerDisplay error" + e.getMessage());
        }

        return false;
    }

    public static boolean isPadDevice() {
        // Same d_2.j() gate as isFoldDevice; the tablet flag is then read inside a try, and an
        // exception gives false.
        if (!miui.external.d_2.j()) {
            return false;
        }
        try {
            return miui.os.Build.IS_TABLET;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static boolean isNoMobileData(Context context) {
        // On API 31 and later TelephonyManager.isDataCapable decides; earlier releases treat a pad
        // as having no mobile data and any other device as having it.
        if (Build.VERSION.SDK_INT >= 31) {
            TelephonyManager telephonyManager = context.getSystemService(TelephonyManager.class);
            return !telephonyManager.isDataCapable();
        }
        return isPadDevice();
    }

    public static void restartApp() {
        KaLogger.debug("DeviceUtils", "restartApp: ");
        try {
            // Finishes all activities, blocks the calling thread for one second, then starts the
            // main activity by its configured class name. NEW_TASK is needed because the start
            // comes from the application context. A class lookup failure or any other exception is
            // printed and the restart is abandoned.
            CommonApplication.requireInstance().finishAllActivities();
            Thread.sleep(1000);
            KaLogger.debug("DeviceUtils", "restartApp -> startMainActivity: ");
            Intent startIntent = new Intent(CommonApplication.getAppContext(), Class.forName(CommonApplication.getMainActivityName()));
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            CommonApplication.getAppContext().startActivity(startIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean shouldPortraitMode() {
        // When d_2.j() is false portrait is forced; otherwise portrait unless the device is a fold
        // or a pad.
        if (!miui.external.d_2.j()) {
            KaLogger.debug("DeviceUtils", "shouldPortrait: true");
            return true;
        } else {
            boolean isPortrait = !(isFoldDevice() || isPadDevice());
            KaLogger.debug("DeviceUtils", "shouldPortrait: 1" + isPortrait);
            return isPortrait;
        }
    }

    public static boolean shouldRegisterSensor() {
        // Registration is on unless the setting equals 1; a missing setting reads as 0 and gives
        // true.
        return SystemSettingsHelper.getGlobalInt("greenguard_register_sensor", 0) != 1;
    }

    public static String getProductFlavor() {
        // Prefixes the device type, giving "kitepad", "kitefold" or "kitephone".
        return "kite" + getDeviceType();
    }

    public static String fetchOaid(Context context) {
        return getOaid(context);
    }

    public static String getIncrementalVersion() {
        // An empty string is returned when the property cannot be read.
        return getSystemProperty("ro.build.version.incremental", "");
    }

    public static boolean isGreenguardOpenP1() {
        // Any nonzero value, not only 1, counts as open.
        int value = SystemSettingsHelper.getGlobalInt("greenguard_open_p1", 0);
        return value != 0;
    }
}
