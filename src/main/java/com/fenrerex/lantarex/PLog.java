package com.fenrerex.lantarex;

import android.content.Context;
import android.util.Log;

/**
 * The app's logger. Written from its callers: init keeps the context and LogConfig; debug output
 * (debug, log, logDetail, logTime) is written only while the config's debug flag is on, or
 * before init. getContext() returns the context given to init; error(msg) logs under the tag
 * "PLog".
 */
public class PLog {

    private static Context context;
    private static LogConfig config;

    public static void init(Context ctx, LogConfig logConfig) {
        context = ctx;
        config = logConfig;
    }

    public static Context getContext() {
        return context;
    }

    private static boolean debugOn() {
        return config == null || config.isDebug();
    }

    public static void debug(String tag, String msg) {
        if (debugOn()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDetail(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logTime(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        info(tag, String.format(format, args));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String msg) {
        Log.e("PLog", String.valueOf(msg));
    }
}
