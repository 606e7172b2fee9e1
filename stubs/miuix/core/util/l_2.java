// Stand-in for miuix.core.util.l_2 (MIUI SDK, not served; the scrambled name the callers use):
// i(config, windowSize, out) puts the window's size in pixels into out (the given window size, or
// the configuration's screen size when none is given) and tells whether out changed.
package miuix.core.util;

import android.content.res.Configuration;
import android.graphics.Point;

public class l_2 {
    public static boolean i(Configuration config, Point windowSize, Point out) {
        int x;
        int y;
        if (windowSize != null) {
            x = windowSize.x;
            y = windowSize.y;
        } else {
            float density = config.densityDpi / 160f;
            x = Math.round(config.screenWidthDp * density);
            y = Math.round(config.screenHeightDp * density);
        }
        boolean changed = out.x != x || out.y != y;
        out.set(x, y);
        return changed;
    }
}
