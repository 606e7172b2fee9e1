/*
 * Gathers device facts: CPU word size, the wlan0 MAC address and its MD5, phone or tablet type,
 * serial number, vendor ROM version and an externally set user agent. Most getters keep their
 * first result in static fields; the MAC and serial are kept only once a usable value arrives. ROM
 * versions come from the hidden SystemProperties class via reflection.
 */
package com.xiaomi.library.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import app.hash.Md5Utils;

import com.fenrerex.lantarex.PLog;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfo {
    private static final int OS_TYPE_NULL = -1;
    private static final int OS_TYPE_32bit = 0;
    private static final int OS_TYPE_64bit = 1;

    private static String sDeviceType = null;
    private static String sSerialNumber = null;
    private static String sMacAddress = "";
    private static int sApp_OS_Type = OS_TYPE_NULL;
    private static String sUserAgent = "";

    /**
     * Decides once from os.arch, e.g. "aarch64" contains 64 and yields 1 while "armv7l" yields 0;
     * it logs the cached value on every call.
     */
    public static int is64BitOs() {
        if (sApp_OS_Type == OS_TYPE_NULL) {
            String str = System.getProperty("os.arch");
            if (str != null && str.contains("64")) {
                sApp_OS_Type = OS_TYPE_64bit;
            } else {
                sApp_OS_Type = OS_TYPE_32bit;
            }
        }
        PLog.log("DeviceInfo", "sApp_OS_Type = " + sApp_OS_Type);
        return sApp_OS_Type;
    }

    public static String getMacAddress(Context aContext) {
        // An empty result is not cached, so a device with no wlan0 address repeats the interface
        // scan on each call.
        if (!TextUtils.isEmpty(sMacAddress)) {
            return sMacAddress;
        }

        sMacAddress = readWlanMacAddress();
        return sMacAddress;
    }

    private static String readWlanMacAddress() {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.getName().toLowerCase().equals("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();
                    if (null == mac) return "";
                    StringBuilder sbuf = new StringBuilder();
                    for (byte aMac : mac) {
                        // Each byte becomes two hex digits and a colon; Byte values print
                        // unsigned, so bytes 0x0A and -1 give "0A:FF:" before the last colon is
                        // cut.
                        sbuf.append(String.format("%02X:", aMac));
                    }
                    if (!TextUtils.isEmpty(sbuf))
                        sbuf.deleteCharAt(sbuf.length() - 1);
                    return sbuf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getHashedMacAddress(Context appcontext) {
        if (TextUtils.isEmpty(sMacAddress)) {
            sMacAddress = getMacAddress(appcontext);
        }
        return Md5Utils.md5ForString(sMacAddress);
    }

    public static String getDeviceType(Context context) {
        if (sDeviceType == null) {
            // A null context makes isPad false, and "Android" is then cached for the life of the
            // process.
            sDeviceType = isPad(context) ? "AndroidPad" : "Android";
        }
        return sDeviceType;
    }

    public static String getSerialNumber() {
        if (sSerialNumber == null) {
            try {
                // Without the needed permission this throws SecurityException, the field stays
                // null and the next call tries again.
                sSerialNumber = Build.getSerial();
            } catch (SecurityException e) {
            }
        }

        return sSerialNumber;
    }


    public static String getRomVersion() {
        // Checks vendors in this order and reads only the first match's property; other devices
        // get an empty string.
        return app.core.DeviceInfo.isXiaomi() ? getSystemProperty("ro.miui.ui.version.name") :
                app.core.DeviceInfo.isHuawei() ? getSystemProperty("ro.build.version.emui") :
                        app.core.DeviceInfo.isVivo() ? getSystemProperty("ro.vivo.os.version") :
                                app.core.DeviceInfo.isOppo() ? getSystemProperty("ro.build.version.opporom") : "";
    }

    public static String getSystemProperty(String propName) {
        String line = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // get is static, so the class object passed as receiver is ignored; any failure leaves
            // null.
            line = (String) get.invoke(c, propName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    public static boolean isPad(Context context) {
        if (context == null) return false;

        // Masks out the size bucket of screenLayout; large and xlarge screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getUserAgent() {
        return sUserAgent;
    }

    public static void setUserAgent(String userAgent) {
        sUserAgent = userAgent;
    }
}
