/*
 * A vertical grid that reports each requestChildFocus call to an optional listener before its own
 * focus handling runs. BaseRowsFragment registers itself as that listener.
 */
package com.fenrerex.tvhome.mitvui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

public class VerticalGridViewExtend extends VerticalGridView {
    private OnChildRequestFocusListener childRequestFocusListener;

    public VerticalGridViewExtend(Context context, AttributeSet attrs) {
        // Delegates with a default style attribute of 0.
        this(context, attrs, 0);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (childRequestFocusListener != null) {
            // Called before super, so the listener sees the request before the grid acts on it.
            childRequestFocusListener.onChildRequestFocus(this, child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    public VerticalGridViewExtend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChildRequestFocusListener(OnChildRequestFocusListener listener) {
        childRequestFocusListener = listener;
    }

    public static interface OnChildRequestFocusListener {
        public void onChildRequestFocus(ViewGroup parent, View child, View focused);
    }
}
