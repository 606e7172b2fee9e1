/*
 * Template FrameLayout whose constructor inflates the subclass's layout into itself. It then calls
 * initViews, initData and initListeners in that order.
 */
package com.xiaomi.children.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFrameLayout extends FrameLayout {

    protected Context mContext;

    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void inflateLayout(Context context) {
        inflate(context, getCustomViewLayoutResId(), this);
        initViews();
    }

    protected abstract int getCustomViewLayoutResId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * These abstract calls run inside the superclass constructor, before any subclass field
     * initializers, so overrides must not rely on subclass fields assigned at declaration.
     */
    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflateLayout(context);
        initData();
        initListeners();
    }


}
