package com.xiaomi.businesslib.view.refresh.adapter.multi;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * ViewHolder
 *
 */

public class BindDataViewHolder<D extends MultiItem> extends BaseViewHolder {

    protected Context context;

    public BindDataViewHolder(View view) {
        super(view);
        context = view.getContext();
    }


    /**
     * Hands the item to bindData by default; used only when no ViewHolderBinder is attached.
     */
    public void bindData2(D data) {
        bindData(data);
    }

    /** Binds one item; holders that bind through bindData override it. */
    public void bindData(D data) {
    }

    public void onViewCreated() {

    }

    public void onViewAttached() {

    }


}
