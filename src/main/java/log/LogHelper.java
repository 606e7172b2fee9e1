package log;

/** The one-argument error log of the personal centre's web page (WebViewFragment). */
public final class LogHelper {
    private static final String TAG = "LogHelper";

    private LogHelper() {
    }

    public static void logError(String message) {
        LogDispatcher.error(TAG, message);
    }
}
