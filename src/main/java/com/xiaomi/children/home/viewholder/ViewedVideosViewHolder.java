/*
 * Binds a pair of recently watched videos into two poster tiles under a fixed heading. bindData
 * puts beans[0] in the first tile and beans[1] in the second. A tap opens the "/vdetail" route
 * with the video's mediaId and mediaType, then reports a click carrying the tile index. A long
 * press hands the bean and index 0 or 1 to an OnItemLongClickListener. Tapping the heading row
 * forwards to the title listener. onViewAttached reports one exposure per bean of the last bound
 * pair, so nothing is reported until bindData has run.
 */
package com.xiaomi.children.home.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.businesslib.view.imageView.TextImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.AbsViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewHolderBinder;
import com.xiaomi.businesslib.view.viewholder.CardViewHolder;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.home.beans.TowViewedVideoBeans;
import com.xiaomi.kidspace.R;

import params.TrackParamsBuilder;

import app.core.DisplayUtils;

public class ViewedVideosViewHolder extends AbsViewHolder<TowViewedVideoBeans> {
    private TextImageView firstImage;
    private TextImageView secondImage;
    private View.OnClickListener titleClickListener;
    private OnItemLongClickListener longClickListener;
    private TextView titleView;
    private NetCircleImageView moreIcon;
    private LinearLayout containerLayout;
    /**
     * Last pair passed to bindData, read by trackExposure; stays null until the first bind.
     */
    private TowViewedVideoBeans videoBeans;
    private String pageId;
    private String assetId;
    private String assetName;

    /**
     * Either listener may be null; onTitleClick and the long-click handlers check for null before
     * calling them.
     */
    public ViewedVideosViewHolder(View itemView, View.OnClickListener titleClick, OnItemLongClickListener onLongClickListener, ViewHolderBinder viewHolderBinder) {
        super(itemView, viewHolderBinder);
        titleClickListener = titleClick;
        longClickListener = onLongClickListener;
    }

    @Override
    public void onViewCreated() {
        firstImage = getView(R.id.row1);
        secondImage = getView(R.id.row2);
        titleView = getView(R.id.viewed_lab);
        moreIcon = getView(R.id.more);
        containerLayout = getView(R.id.viewed);

        titleView.setText(CommonApplication.requireInstance().getString(R.string.home_recent_viewed));

        moreIcon.setImageUrl(R.drawable.ic_more_viewed);
        // The whole heading row, not just the text, forwards taps to the title listener.
        containerLayout.setOnClickListener(this::onTitleClick);
        // Each tile gets its own PlaceholderDrawable with the same background colour, icon and a
        // 43 x 50 dp size converted to pixels.
        Drawable holderDrawable = context.getDrawable(R.drawable.ic_trans_placeholde);
        int w = DisplayUtils.dpToPx(43f);
        int h = DisplayUtils.dpToPx(50f);
        int bg = context.getResources().getColor(R.color.color_E3F2FF);
        firstImage.setPlaceholderDrawable(new CardViewHolder.PlaceholderDrawable(bg, holderDrawable, w, h));
        secondImage.setPlaceholderDrawable(new CardViewHolder.PlaceholderDrawable(bg, holderDrawable, w, h));
    }

    private void onTitleClick(View v) {
        if (titleClickListener != null) {
            titleClickListener.onClick(v);
        }
    }

