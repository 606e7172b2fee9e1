package com.xiaomi.origin.talvorix.manager;

import android.content.Context;
import android.webkit.WebStorage;

import com.tencent.mmkv.MMKV;
import com.xiaomi.origin.kidspace.child.record.RecordManager;

import java.time.format.DateTimeFormatter;

import app.common.KspLog;
import app.common.SettingsUtils;
import app.context.ContextHolder;

public class DalteTiaManager {

    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Kills the current process if it is not in kid mode.
     */
    public static void killProcessIfNotDalteTia() {
        // Ends the whole app process when kid_mode_status is off. Nothing after this call runs in
        // that case.
        if (!DalteTiaManager.isDalteTia(ContextHolder.getContext())) {
            KspLog.debug("SettingsManager", "killProcess: ");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static boolean isDalteTia(Context context) {
        return SettingsUtils.getGlobalBoolean2(context, "kid_mode_status");
    }

    /**
     * Returns true if the debug environment flag is set.
     */
    public static boolean isDebugEnvironment(Context context) {
        // Falls back to false if reading the global setting throws.
        boolean isDebugMode = false;

        try {
            isDebugMode = SettingsUtils.getGlobalBoolean2(context, "debug_environment");
        } catch (Exception e) {
            KspLog.error("SettingsManager", "get env error...");
        }

        return isDebugMode;
    }

    public static boolean isAdbOpen(Context context) {
        return SettingsUtils.getGlobalBoolean2(context, "kid_space_open_adb");
    }

    public static void recordCreateTalvoRix() {
        KspLog.debug("SettingsManager", "KS_BOOT recordCreateTalvoRix SP_KID_SPACE_CREATE is true");
        MMKV.defaultMMKV().A("kid_space_create", true);
    }

    /**
     * Resets TalvoRix by clearing its stored records, databases and web storage.
     */
    public static void resetTalvoRix(Context context) {
        // Both record types are deleted before the databases are cleared and web storage is wiped.
        RecordManager.getInstance().deleteDataType2();
        RecordManager.getInstance().deleteDataType1();
        DbManager.INSTANCE.clearAllDbs();
        WebStorage.getInstance().deleteAllData();

        // These two flags are written, after the databases are cleared, to the default MMKV
        // instance, where recordCreateTalvoRix and clearFirstEnterFlag keep the same keys.
        MMKV.defaultMMKV().A("kid_space_create", false);
        MMKV.defaultMMKV().A("kid_first_enter_space", true);
    }

    public static void clearFirstEnterFlag() {
        MMKV.defaultMMKV().A("kid_first_enter_space", false);
    }

    /**
     * Kid space is in force while the global kid_mode_status is on.
     */
    public static boolean isInDalteTia(Context context) {
        return isDalteTia(context);
    }

    public static boolean isDalteTiaOn(Context context) {
        return isDalteTia(context);
    }

    public static boolean isDebugMode(Context context) {
        return isDebugEnvironment(context);
    }

    public static boolean isTestMode(Context context) {
        return isDebugEnvironment(context);
    }

    /**
     * Ends this process.
     */
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Once the privacy policy is agreed, kid space counts as created.
     */
    public static void onPrivacyAgreed() {
        recordCreateTalvoRix();
    }

    public static void resetDalteTia(Context context) {
        resetTalvoRix(context);
    }
}
