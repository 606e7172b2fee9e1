/*
 * Binds one video card: a rounded frame holding a poster image, a title with a shadow, a VIP badge
 * and a selection highlight. onViewCreated sets up the poster view once: padding, corner radius,
 * aspect ratio and placeholder. bindData2 then fills these for each item, so it relies on
 * onViewCreated having run first. The card's size comes from a fixed scaled height and the ratio.
 */
package com.xiaomi.children.ai.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.imageView.NetRadioImageView;
import com.xiaomi.businesslib.view.roundwidget.RoundConstraintLayout;
import com.xiaomi.businesslib.view.viewholder.CardViewHolder;
import com.xiaomi.businesslib.view.viewholder.BaseRatioLayoutViewHolder;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ScreenAdapter;

import app.core.DisplayUtils;

public class AiMediaInfoViewHolder<D extends VideosBean> extends BaseRatioLayoutViewHolder<VideosBean> {
    /**
     * Width-to-height ratio used both for the poster and for the card width.
     */
    private final float ratio;
    private String logTag = "MediaInfoViewHolder";
    NetRadioImageView logoImage;

    public AiMediaInfoViewHolder(View itemView) {
        super(itemView);
        ratio = 1.88f;
    }

    /**
     * Sets logoImage, which bindData2 later uses without a null check.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        RoundConstraintLayout contentParent = (RoundConstraintLayout) getView(R.id.cl_content);
        int padding = ScreenAdapter.scaleToDevice(2F);
        contentParent.setPadding(padding, padding, padding, padding);
        logoImage = (NetRadioImageView) getView(R.id.net_image_logo);
        logoImage.setRadius(getCornerRadius());
        logoImage.setRatio(getRatio());
        Drawable drawable = context.getDrawable(R.drawable.ic_trans_placeholde);
        CardViewHolder.PlaceholderDrawable placeholderDrawable = new CardViewHolder.PlaceholderDrawable(
                context.getResources().getColor(R.color.color_E3F2FF),
                drawable, DisplayUtils.dpToPx(43F), DisplayUtils.dpToPx(50F));
        logoImage.setPlaceholderDrawable(placeholderDrawable);
    }

    @Override
    public void bindData2(VideosBean data) {
        // With an empty title, tv_name is cleared so a reused holder does not keep its earlier text,
        // and the shadow is hidden.
        if (TextUtils.isEmpty(data.getVideoTitle(false))) {
            setText(R.id.tv_name, "");
            getView(R.id.view_shadow).setVisibility(View.GONE);
        } else {
            setText(R.id.tv_name, data.getVideoTitle(false));
            getView(R.id.view_shadow).setVisibility(View.VISIBLE);
        }
        logoImage.setImageUrl(data.poster_link_1080p);
        // INVISIBLE rather than GONE, so a free item's badge keeps its space and the layout
        // doesn't shift.
        getView(R.id.iv_vip_logo).setVisibility(data.isFree() ? View.INVISIBLE : View.VISIBLE);
        // Both branches set a color, so a recycled card never keeps the previous item's highlight.
        if (data.isSelected) {
            getView(R.id.cl_content).setBackgroundColor(context.getResources().getColor(R.color.color_FF9B16));
        }else{
            getView(R.id.cl_content).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    protected int getViewHeight() {
        return ScreenAdapter.scaleToDevice(125f);
    }

    @Override
    protected int getViewWidth() {
        // Width follows the height. For example, if the scaled height comes out at 125 px, the
        // width is (int)(125 × 1.88) = 235 px.
        return (int) (getViewHeight() * getRatio());
    }

    @Override
    protected float getCornerRadius() {
        return ScreenAdapter.scaleToDevice(6f);
    }

    protected float getRatio() {
        return ratio;
    }
}
