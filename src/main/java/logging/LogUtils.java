package logging;

import android.util.Log;

/** The error log line BusinessJsModel writes for the H5 bridge. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
