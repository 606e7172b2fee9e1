/*
 * Base adapter for one item layout that installs a SimpleLoadMoreView on each instance and turns
 * off haptic feedback on the header layout as view holders are created.
 */
package com.xiaomi.businesslib.view.refresh.adapter;

import loadmore.SimpleLoadMoreView;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public abstract class QuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private LoadMoreView loadMoreView;
    private View headerView = null;

    {
        // Runs after the BaseQuickAdapter constructor returns and before the constructor body, so
        // every constructor gets the load-more view without calling it.
        initLoadMoreView();
    }

    public QuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    private void initLoadMoreView() {
        loadMoreView = new SimpleLoadMoreView();
        setLoadMoreView(loadMoreView);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // The reference comparison means each distinct header layout is handled once rather than
        // on every holder creation; a removed header (null) only resets the field.
        if (headerView != getHeaderLayout()) {
            headerView = getHeaderLayout();
            if (headerView != null) {
                headerView.setHapticFeedbackEnabled(false);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
