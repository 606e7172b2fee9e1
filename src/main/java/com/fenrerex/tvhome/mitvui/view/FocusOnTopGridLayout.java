package com.fenrerex.tvhome.mitvui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * Grid of cards; FocusGridLayout draws its focused card on top of its neighbours.
 */
public class FocusOnTopGridLayout extends GridLayout {

    public FocusOnTopGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
