/*
 * Sets info.g from the fraction of fullSize that info.c takes up. It uses the width fraction, but
 * in portrait at near-full width it switches to the height fraction. Three half-open bands map to
 * fixed codes, and anything else gives 0.
 */
package windowsize;

import android.graphics.Point;

import androidx.annotation.NonNull;

import miuix.core.util.k;

public class WidthClassHelper {
    @NonNull
    public static void applyWidthClass(k info, Point fullSize) {
        float fraction;
        if (isLandscape(fullSize)) {
            fraction = 1.0f * info.c.x / (fullSize.x + 0.0f);
        } else {
            fraction = 1.0f * info.c.x / (fullSize.x + 0.0f);
            // 宽度几乎未变时按高度比例计算
            if (fraction >= 0.95f) {
                // For example, portrait full size 1080x2340 with c = 1080x1170 gives a width
                // fraction of 1.0, so the height fraction 0.5 is used instead, and that gives
                // 4098.
                fraction = 1.0f * info.c.y / (fullSize.y + 0.0f);
            }
        }
        if (inRange(fraction, 0.0f, 0.4f)) {
            info.g = 4097;
        } else if (inRange(fraction, 0.4f, 0.6f)) {
            info.g = 4098;
        } else if (inRange(fraction, 0.6f, 0.8f)) {
            info.g = 4099;
        } else {
            // Fractions of 0.8 and above, and negative ones, land here.
            info.g = 0;
        }
    }

    private static boolean inRange(float fraction, float start, float end) {
        return fraction >= start && fraction < end;
    }

    private static boolean isLandscape(Point windowSize) {
        return windowSize.x > windowSize.y;
    }
}
