package com.xiaomi.businesslib.view.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.businesslib.view.imageView.TextImageView;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

import android.view.View;

import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;

/**
 * Holder of a TextImageView (R.id.image) with a check mark (R.id.ivCheck). Missing from the first
 * commit; written from its callers (MultiItemQuickAdapter, the black-list fragments) with only the
 * members they use. The card is itemWidth (the callers' card height, in design units) high and
 * ratio times that wide.
 */
public class CheckableTextImageHolder<D extends MultiItem> extends BindDataViewHolder<D> {
    protected final float ratio;
    protected final int itemWidth;

    /** The card (R.id.image), its check mark (R.id.ivCheck) and its label (R.id.tv_label). */
    protected final TextImageView textImageView;
    protected final ImageView checkView;
    protected final TextView labelView;

    public CheckableTextImageHolder(View itemView, float ratio, int itemWidth) {
        super(itemView);
        this.ratio = ratio;
        this.itemWidth = itemWidth;
        this.textImageView = itemView.findViewById(R.id.image);
        this.checkView = itemView.findViewById(R.id.ivCheck);
        this.labelView = itemView.findViewById(R.id.tv_label);
        textImageView.setAspectRatio(ratio, ScreenAdapter.scaleToDevice(itemWidth));
    }

    /** The check mark shows the item as chosen. */
    public void check() {
        checkView.setSelected(true);
    }

    public void uncheck() {
        checkView.setSelected(false);
    }

    /** Edit mode: the check mark is shown. */
    public void showCheckBox() {
        checkView.setVisibility(View.VISIBLE);
    }

    public void hideCheckBox() {
        checkView.setVisibility(View.GONE);
    }
}
