package logging;

import android.util.Log;

/**
 * Debug log of the web bridge: writes to logcat only when debug logging is on.
 */
public class Logger {
    private static volatile boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        if (enabled) Log.i("Logger", String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        if (enabled) Log.e("Logger", String.valueOf(msg));
    }
}
