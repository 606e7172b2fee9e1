/*
 * LinearLayout that claims every touch gesture: returning true from ACTION_DOWN onward means no
 * child ever receives touch events, and the layout's own touch and click handling decides what
 * happens.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptEventLinearLayout extends LinearLayout {
    public InterceptEventLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public InterceptEventLinearLayout(Context context, AttributeSet attr, int theme) {
        super(context, attr, theme);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
