/*
 * Accepts window and status bar requests and returns at once, so callers may pass any window or
 * context, including null, with no effect on the screen.
 */
package com.xiaomi.library.utils;

import android.content.Context;
import android.view.Window;

/**
 * Every method here is a no-op.
 */
@Deprecated
public class WindowUtils {
    public static void setFullScreen(Window window) {
    }

    public static void setTranslucentStatusBar(Window window) {
    }

    public static void setDarkStatusBar(final Window window) {
    }

    public static void setLightStatusBar(Window window) {
    }

    public static void adjustStatusBarPadding(Context mContext) {
    }

    public static void hideNavigationBar(Window window) {
    }
}
