package com.xiaomi.businesslib.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.imageView.NetRadioImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.library.utils.ScreenAdapter;

/**
 * Holder of a rich-text item: a NetRadioImageView logo (R.id.net_image_logo) and a VIP mark
 * (R.id.iv_vip_logo). Missing from the first commit; written from its callers
 * (MultiItemQuickAdapter, FilterVideoViewHolder, the personal-centre lists) with only the
 * members they use. The callers name the same views differently: the cover is coverView or
 * posterView or imageView, the title titleView or nameView, the pay mark payTagView, feeTagView, freeTag,
 * tagView or labelView. Views the item layout lacks stay null.
 */
public class RichTextViewHolder<D extends MultiItem> extends BindDataViewHolder<D> {
    protected final int heightDip;
    protected final float ratio;
    protected final float radiusDip;

    protected final NetRadioImageView coverView;
    protected final NetRadioImageView posterView;
    protected final NetRadioImageView imageView;
    protected final TextView titleView;
    protected final TextView nameView;
    /** The item's count line (episodes or tracks). */
    protected final TextView countLabelView;
    /** Watch progress of the item. */
    protected final ProgressBar progressBar;
    protected final ImageView payTagView;
    protected final ImageView feeTagView;
    protected final ImageView freeTag;
    protected final ImageView tagView;
    protected final ImageView labelView;

    public RichTextViewHolder(View itemView, int heightDip, float ratio, float radiusDip) {
        super(itemView);
        this.heightDip = heightDip;
        this.ratio = ratio;
        this.radiusDip = radiusDip;
        coverView = itemView.findViewById(R.id.net_image_logo);
        posterView = coverView;
        imageView = coverView;
        titleView = itemView.findViewById(R.id.tv_rich_title);
        nameView = titleView;
        countLabelView = itemView.findViewById(R.id.tv_rich_count);
        progressBar = itemView.findViewById(R.id.pb_rich_progress);
        payTagView = itemView.findViewById(R.id.iv_vip_logo);
        feeTagView = payTagView;
        freeTag = payTagView;
        tagView = payTagView;
        labelView = payTagView;
        if (coverView != null) {
            coverView.setRatio(ratio);
        }
    }

    public RichTextViewHolder(View itemView, int heightDip, float ratio) {
        this(itemView, heightDip, ratio, 0f);
    }

    /**
     * The card is heightDip high (in design units, as ScreenAdapter scales them) and ratio times as
     * wide.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = ScreenAdapter.scaleToDevice(heightDip);
        params.width = Math.round(params.height * ratio);
        itemView.setLayoutParams(params);
    }

    /** Each time the item comes on screen, it is reported as seen. */
    @Override
    public void onViewAttached() {
        super.onViewAttached();
        onExposure();
    }

    /** Reports this item as seen; subclasses send their own event. */
    public void onExposure() {
    }
}
