/*
 * Multi-item adapter whose isCustomLoadMore override makes construction install
 * HorizontalLoadMoreView.
 */
package com.xiaomi.businesslib.view.refresh.adapter.multi;

/**
 * description：横向Adapter
 */
public class HorizontalMultiItemQuickAdapter<T extends MultiItem, K extends BindDataViewHolder<T>> extends MultiItemQuickAdapter {

    @Override
    protected boolean isCustomLoadMore() {
        return true;
    }
}
