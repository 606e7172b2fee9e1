/*
 * Renders one search result card with a fixed layout height, an aspect ratio and rounded corners,
 * all supplied to RatioLayoutViewHolder through the three overrides. Each bind sets the title and
 * shows the VIP logo only for paid items. It also builds a fresh placeholder and loads the poster
 * URL.
 */
package com.xiaomi.children.search.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.core.DisplayUtils;

import com.xiaomi.businesslib.view.imageView.NetRadioImageView;
import com.xiaomi.businesslib.view.viewholder.CardViewHolder;
import com.xiaomi.businesslib.view.viewholder.RatioLayoutViewHolder;
import com.xiaomi.children.search.bean.ResultInfo;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

public class SearchResultViewHolder extends RatioLayoutViewHolder<ResultInfo> {
    public SearchResultViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected float getAspectRatio() {
        // A fixed ratio handed to the base layout together with getLayoutHeight, so every result
        // card has the same shape.
        return 1.88F;
    }

    @Override
    protected float getCornerRadius() {
        // Radius and height are given in design units and scaled by ScreenAdapter to the current
        // device.
        return ScreenAdapter.scaleToDevice(6.0F);
    }

    @Override
    protected int getLayoutHeight() {
        return ScreenAdapter.scaleToDevice(115.0F);
    }

    @Override
    public void bindData2(ResultInfo videoInfo) {
        setText(R.id.tv_name, videoInfo.getTitle());
        ImageView ivVipLogo = getView(R.id.iv_vip_logo);
        // Free items hide the logo. Paid ones show it and set its drawable again, because a
        // recycled holder may carry any earlier state.
        if (videoInfo.isFree()) {
            ivVipLogo.setVisibility(View.GONE);
        } else {
            ivVipLogo.setVisibility(View.VISIBLE);
            ivVipLogo.setImageDrawable(context.getDrawable(R.drawable.ic_vip_logo));
        }

        // Unlike FilterVideoViewHolder, the placeholder is rebuilt on every bind, using the same
        // 43 by 50 dp icon and color resource.
        Drawable drawable = context.getDrawable(R.drawable.ic_trans_placeholde);
        int w = DisplayUtils.dpToPx(43f);
        int h = DisplayUtils.dpToPx(50f);
        int color = context.getResources().getColor(R.color.color_E3F2FF);
        NetRadioImageView view = getView(R.id.net_image_logo);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPlaceholderDrawable(new CardViewHolder.PlaceholderDrawable(color, drawable, w, h));
        // The URL comes straight from getPosterUrl, with no null check in this method.
        view.setImageUrl(videoInfo.getPosterUrl());
    }
}
