/*
 * Snapshots the default display's metrics once, in the constructor, through WindowManager; later
 * display changes are not reflected.
 */
package app.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * desc   : ui - 屏幕信息
 */
public final class ScreenInfo {

    private int widthPx;
    private int widthDp;
    private int heightPx;
    private int heightDp;
    private float density;
    private int densityDpi;
    private DisplayMetrics metrics;

    public ScreenInfo(Context context) {
        initMetrics(context);
    }

    private void initMetrics(Context context) {
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        widthPx = metrics.widthPixels;
        heightPx = metrics.heightPixels;
        density = metrics.density;
        densityDpi = metrics.densityDpi;
        // Dp is pixels divided by density, truncated by the int cast: 1080 px at density 2.75
        // gives 392.7, stored as 392.
        widthDp = (int)(widthPx / density);
        heightDp = (int)(heightPx / density);
    }

    public float getDensity(){
        return density;
    }

    public int getHeightPx() {
        return heightPx;
    }

    public int getWidthPx() {
        return widthPx;
    }

}
