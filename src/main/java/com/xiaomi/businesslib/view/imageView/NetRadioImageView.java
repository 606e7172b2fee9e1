package com.xiaomi.businesslib.view.imageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded network image used as the logo (R.id.net_image_logo) of the rich-text item layouts.
 * Missing from the first commit; written from its callers (MultiItemQuickAdapter, search and AI
 * view holders), which use it as a NetRoundImageView.
 */
public class NetRadioImageView extends NetRoundImageView {
    public NetRadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetRadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Width to height; 0 (the default) keeps the measured height. */
    private float ratio;

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / ratio));
        }
    }
}
