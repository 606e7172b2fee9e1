// Stand-in for miuix.core.util.f_2 (MIUI SDK, not served; the scrambled name the callers use):
// b(density, dp) converts a size in dp to pixels.
package miuix.core.util;

public class f_2 {
    public static float b(float density, float dp) {
        return dp * density;
    }
}
