/*
 * Wraps android.util.Log so that debug, info and error messages are written only while logging is
 * switched on through setEnabled, and the flag starts off false. Each message passes through
 * decorate, which turns null into an empty string. When includeStack is true, decorate also
 * prefixes the caller's thread name, class, method and line.
 */
package filetransfer.util;

import android.util.Log;

public class DebugLog {

    private static boolean enabled;
    private static boolean includeStack;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, decorate(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, decorate(msg));
        }
    }

    private static String decorate(String sourceText) {
        if (sourceText == null) {
            sourceText = "";
        }

        if (!includeStack) {
            return sourceText;
        }

        // A fresh Throwable captures the current stack: element 0 is decorate, 1 is the public
        // logging method and 2 is its caller. The output then looks like
        // "{Thread:main,com.x.Foo:bar:42} - hello".
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        // index 2 is the caller of the public logging method
        StackTraceElement element = stackTraceElements[2];

        String threadInfo = "Thread:" + Thread.currentThread().getName() + ",";
        String elementInfo = element.getClassName() + ":" + element.getMethodName() + ":" + element.getLineNumber();

        return "{"+threadInfo + elementInfo + "} - " + sourceText;
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, decorate(msg));
        }
    }

    public static void setEnabled(boolean enableDebug) {
        enabled = enableDebug;
    }
}
