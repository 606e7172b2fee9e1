package com.xiaomi.businesslib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The pull-to-refresh header of a SwipeToLoadLayout: told of each stage of a pull. */
public abstract class SwipeRefreshHeaderLayout extends FrameLayout {

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onPrepare();

    public abstract void onReset();

    public abstract void onMove(int y, boolean isComplete, boolean automatic);

    public abstract void onRefresh();

    public abstract void onRelease();

    public abstract void onComplete();
}
