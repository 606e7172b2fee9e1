package com.xiaomi.businesslib.view.viewholder;

import android.view.View;

import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

/**
 * Holder of a TextImageView (R.id.image) with a check mark (R.id.ivCheck). Missing from the first
 * commit; written from its callers (MultiItemQuickAdapter, the black-list fragments) with only the
 * constructor they share.
 */
public class CheckableTextImageHolder<D extends MultiItem> extends BindDataViewHolder<D> {
    protected final float ratio;
    protected final int itemWidth;

    public CheckableTextImageHolder(View itemView, float ratio, int itemWidth) {
        super(itemView);
        this.ratio = ratio;
        this.itemWidth = itemWidth;
    }
}
