package com.xiaomi.library.utils;

import android.util.Log;

/** Info-level log line under the caller's tag. */
public class LogUtils {
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
