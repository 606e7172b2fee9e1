package com.xiaomi.businesslib.view.tablayoutext;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip of the tab pages (FragmentTabLayoutHelper, DetailTabLayoutBuilder): the material
 * TabLayout, whose Tab and OnTabSelectedListener the callers use as TabLayoutExt.Tab and
 * TabLayoutExt.OnTabSelectedListener.
 */
public class TabLayoutExt extends TabLayout {

    public TabLayoutExt(Context context) {
        super(context);
    }

    public TabLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
