/*
 * Static view helpers: a gamma-aware ARGB color blend, plus two methods that walk up the view
 * hierarchy from a child. One walk enables or disables SpringBackLayout ancestors; the other feeds
 * a touch event to ViewPager ancestors. Both pass over their target type when it is the direct
 * parent and otherwise visit every ancestor up to the root.
 */
package com.miui.xm_base.old.oldVIew;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import miuix.springback.view.SpringBackLayout;
import miuix.viewpager.widget.ViewPager;

public class WidgetUtils {

    /**
     * A ratio of 0 gives color1 and 1 gives color2, up to rounding. Alpha is mixed linearly, while
     * the RGB channels are raised to 2.2, mixed, then raised to 1/2.2. For example, opaque black
     * and white at 0.5 give a channel of 0.5^(1/2.2) ≈ 0.730, which times 255 rounds to 186, so
     * the result is 0xFFBABABA rather than a plain-average grey of about 128.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        // The & 0xff after the shift drops the sign bits that >> copies from a negative ARGB int,
        // so alpha stays in 0..255.
        float a1 = (color1 >> 24 & 0xff) / 255f;
        float r1 = (float) Math.pow((color1 >> 16 & 0xff) / 255f, 2.2);
        float g1 = (float) Math.pow((color1 >> 8 & 0xff) / 255f, 2.2);
        float b1 = (float) Math.pow((color1 & 0xff) / 255f, 2.2);
        float a2 = (color2 >> 24 & 0xff) / 255f;
        float r2 = (float) Math.pow((color2 >> 16 & 0xff) / 255f, 2.2);
        float g2 = (float) Math.pow((color2 >> 8 & 0xff) / 255f, 2.2);
        float b2 = (float) Math.pow((color2 & 0xff) / 255f, 2.2);

        // Interpolate in linear space, then convert back with gamma 1/2.2.
        float a = a1 + (a2 - a1) * ratio;
        float r = (float) Math.pow(r1 + (r2 - r1) * ratio, 1f / 2.2);
        float g = (float) Math.pow(g1 + (g2 - g1) * ratio, 1f / 2.2);
        float b = (float) Math.pow(b1 + ratio * (b2 - b1), 1f / 2.2);

        // Each channel is rounded back to 0..255 and repacked. Alpha 255 shifted left by 24 gives
        // a negative int, which is the normal form for an opaque ARGB color.
        return (Math.round(a * 255) << 24) |
                (Math.round(r * 255) << 16) |
                (Math.round(g * 255) << 8) |
                (Math.round(b * 255));
    }

    public static void setSpringBackEnabledInParents(View childView, boolean enabled) {
        // Enables or disables every SpringBackLayout among the ancestors, skipping the direct parent.
        ViewParent parent;
        if (childView == null) {
            return;
        }

        // Only a SpringBackLayout directly above the child is passed over. For example, a child in
        // SpringBackLayout A inside SpringBackLayout B toggles only B.
        parent = childView.getParent();

        if (parent instanceof SpringBackLayout) {
            parent = parent.getParent();
        }

        // Loops until getParent returns null at the top of the hierarchy, so every further
        // SpringBackLayout is changed, not just the nearest one.
        while (parent != null) {
            if (parent instanceof SpringBackLayout) {
                ((SpringBackLayout) parent).setEnabled(enabled);
            }

            try {
                if (parent instanceof SpringBackLayout) {
                    ((SpringBackLayout) parent).setEnabled(enabled);
                }
            }catch (Throwable throwable) {
            }

            parent = parent.getParent();
        }
    }

    /**
     * Returns at once for a null child. The same event object goes unchanged to each ViewPager's
     * onTouchEvent, so each pager sees the same action and coordinates.
     */
    public static void dispatchTouchToViewPager(View childView, MotionEvent event) {
        // Forwards the event to every ViewPager among the ancestors, skipping the direct parent.
        ViewParent parent;
        if (childView == null) {
            return;
        }

        parent = childView.getParent();

        // For example, a page view inside pager P inside pager Q sends the event to Q only.
        if (parent instanceof ViewPager) {
            parent = parent.getParent();
        }

        while (parent != null) {
            if (parent instanceof ViewPager) {
                ((ViewPager) parent).onTouchEvent(event);
            }

            parent = parent.getParent();
        }
    }
}
