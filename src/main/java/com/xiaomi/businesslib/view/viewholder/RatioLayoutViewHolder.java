package com.xiaomi.businesslib.view.viewholder;

import android.view.View;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

/**
 * A rounded card (root R.id.cl_content) of a fixed height whose width follows an aspect ratio.
 * Missing from the first commit; written from its caller (search SearchResultViewHolder) with only
 * the members it overrides.
 */
public abstract class RatioLayoutViewHolder<D extends MultiItem> extends BaseRatioLayoutViewHolder<D> {
    public RatioLayoutViewHolder(View itemView) {
        super(itemView);
    }

    /** Width divided by height. */
    protected abstract float getAspectRatio();

    /** The card's height in pixels. */
    protected abstract int getLayoutHeight();

    @Override
    protected int getViewHeight() {
        return getLayoutHeight();
    }

    @Override
    protected int getViewWidth() {
        return Math.round(getLayoutHeight() * getAspectRatio());
    }
}
