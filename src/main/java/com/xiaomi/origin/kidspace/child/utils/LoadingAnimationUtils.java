/*
 * Covers the screen with a full-size loading view drawn as an application overlay. The overlay is
 * locked to sensor landscape, extended into any display cutout, and shown with system bars hidden.
 * showLoadingView needs overlay permission and does nothing while a view is already held;
 * dismissLoadingView removes it. The single view is kept in a static field, while the window
 * parameters are rebuilt on each show.
 */
package com.xiaomi.origin.kidspace.child.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.miui.talvorix.R;
import com.xiaomi.origin.talvorix.utils.ReflectUtil;

import app.common.KspLog;
import app.common.StatusBarUtils;

import app.context.ContextHolder;

public class LoadingAnimationUtils {
    /**
     * Taken from ContextHolder on class load, while showLoadingView inflates the view with the
     * caller's context.
     */
    private static WindowManager windowManager =
            (WindowManager) ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
    private static View loadingView;

    public static void dismissLoadingView() {
        try {
            KspLog.info("LoadingAnimationUtils", "dismissLoadingView");
            if (loadingView != null) {
                // Cleared only when removal succeeds; after a failure the reference remains and
                // showLoadingView keeps returning early.
                windowManager.removeView(loadingView);
                loadingView = null;
            }
        } catch (Exception e) {
            KspLog.errorWithThrowable("LoadingAnimationUtils", "dismissLoadingView", e);
        }
    }

    private static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Sensor landscape lets the system flip between the two landscape orientations while this
        // window is shown.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

        //Android P版本增加刘海屏切起口显示模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS exists only from R on, so P and Q fall back to
            // short edges; below P no cutout mode is set.
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // hidden private window flag, set through reflection
        try {
            // The field is not public API, so it is read and written by reflection; if either step
            // throws, the error is logged and the parameters are returned without the extra bit.
            int extraFlags = ReflectUtil.getObjectField(layoutParams, "extraFlags", int.class);
            extraFlags |= 0x20000000;
            ReflectUtil.setObjectField(layoutParams, "extraFlags", extraFlags);
        } catch (Exception e) {
            KspLog.errorWithThrowable("LoadingAnimationUtils", "set extraFlags error:", e);
        }
        return layoutParams;
    }

    private static void initView(Context context) {
        if (loadingView == null) {
            KspLog.info("LoadingAnimationUtils", "initView");
            loadingView = View.inflate(context, R.layout.fragment_welcome_layout, null);
            // System bars are hidden through the view before it is attached; inflation happens
            // only when no view is held.
            StatusBarUtils.hideSystemUi(loadingView);
        }
    }

    public static void showLoadingView(Context context) {
        boolean canDrawWindow = android.provider.Settings.canDrawOverlays(ContextHolder.getContext());
        if (!canDrawWindow) {
            KspLog.debug("canDrawOverlays", "no SYSTEM_ALERT_WINDOW Permission");
            return;
        }
        try {
            KspLog.info("LoadingAnimationUtils", "showLoadingView");
            // A held view means one is already on screen, so repeated calls add nothing.
            if (loadingView != null) return;

            initView(context);
            windowManager.addView(loadingView, createLayoutParams());
        } catch (Exception e) {
            // Dropping the reference after a failed add lets the next call inflate a fresh view.
            loadingView = null;
            KspLog.errorWithThrowable("LoadingAnimationUtils", "showLoadingView", e);
        }
    }
}
