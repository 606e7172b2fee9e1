package com.xiaomi.library.utils;

import android.Manifest;
import android.util.Log;

/**
 * Shared log calls of the feature modules, and the permissions the start screen asks for in debug
 * builds (storage, for the log files).
 */
public class ObserverHub {

    public static final String[] defaultPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
