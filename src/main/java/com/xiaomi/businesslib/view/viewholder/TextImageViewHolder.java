package com.xiaomi.businesslib.view.viewholder;

import android.view.View;

import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.view.imageView.TextImageView;
import com.xiaomi.library.utils.ScreenAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.businesslib.view.refresh.adapter.multi.OnItemChildBindListener;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder;

/**
 * Holder of one TextImageView (R.id.image) item. Missing from the first commit; written from its
 * callers (MultiItemQuickAdapter, CmsFeedFragment) with only the members they use.
 */
public class TextImageViewHolder<D extends MultiItem> extends AbsViewHolder<D> {
    protected final float ratio;
    protected final OnItemChildBindListener<ItemBean> itemClickListener;
    protected final OnItemChildBindListener<ItemBean> itemDislikeListener;

    public TextImageViewHolder(View itemView, float ratio,
                               OnItemChildBindListener<ItemBean> itemClick,
                               OnItemChildBindListener<ItemBean> itemDislike,
                               ViewHolderBinder binder) {
        super(itemView, binder);
        this.ratio = ratio;
        this.itemClickListener = itemClick;
        this.itemDislikeListener = itemDislike;
        this.coverView = itemView.findViewById(R.id.image);
    }

    /** The image (R.id.image) of this item; null when the layout has none. */
    protected final TextImageView coverView;

    /** A holder with no child listeners, its image sized at heightDip. */
    public TextImageViewHolder(View itemView, float ratio, int heightDip) {
        super(itemView);
        this.ratio = ratio;
        this.itemClickListener = null;
        this.itemDislikeListener = null;
        this.coverView = itemView.findViewById(R.id.image);
        if (coverView != null) {
            coverView.setAspectRatio(ratio, ScreenAdapter.scaleToDevice(heightDip));
        }
    }
}
