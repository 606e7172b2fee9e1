/*
 * A vertical grid that, when its layout height is wrap_content, measures to its content rather
 * than being capped by the parent's height limit.
 */
package com.fenrerex.tvhome.mitvui.base;

import android.content.Context;
import android.util.AttributeSet;

public class WrapVerticalGridView extends VerticalGridViewExtend {

    public WrapVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // Integer.MAX_VALUE >> 2 is 536870911, which fits within MeasureSpec's 30 size bits,
            // whereas Integer.MAX_VALUE would spill into the mode bits.
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
