package com.xiaomi.library.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/** Device facts the requests carry: pad or phone, and the Wi-Fi MAC address. */
public class DeviceUtils {

    public static boolean isPad(Context context) {
        return com.miui.lib_common.DeviceUtils.isPadDevice();
    }

    /** The wlan0 hardware address as aa:bb:..., or "" when the system does not give it. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Logger.error("DeviceUtils", "getMacAddress: " + e);
        }
        return "";
    }
}
