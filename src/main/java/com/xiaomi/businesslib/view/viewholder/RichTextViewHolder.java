package com.xiaomi.businesslib.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.imageView.NetRadioImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

/**
 * Holder of a rich-text item: a NetRadioImageView logo (R.id.net_image_logo) and a VIP mark
 * (R.id.iv_vip_logo). Missing from the first commit; written from its callers
 * (MultiItemQuickAdapter, FilterVideoViewHolder, AIClassHistoryFragment) with only the
 * constructors and views they use.
 */
public class RichTextViewHolder<D extends MultiItem> extends BindDataViewHolder<D> {
    protected final int heightDip;
    protected final float ratio;
    protected final float radiusDip;
    /** The poster (R.id.net_image_logo); posterView names the same view. */
    protected final NetRadioImageView imageView;
    protected final NetRadioImageView posterView;
    /** The title (R.id.tv_name) and the VIP mark (R.id.iv_vip_logo). */
    protected final TextView titleView;
    protected final ImageView tagView;

    public RichTextViewHolder(View itemView, int heightDip, float ratio, float radiusDip) {
        super(itemView);
        this.heightDip = heightDip;
        this.ratio = ratio;
        this.radiusDip = radiusDip;
        this.imageView = itemView.findViewById(R.id.net_image_logo);
        this.posterView = imageView;
        this.titleView = itemView.findViewById(R.id.tv_name);
        this.tagView = itemView.findViewById(R.id.iv_vip_logo);
    }

    public RichTextViewHolder(View itemView, int heightDip, float ratio) {
        this(itemView, heightDip, ratio, 0f);
    }
}