    @Override
    public void bindData(TowViewedVideoBeans towPlayedVideoBeans) {
        videoBeans = towPlayedVideoBeans;
        {
            // Assumes beans holds at least two entries; index 0 feeds the first tile and index 1
            // the second.
            ViewedVideoBean bean = towPlayedVideoBeans.beans[0];
            // Prefers xpostUrl and falls back to postUrl when xpostUrl is null or empty, since
            // TextUtils.isEmpty is true for both.
            firstImage.setImageUrl(TextUtils.isEmpty(bean.xpostUrl) ? bean.postUrl : bean.xpostUrl);
            firstImage.setText(bean.mediaName);
            // The lambdas capture this bind's bean, so a recycled holder replaces its listeners on
            // every bind and never opens a stale video.
            firstImage.setOnClickListener(view -> openFirstVideo(bean, view));
            firstImage.setOnLongClickListener(view -> onFirstLongClick(bean, view));
            firstImage.setLabel(R.drawable.ic_vip_logo, R.dimen.dpx_26, R.dimen.dpx_16, R.dimen.dpx_4, R.dimen.dpx_4)
                    .setTextSize(R.dimen.font_13)
                    .setMask(R.drawable.bg_text_image, R.dimen.dpx_30)
                    .setTextColor(R.color.color_FFFFFF)
                    .setTextSize(R.dimen.font_13);
            // The VIP badge shows for paid items, and the second label only when mediatype is 4.
            firstImage.setLabelShow(!bean.isFree);
            firstImage.setLabel2Show(bean.mediatype == 4);
            firstImage.setLabel2(R.drawable.ic_ai_lable, R.dimen.dpx_44, R.dimen.dpx_17, R.dimen.dpx_0, R.dimen.dpx_0)
                    .setRoundRadius(R.dimen.dpx_5, R.dimen.dpx_0, R.dimen.dpx_5, R.dimen.dpx_0);
        }
        {
            ViewedVideoBean bean = towPlayedVideoBeans.beans[1];
            secondImage.setImageUrl(TextUtils.isEmpty(bean.xpostUrl) ? bean.postUrl : bean.xpostUrl);
            secondImage.setText(bean.mediaName);
            secondImage.setOnClickListener(view -> openSecondVideo(bean, view));
            // pageId, assetId and assetName are copied from the second bean only, so after a bind
            // they describe beans[1].
            pageId = bean.pageId;
            assetId = bean.assetId;
            assetName = bean.assetName;
            secondImage.setOnLongClickListener(view -> onSecondLongClick(bean, view));
            secondImage.setLabel(R.drawable.ic_vip_logo, R.dimen.dpx_26, R.dimen.dpx_16, R.dimen.dpx_4, R.dimen.dpx_4)
                    .setTextSize(R.dimen.font_13)
                    .setMask(R.drawable.bg_text_image, R.dimen.dpx_30)
                    .setTextColor(R.color.color_FFFFFF)
                    .setTextSize(R.dimen.font_13);
            secondImage.setLabelShow(!bean.isFree);
            secondImage.setLabel2Show(bean.mediatype == 4);
            secondImage.setLabel2(R.drawable.ic_ai_lable, R.dimen.dpx_44, R.dimen.dpx_17, R.dimen.dpx_0, R.dimen.dpx_0)
                    .setRoundRadius(R.dimen.dpx_5, R.dimen.dpx_0, R.dimen.dpx_5, R.dimen.dpx_0);
        }
    }

    private void openSecondVideo(ViewedVideoBean bean, View view) {
        Router.Builder builder = Router.getInstance().build("/vdetail").withString("mediaId", bean.mediaId);
        builder.withInt("mediaType", bean.mediatype);
        builder.navigation();
        // Passes index 1, so click reports tell the second tile from the first, which passes 0.
        trackRecentClick(bean, 1);
    }

    private void openFirstVideo(ViewedVideoBean bean, View view) {
        Router.Builder builder = Router.getInstance().build("/vdetail").withString("mediaId", bean.mediaId);
        builder.withInt("mediaType", bean.mediatype);
        builder.navigation();
        trackRecentClick(bean, 0);
    }

    private boolean onFirstLongClick(ViewedVideoBean bean, View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(view, bean, 0);
        }
        // Returning true consumes the long press, so Android does not also deliver the tap that
        // would open the detail page.
        return true;
    }

    private boolean onSecondLongClick(ViewedVideoBean bean, View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(view, bean, 1);
        }
        return true;
    }

    /**
     * A null bean returns without reporting. The index is appended to the tip as text, for example
     * 1 becomes "1".
     */
    private void trackRecentClick(ViewedVideoBean videoBean, int index) {
        if (videoBean == null) {
            return;
        }
        TrackParamsBuilder builder = new TrackParamsBuilder();
        builder.buildTip("115.3.4.1.2969", videoBean.pageId, null, index + "");
        builder.putElementId(videoBean.mediaId)
                .putElementName(videoBean.mediaName)
                .putElementType("album")
                .putSectionName("最近观看")
                .putAssetId(videoBean.assetId)
                .putAssetName(videoBean.assetName)
                .track();
    }

    @Override
    public void onViewAttached() {
        // Runs on every attach, so a tile scrolled out and back into view reports its exposure
        // again.
        trackExposure();
    }

    /**
     * 上报最近观看条目的曝光
     */
    private void trackExposure() {
        // Skips reporting when no pair has been bound yet or the pair holds no array.
        if (videoBeans == null || videoBeans.beans == null) {
            return;
        }
        // Walks the whole array, so the exposure count follows beans.length rather than the two
        // tiles shown.
        for (int i = 0; i < videoBeans.beans.length; i++) {
            ViewedVideoBean bean = videoBeans.beans[i];
            new TrackParamsBuilder().buildTip("115.3.4.1.2775", bean.pageId, null, i + "")
                    .putElementId(bean.mediaId)
                    .putElementName(bean.mediaName)
                    .putElementType("album")
                    .putAssetId(bean.assetId)
                    .putSectionName("最近观看")
                    .putAssetName(bean.assetName)
                    .trackDelayed();
        }

    }

    /**
     * 条目长按
     */
    public interface OnItemLongClickListener {
        /**
         * index is 0 for the first tile and 1 for the second.
         */
        void onItemLongClick(View view, ViewedVideoBean viewedBean, int index);
    }
}
