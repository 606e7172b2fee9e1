package com.xiaomi.businesslib.view.viewholder;

import android.view.View;

import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

/**
 * Holder of a rich-text item: a NetRadioImageView logo (R.id.net_image_logo) and a VIP mark
 * (R.id.iv_vip_logo). Missing from the first commit; written from its callers
 * (MultiItemQuickAdapter, FilterVideoViewHolder, AIClassHistoryFragment) with only the
 * constructors they use.
 */
public class RichTextViewHolder<D extends MultiItem> extends BindDataViewHolder<D> {
    protected final int heightDip;
    protected final float ratio;
    protected final float radiusDip;

    public RichTextViewHolder(View itemView, int heightDip, float ratio, float radiusDip) {
        super(itemView);
        this.heightDip = heightDip;
        this.ratio = ratio;
        this.radiusDip = radiusDip;
    }

    public RichTextViewHolder(View itemView, int heightDip, float ratio) {
        this(itemView, heightDip, ratio, 0f);
    }
}
