/*
 * Shows a one-time guide overlay near the top of the screen, dimming what lies behind it.
 * showGuideCloseWindow checks a stored shown flag and the overlay permission, inflates the view
 * once, adds it to the WindowManager, and records that the guide was shown. The view is removed
 * when tapped, or by a timer five seconds after it is built. All state lives in static fields
 * built from the application context, and show returns early while a view is held, so at most one
 * guide view exists.
 */
package com.xiaomi.origin.kidspace.child.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.miui.talvorix.R;
import com.miui.lib_common.setting.LocalSettingManager;

import app.common.KspLog;

import app.context.ContextHolder;

public class GuideAnimationUtils {
    /**
     * Resolved on first class load, so ContextHolder must already hold a context by then.
     */
    private static WindowManager windowManager =
            (WindowManager) ContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);

    private static Handler handler;
    private static View guideView;

    public static void dismissGuideCloseWindow() {
        try {
            KspLog.info("GuideAnimationUtils", "dismissGuideCloseWindow");
            if (guideView != null) {
                windowManager.removeView(guideView);
                // Cleared only after a successful remove; if removeView throws, the reference
                // stays and showGuideCloseWindow keeps returning early.
                guideView = null;
            }
        } catch (Exception e) {
            KspLog.errorWithThrowable("GuideAnimationUtils", "dismissGuideCloseWindow", e);
        }
    }

    private static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        // Not focusable and not touch modal, so key input stays with the app below and touches
        // outside the window pass through; taps inside reach the view's click listener.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // Ranges from 0, no dimming, to 1, fully dark; it applies because FLAG_DIM_BEHIND is set.
        layoutParams.dimAmount = 0.4f;
        layoutParams.width = ContextHolder.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.window_guide_close_view_width);
        layoutParams.height = ContextHolder.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.window_guide_close_view_height);
        return layoutParams;
    }

    private static void initGuideCloseView() {
        if (guideView == null) {
            KspLog.info("GuideAnimationUtils", "initGuideCloseView");
            guideView =
                    View.inflate(ContextHolder.getContext(), R.layout.window_guide_close_view, null);
            if (handler == null) {
                handler = new Handler(ContextHolder.getContext().getMainLooper());
            }
            // The timer starts when the view is built, before it is added; a tap does not cancel
            // it, and when it fires with guideView already null the dismiss does nothing.
            handler.postDelayed(GuideAnimationUtils::autoDismiss, 5 * 1000);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    GuideAnimationUtils.dismissGuideCloseWindow();
                }
            });
        }
    }

    public static void showGuideCloseWindow() {
        // The flag is stored only after a successful add, so the guide appears at most once while
        // that setting holds.
        boolean isShowGuide = LocalSettingManager.isShowCloseGuide();
        if (isShowGuide) {
            return;
        }

        // TYPE_APPLICATION_OVERLAY needs this permission for addView to succeed, so the method
        // returns before inflating anything.
        boolean canDrawWindow = android.provider.Settings.canDrawOverlays(ContextHolder.getContext());
        if (!canDrawWindow) {
            KspLog.debug("canDrawOverlays", "no SYSTEM_ALERT_WINDOW Permission");
            return;
        }
        try {
            KspLog.info("GuideAnimationUtils", "showGuideCloseWindow");

            if (guideView != null) return;

            initGuideCloseView();
            windowManager.addView(guideView, createLayoutParams());
            // Set only after addView succeeds, so a failed add leaves the guide eligible to show
            // again.
            LocalSettingManager.setShowCloseGuide(true);
        } catch (Exception e) {
            KspLog.errorWithThrowable("GuideAnimationUtils", "showGuideCloseWindow", e);
            // A null parent means the view was never attached, so the reference is dropped and
            // removeCallbacksAndMessages(null) cancels the pending timer along with every other
            // message on this handler.
            if (guideView != null && guideView.getParent() == null) {
                guideView = null;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    private static void autoDismiss() {
        dismissGuideCloseWindow();
    }
}
