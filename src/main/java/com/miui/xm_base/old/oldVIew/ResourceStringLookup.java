package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resource helpers of the usage screens: a string of another package looked up by name, dp to
 * pixels, pixels to a text size in sp, and whether the new home layout is in use.
 */
public class ResourceStringLookup {

    /**
     * The string called {@code name} in {@code packageName}'s resources, then in the app's own;
     * empty when neither has it.
     */
    public static String getStringByName(Context context, String name, String packageName) {
        int id = context.getResources().getIdentifier(name, "string", packageName);
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        }
        return id == 0 ? "" : context.getString(id);
    }

    /** {@code dp} density-independent pixels in whole pixels. */
    public static int toPixelSize(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** A size in pixels as a text size in scaled pixels. */
    public static float dimensionToTextSize(Context context, float pixels) {
        return pixels / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The usage screens use the new home layout (the board) on every device. */
    public static boolean isNewHome(Context context) {
        return true;
    }
}
