/*
 * Converts dp to px using the system density, rounded: 10dp at density 1.5 gives 15.
 */
package utils;

public class DensityUtil {

    public static int dp2px(float dp) {
        final float scale = DisplayInfo.getInstance().getDisplayMetrics2().density;
        return (int) (dp * scale + 0.5f);
    }

}
