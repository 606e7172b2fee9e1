// Stand-in for com.xiaomi.onetrack.util.OnetrackLogger (analytics SDK, not served): the SDK's log,
// written to logcat.
package com.xiaomi.onetrack.util;

import android.util.Log;

public class OnetrackLogger {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
