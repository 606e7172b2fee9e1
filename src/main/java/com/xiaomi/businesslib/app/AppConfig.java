/*
 * Keeps app-wide settings in static fields, each set and read through a static accessor, so every
 * caller in the process sees the last value written. The VIP type is the one setting also kept in
 * LocalSettingManager: setVipType writes both, and getVipType answers from that store until a set
 * happens in this process. isDebug asks DebugManager instead of the field that setDebug fills.
 */
package com.xiaomi.businesslib.app;

import android.app.Application;

import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.app.debug.DebugManager;

public class AppConfig {
    private static String buildType;
    private static boolean release;
    private static boolean debug;
    /**
     * Stays -1 until setVipValue is called, and getVipValue returns it as is, with no stored
     * fallback.
     */
    private static int vipValue = -1;
    // -1表示尚未设置，读取本地设置
    private static int vipType = -1;
    /**
     * -1 until setFreeCardValue is called; unlike the VIP type it has no stored fallback.
     */
    private static int freeCardValue = -1;
    private static Application application;
    private static String accountServiceId;

    /**
     * The stored setting is written before the cache, so a new process, whose static field starts
     * at -1, still gets this type from getVipType.
     */
    public static void setVipType(int type) {
        LocalSettingManager.setVipType(type);
        vipType = type;
    }

    public static String getAccountServiceId() {
        return accountServiceId;
    }

    public static Application getApplication() {
        return application;
    }

    public static int getFreeCardValue() {
        return freeCardValue;
    }

    public static int getVipType() {
        if (vipType == -1) {
            return LocalSettingManager.getVipType();
        } else {
            return vipType;
        }
    }

    public static int getVipValue() {
        return vipValue;
    }

    public static boolean isDebug() {
        return DebugManager.INSTANCE.isDebug(); //instance方式
    }

    public static void setAccountServiceId(String accountServiceId) {
        AppConfig.accountServiceId = accountServiceId;
    }

    public static void setBuildType(String buildType) {
        AppConfig.buildType = buildType;
    }

    public static void setApplication(Application application) {
        AppConfig.application = application;
    }

    public static void setFreeCardValue(int freeCardValue) {
        AppConfig.freeCardValue = freeCardValue;
    }

    public static void setDebug(boolean debug) {
        AppConfig.debug = debug;
    }

    public static void setRelease(boolean release) {
        AppConfig.release = release;
    }

    public static void setVipValue(int vipValue) {
        AppConfig.vipValue = vipValue;
    }
}
