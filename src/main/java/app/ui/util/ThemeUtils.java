package app.ui.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Theme checks on a context's configuration.
 */
public class ThemeUtils {
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
