/*
 * Detects fast repeat clicks using one last id and one last time shared by all callers; the
 * default interval is 1000 ms.
 */
package app.common;

import java.util.Objects;

public class ClickUtils {
    private static final String TAG = "d";
    private static long lastClickTime;
    private static String lastClickId = "";

    public static boolean isFastClick(String id, long intervalMs) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (Objects.equals(lastClickId, id) && timeD < intervalMs) {
            KspLog.debug(TAG, id + " is fast double-click");
            return true;
        }
        // Only accepted clicks update the state. Clicks on a at 0, 500 and 1100 ms return false,
        // true, false, since 1100 - 0 ≥ 1000.
        lastClickTime = time;
        lastClickId = id;
        return false;
    }

    public static boolean isFastClick(String id) {
        return isFastClick(id, 1000L);
    }

}
