package app.ui.util;

import android.content.Context;

/**
 * UI checks the style helpers make on a view's context.
 */
public class DarkModeUtils {
    public static boolean isDarkMode(Context context) {
        return ThemeUtils.isNightMode(context);
    }
}
