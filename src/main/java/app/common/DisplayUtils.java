/*
 * Converts dp to pixels using the display density; the cast truncates, so 10.8 px becomes 10.
 */
package app.common;

import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils {

    public static int dpToPx(Resources resources, float f) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, resources.getDisplayMetrics());
    }

}
