/*
 * RecyclerView that keeps ancestor SpringBackLayouts from reacting while a gesture or scroll in
 * this list is in progress. A finger down disables them through WidgetUtils, and a cancel
 * re-enables them. A lift re-enables them only if the list is idle; otherwise onScrollStateChanged
 * re-enables them once scrolling settles to SCROLL_STATE_IDLE. Any non-idle scroll state disables
 * them again.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import miuix.recyclerview.widget.RecyclerView;

public class CustomRecycleView extends RecyclerView {
    public CustomRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The same handling appears in onTouchEvent because events reach onInterceptTouchEvent while a
     * child handles the gesture, and reach onTouchEvent once this view handles it. Covering both
     * keeps down, up and cancel consistent in either case.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        switch (action) {
            // ACTION_UP re-enables here only while idle. Otherwise re-enabling after a lift depends on
            // onScrollStateChanged reaching SCROLL_STATE_IDLE.
            case MotionEvent.ACTION_UP:
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    setParentSpringBackEnabled(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                setParentSpringBackEnabled(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setParentSpringBackEnabled(true);
                break;
        }
        // The spring-back toggling never changes whether the list intercepts; RecyclerView still
        // makes that decision.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setParentSpringBackEnabled(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setParentSpringBackEnabled(true);
                break;
            case MotionEvent.ACTION_UP:
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    setParentSpringBackEnabled(true);
                }
                break;
            }
        return super.onTouchEvent(ev);
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Dragging and settling both count as non-idle, so the parents stay disabled through a
        // fling until the list stops.
        if (state == SCROLL_STATE_IDLE) {
            setParentSpringBackEnabled(true);
        } else {
            setParentSpringBackEnabled(false);
        }
    }

    /**
     * WidgetUtils passes over a SpringBackLayout that is the direct parent, so only those further
     * up are toggled.
     */
    private void setParentSpringBackEnabled(boolean enabled) {
        WidgetUtils.setSpringBackEnabledInParents(this, enabled);
    }
}
