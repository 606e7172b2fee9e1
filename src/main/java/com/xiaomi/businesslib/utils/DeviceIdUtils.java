package com.xiaomi.businesslib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Device identifiers the app sends: the raw id (the platform's ANDROID_ID), its SHA-256 hex digest
 * for requests that must not carry the raw id, and a visitor id (a random UUID kept for the app's
 * lifetime on this device).
 */
public class DeviceIdUtils {

    private static final String PREFS = "device_id";
    private static final String VISITOR_KEY = "visitor_device_id";

    @SuppressLint("HardwareIds")
    public static String getRawDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getEncryptedDeviceId(Context context) {
        String raw = getRawDeviceId(context);
        if (raw.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(raw.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static synchronized String getVisitorDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(VISITOR_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(VISITOR_KEY, id).apply();
        }
        return id;
    }
}
