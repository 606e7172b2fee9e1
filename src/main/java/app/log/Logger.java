/*
 * Provides static logging over android.util.Log. Each public method writes at its level only while
 * debugEnabled is set, and both flags start false, so nothing is logged unless they change.
 * buildMessage turns a null message into an empty string. When traceEnabled is set, buildMessage
 * also prefixes the thread name and the calling class, method and line.
 */
package app.log;

import android.util.Log;

public class Logger {
    private static boolean debugEnabled = false;
    private static boolean traceEnabled = false;


    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, buildMessage(message));
        }
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, buildMessage(message));
        }
    }

    private static String buildMessage(String message) {
        if (message == null) {
            message = "";
        }
        if (!traceEnabled) {
            return message;
        }

        // Index 2 is the caller of the public logging method.
        StackTraceElement[] stackElements = new Throwable().fillInStackTrace().getStackTrace();
        // Frame 0 is buildMessage and frame 1 is the public log method, so calling through one
        // more helper would move the real caller to a higher index.
        StackTraceElement caller = stackElements[2];
        String thread = "Thread:" + Thread.currentThread().getName() + ",";
        String caller2 = caller.getClassName() + ":" + caller.getMethodName() + ":" + caller.getLineNumber();
        thread = "{" + thread + caller2 + "}";

        return thread + " - " + message;
    }

    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, buildMessage(message));
        }
    }
}
