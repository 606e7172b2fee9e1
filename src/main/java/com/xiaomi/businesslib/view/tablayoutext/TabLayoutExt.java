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

    /** Whether taps on the tabs select them (off while a page is being edited). */
    public void setTabClickable(boolean clickable) {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.view.setClickable(clickable);
                tab.view.setEnabled(clickable);
            }
        }
    }
}
