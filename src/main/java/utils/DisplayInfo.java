/*
 * Singleton created eagerly when the class loads. It takes the DisplayMetrics from
 * Resources.getSystem(), and getDisplayMetrics2 returns that same object on every call.
 */
package utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayInfo {
    private static DisplayInfo instance = new DisplayInfo();
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    boolean isMiuiRom = BooleanSystemProperty.getBooleanProperty("ro.platform.mitv.miuirom", true);

    public static DisplayInfo getInstance() {
        return instance;
    }

    public DisplayMetrics getDisplayMetrics2() {
        return displayMetrics;
    }
}
