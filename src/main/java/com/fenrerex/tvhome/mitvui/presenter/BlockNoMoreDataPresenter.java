/*
 * Row presenter for a closing row that has no header. It inflates one fixed layout and measures it
 * with no size limits, on the first bind only. The result is cached and returned by
 * getExpandedRowHeight, which gives 0 until that first bind.
 */
package com.fenrerex.tvhome.mitvui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrerex.tvhome.mitvui.R;

/**
 * Presenter for the "no more data" block; reports its measured height as the expanded row height.
 */

public class BlockNoMoreDataPresenter extends RowPresenter implements ExpandedHeightProvider {
    int cachedHeight = 0;

    @Override
    protected RowPresenter.ViewHolder createViewHolder(ViewGroup parent) {
        headerPresenter = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_more_data, parent, false);
        return new RowPresenter.ViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        // Measured once and shared by every holder, since each one inflates the same layout; the
        // UNSPECIFIED specs let it take its natural height.
        if (cachedHeight == 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.view.measure(widthSpec, heightSpec);
            cachedHeight = holder.view.getMeasuredHeight();;
        }
    }

    @Override
    public int getExpandedRowHeight() {
        return cachedHeight;
    }
}
