/*
 * View holder that keeps the ViewHolderBinder that created it, so the adapter's convert can send
 * binding to that binder; the one-argument constructor leaves it null, and both lifecycle hooks
 * are empty.
 */
package com.xiaomi.businesslib.view.refresh.adapter.multi;

import android.view.View;

/**
 * 绑定View和数据的对象
 */
public class AbsViewHolder<D extends MultiItem> extends BindDataViewHolder<D> {

    private ViewHolderBinder viewHolderDataBinder;

    public AbsViewHolder(View view, ViewHolderBinder viewHolderDataBinder) {
        super(view);
        this.viewHolderDataBinder = viewHolderDataBinder;
    }

    public AbsViewHolder(View view) {
        this(view, null);
    }


    @Override
    public void onViewCreated() {

    }

    @Override
    public void onViewAttached() {

    }


    public ViewHolderBinder getViewHolderDataBinder() {
        return viewHolderDataBinder;
    }
}
