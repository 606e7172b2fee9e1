/*
 * Renders one video item in a filter results list. The card placeholder is installed once, when
 * the view is created. Each bind then fills in the title, the paid-item tag and the poster image.
 * Height, ratio and corner radius are passed straight to the RichTextViewHolder base.
 */
package com.xiaomi.children.search.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.core.DisplayUtils;

import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.view.viewholder.CardViewHolder;
import com.xiaomi.businesslib.view.viewholder.RichTextViewHolder;
import com.xiaomi.kidspace.R;

public class FilterVideoViewHolder extends RichTextViewHolder<ItemBean> {
    public FilterVideoViewHolder(View itemView, int heightDip, float ratio, float radiusDip) {
        super(itemView, heightDip, ratio, radiusDip);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The placeholder is a 43 by 50 dp icon on the color_E3F2FF fill, built here rather than
        // in bindData2, so a recycled holder keeps it.
        Drawable drawable = context.getDrawable(R.drawable.ic_trans_placeholde);
        int w = DisplayUtils.dpToPx(43f);
        int h = DisplayUtils.dpToPx(50f);
        int color = context.getResources().getColor(R.color.color_E3F2FF);
        imageView.setPlaceholderDrawable(new CardViewHolder.PlaceholderDrawable(color, drawable, w, h));
    }

    @Override
    public void bindData2(ItemBean videoInfo) {
        titleView.setText(videoInfo.title);
        // The tag image is set on every bind but shown only when the item is not free.
        tagView.setImageResource(R.drawable.ic_vip_logo);
        if (videoInfo.isFree()) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A missing images or poster object falls back to an empty URL, so setImageUrl is never
        // handed null from this line.
        imageView.setImageUrl(videoInfo.images != null && videoInfo.images.poster != null ? videoInfo.images.poster.url : "");
    }
}
