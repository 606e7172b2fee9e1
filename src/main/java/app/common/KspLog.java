/*
 * Thin wrapper over android.util.Log at debug, info, warn and error levels, with throwable
 * variants for error and debug. Every tag gets the prefix KSP_, and a null message is logged as
 * the text null; for example, error("h", null) logs null under tag KSP_h.
 */
package app.common;

import android.util.Log;

public class KspLog {

    public static void debug(String token, String text) {
        if (text == null) {
            text = "null";
        }
        Log.d("KSP_" + token, text);
    }

    public static void error(String token, String text) {
        if (text == null) {
            text = "null";
        }
        Log.e("KSP_" + token, text);
    }

    public static void info(String token, String text) {
        if (text == null) {
            text = "null";
        }
        Log.i("KSP_" + token, text);
    }

    public static void warn(String token, String text) {
        if (text == null) {
            text = "null";
        }
        Log.w("KSP_" + token, text);
    }

    public static void errorWithThrowable(String token, String text, Throwable throwable) {
        if (text == null) {
            text = "null";
        }
        Log.e("KSP_" + token, text, throwable);
    }

    public static void debugWithThrowable(String token, String text, Throwable throwable) {
        if (text == null) {
            text = "null";
        }
        Log.d("KSP_" + token, text, throwable);
    }
}
