package com.xiaomi.businesslib.view.refresh.adapter.multi;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * description：保存binder的数据对象，动态绑定到adapter
 *
 * @param <D>  数据泛型
 * @param <VH> KclassViewHolder泛型
 */
public abstract class ViewHolderBinder<D extends MultiItem, VH extends AbsViewHolder> {

    /**
     * Subclasses must extend this directly with a concrete D; registerBinder reads D from the
     * generic superclass and ignores raw subclasses.
     */
    @LayoutRes
    private int itemLayoutRes;

    /**
     * @param itemLayoutRes 布局id
     */
    public ViewHolderBinder(@LayoutRes int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * 通过保存的布局id，获取对应的ViewHolder对象
     *
     * @param view super baseView
     */
    protected abstract VH oCreateViewHolder(View view);

    /**
     * 绑定holder和数据集，供外部调用
     *
     * @param holder holder
     * @param data   data
     */
    protected abstract void onBindViewHolder(VH holder, D data);

    public int getItemLayoutRes() {
        return itemLayoutRes;
    }
}
