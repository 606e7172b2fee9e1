// Stand-in for the account SDK's log hook (com.xiaomi.accountsdk.utils.AccountLogger; the SDK is not
// served): the app may install a Logger that receives the SDK's log lines; without one they go to
// logcat.
package com.xiaomi.accountsdk.utils;

import android.util.Log;

public class AccountLogger {

    public interface Logger {
        void log(String tag, String message);

        void log(String tag, String message, Throwable tr);

        void log(String tag, Throwable tr);

        void log(HttpRequestLog requestLog);
    }

    /** One request the SDK made, as the SDK describes it. */
    public static class HttpRequestLog {
        private final String description;

        public HttpRequestLog(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return description;
        }
    }

    private static volatile Logger logger;

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void log(String tag, String message, Throwable tr) {
        Logger current = logger;
        if (current != null) {
            current.log(tag, message, tr);
        } else {
            Log.w(tag, message, tr);
        }
    }
}
