/*
 * Assigns a numeric code to info.g from the y-to-x ratio of info.c. When l_2.i returns false, the
 * current g is kept with only its 0x2000 bit cleared. Otherwise g is replaced by one of five fixed
 * values, chosen by the half-open ratio band the value falls in.
 */
package windowsize;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;

import miuix.core.util.k;
import miuix.core.util.l_2;

public class ScreenRatioHelper {
    @NonNull
    private static k updateByConfiguration(k info, Context context, Point windowSize) {
        boolean changed = l_2.i(context.getResources().getConfiguration(), windowSize, info.c);
        if (!changed) {
            info.g &= ~0x2000;
            return info;
        }

        // A zero x gives a ratio of 0 instead of dividing by zero, and applyRatioClass maps that
        // to 0.
        float ratio = info.c.x == 0 ? 0 : 1.0f * info.c.y / info.c.x;
        return applyRatioClass(info, ratio);
    }

    @NonNull
    private static k applyRatioClass(k info, float ratio) {
        if (ratio <= 0) {
            info.g = 0;
        } else if (ratio >= 0.74f && ratio < 0.76f) {
            info.g = 8195;
        } else if (ratio >= 1.32f && ratio < 1.34f) {
            info.g = 8194;
        } else if (ratio >= 1.76f && ratio < 1.79F) {
            info.g = 8193;
        } else {
            info.g = 8196;
        }
        return info;
    }

    @NonNull
    public static k resolveSizeClass(k info, Context context, Point windowSize) {
        return updateByConfiguration(info, context, windowSize);
    }

}
