package com.xiaomi.businesslib.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Density adaptation: adaptScreen rescales the density so that the screen's short side is 360 dp
 * (the design width that ScreenAdapter also uses), for the application and the activity;
 * restoreDensity puts the system density back. init records the system values.
 */
public class ScreenAdapterUtil {
    private static final float DESIGN_WIDTH_DP = 360f;

    private static float systemDensity;
    private static float systemScaledDensity;
    private static int systemDensityDpi;

    public static void init(Application app) {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        systemDensity = dm.density;
        systemScaledDensity = dm.scaledDensity;
        systemDensityDpi = dm.densityDpi;
    }

    public static void adaptScreen(Application app, Activity activity) {
        if (systemDensity == 0) {
            init(app);
        }
        DisplayMetrics appDm = app.getResources().getDisplayMetrics();
        int shortSide = Math.min(appDm.widthPixels, appDm.heightPixels);
        float density = shortSide / DESIGN_WIDTH_DP;
        float scaledDensity = density * (systemScaledDensity / systemDensity);
        int dpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        apply(appDm, density, scaledDensity, dpi);
        apply(activity.getResources().getDisplayMetrics(), density, scaledDensity, dpi);
    }

    public static void restoreDensity(Application app, Activity activity) {
        if (systemDensity == 0) {
            return;
        }
        apply(app.getResources().getDisplayMetrics(), systemDensity, systemScaledDensity, systemDensityDpi);
        apply(activity.getResources().getDisplayMetrics(), systemDensity, systemScaledDensity, systemDensityDpi);
    }

    private static void apply(DisplayMetrics dm, float density, float scaledDensity, int dpi) {
        dm.density = density;
        dm.scaledDensity = scaledDensity;
        dm.densityDpi = dpi;
    }
}
