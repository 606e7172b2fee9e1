// Stand-in for miuix.smooth.b (MIUI SDK's smooth-corner shape builder, not served; the scrambled
// names the callers use). r/s describe a rounded rectangle inset into a rectangle (one radius, or
// per-corner radii: 4 values, one per corner from top-left clockwise, or 8 x/y values); w builds
// it into the given path. Corners here are plain circular arcs, not MIUI's smoothed curves.
package miuix.smooth;

import android.graphics.Path;
import android.graphics.RectF;

public class b {

    /** A rounded rectangle: its bounds and its 8 corner radii (x/y per corner). */
    public static class b_2 {
        final RectF bounds;
        final float[] radii;

        b_2(RectF bounds, float[] radii) {
            this.bounds = bounds;
            this.radii = radii;
        }
    }

    public b_2 r(RectF rect, float radius, float insetX, float insetY) {
        return s(rect, new float[]{radius, radius, radius, radius}, insetX, insetY);
    }

    public b_2 s(RectF rect, float[] radii, float insetX, float insetY) {
        RectF bounds = new RectF(rect.left + insetX, rect.top + insetY,
                rect.right - insetX, rect.bottom - insetY);
        float[] xy = new float[8];
        for (int i = 0; i < 8; i++) {
            float r = radii.length >= 8 ? radii[i] : radii[Math.min(i / 2, radii.length - 1)];
            xy[i] = Math.max(0f, r);
        }
        return new b_2(bounds, xy);
    }

    public Path w(Path path, b_2 shape) {
        Path out = path != null ? path : new Path();
        out.reset();
        out.addRoundRect(shape.bounds, shape.radii, Path.Direction.CW);
        return out;
    }
}
