package com.fenrerex.lantarex;

import android.content.Context;
import android.util.Log;

/**
 * The project's log facade: every call goes to android.util.Log. The one-letter names are the
 * names the callers use: f, q, j and i log at debug/info level, B, k and e log errors.
 */
public final class PLog {
    private static Context context;
    private static LogConfig config;

    private PLog() {
    }

    public static void init(Context appContext, LogConfig logConfig) {
        context = appContext;
        config = logConfig;
    }

    /** The context given to init, or null before init. */
    public static Context m() {
        return context;
    }

    public static void f(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void q(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void j(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void B(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void k(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void e(String msg) {
        Log.e("PLog", String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void infoFormat(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDetail(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logTime(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
