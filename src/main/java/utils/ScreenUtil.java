/*
 * Caches the screen width and height in pixels from the system DisplayMetrics, and caches a
 * best-resolution flag read from a system property. Either size getter fills both sizes on its
 * first call, so later calls to either one return cached values.
 */
package utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static int widthPx = -1;

    private static int heightPx = -1;

    private static boolean bestResolutionChecked = false;
    private static boolean bestResolution = false;

    public static int getScreenHeight() {
        // -1 means not read yet; once set, the sizes are not read again for the life of the
        // process.
        if (heightPx != -1) {
            return heightPx;
        }
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        widthPx = displayMetrics.widthPixels;
        heightPx = displayMetrics.heightPixels;
        return heightPx;
    }

    public static int getScreenWidth() {
        if (widthPx != -1) {
            return widthPx;
        }
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        widthPx = displayMetrics.widthPixels;
        heightPx = displayMetrics.heightPixels;
        return widthPx;
    }

    public static boolean isBestResolution() {
        if (!bestResolutionChecked) {
            // Only the exact lowercase "true" sets the flag. The property is read once and the
            // result is kept, including false when the reader fails and returns an empty string.
            String result = SystemPropertyReader.getSystemProperty("persist.sys.best.resolution");
            if (!TextUtils.isEmpty(result) && "true".equals(result)) {
                bestResolution = true;
            } else {
                bestResolution = false;
            }
            bestResolutionChecked = true;
        }
        return bestResolution;
    }
}
