package util.log;

import android.util.Log;

/** The HTTP library's log switch and default logger (android.util.Log while enabled). */
public final class HttpLog {
    private static final String DEFAULT_TAG = "PWHttp";
    private static volatile boolean enabled;

    /** Writes through HttpLog, so it follows the switch. */
    public static final HttpLogger DEFAULT = HttpLog::log;

    private HttpLog() {
    }

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logDefault(String msg) {
        log(DEFAULT_TAG, msg);
    }
}
