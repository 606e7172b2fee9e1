/*
 * Converts between dp and pixels and reads screen and status bar sizes, taking a Context or
 * falling back to the one stored by setAppContext; every method returns -1 when neither is
 * available.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtils {

    private static Context appContext;

    public static void setAppContext(Context context) {
        if (context instanceof Activity) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
    }

    public static int dpToPx(float dpValue) {
        return dpToPx(appContext, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        context = context != null ? context : appContext;
        if (context == null) {
            return -1;
        }
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28.0, so 28. If reading the density throws, the unscaled dp value
            // is truncated and returned instead.
            dpValue = dpValue * scale + 0.5f;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (int) dpValue;
    }

    public static int getScreenHeight(Context context) {
        context = context != null ? context : appContext;
        if (context == null) {
            return -1;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point displaySize = new Point();
            // getRealSize gives the full display size including system bars; the DisplayMetrics
            // size is used only when no WindowManager is returned.
            wm.getDefaultDisplay().getRealSize(displaySize);
            return displaySize.y;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        context = context != null ? context : appContext;
        if (context == null) {
            return -1;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point displaySize = new Point();
            wm.getDefaultDisplay().getRealSize(displaySize);
            return  displaySize.x;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(appContext);
    }

    public static int getScreenWidth() {
        return getScreenWidth(appContext);
    }

    public static int pxToDp(Context context, float pxValue) {
        context = context != null ? context : appContext;
        if (context == null) {
            return -1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Applies the same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, which
        // truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        return pxToDp(appContext, pxValue);
    }

    public static int getStatusBarHeight(Context context) {
        context = context != null ? context : appContext;
        if (context == null) {
            return -1;
        }
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name and converts it to pixels
        // for the current density.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }
}
