/*
 * Binds one episode as a poster tile showing its title and poster image, highlighted when its ci
 * matches the current video reported by the shared MediaDataManager. The cell's size comes from
 * two dimension resources and a zero corner radius, which the overrides return to the base
 * ratio-layout holder.
 */
package com.xiaomi.children.video.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.mi.playerlib.MediaDataManager;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.ImageLoader;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.imageView.NetRadioImageView;
import com.xiaomi.businesslib.view.viewholder.BaseRatioLayoutViewHolder;
import com.xiaomi.kidspace.R;

public class MediaInfoViewHolder<D extends VideosBean> extends BaseRatioLayoutViewHolder<VideosBean> {
    NetRadioImageView posterView;
    private String logTag = "MediaInfoViewHolder";
    private final float aspectRatio = 1.88f;

    public MediaInfoViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        posterView = getView(R.id.net_image_logo);
    }

    @Override
    public void bindData2(VideosBean mediaBean) {
        Log.d(logTag, "bindData: ");
        // A null bean leaves the row as it was, and an empty title leaves the earlier title in
        // place, which shows on a reused row.
        if (mediaBean == null) return;
        if (!TextUtils.isEmpty(mediaBean.getVideoTitle(false))) {
            setText(R.id.tv_name, mediaBean.getVideoTitle(false));
        }
        Log.d(logTag, "bindData: videosBean.poster_link_1080p = " + mediaBean.poster_link_1080p);
        // Loads the 1080p poster into the logo view and shows a placeholder drawable until it
        // arrives. Both use the application context, not the row's.
        ImageLoader.loadDrawableImage(CommonApplication.getAppContext(), mediaBean.poster_link_1080p,
                AppCompatResources.getDrawable(CommonApplication.getAppContext(), R.drawable.bg_image_place_holder),
                getView(R.id.net_image_logo));

        // Selection comes from comparing ci with the current video. With no current video the row
        // keeps whatever selected state and colours it had before.
        VideosBean currentBean = MediaDataManager.getInstance().getCurrentVideo();
        if (currentBean != null) {
            if (TextUtils.equals(currentBean.ci, mediaBean.ci)) {
                getView(R.id.net_image_logo).setSelected(true);
                setTextColor(R.id.tv_name, com.miui.lib_common.AppResources.INSTANCE.getColorValue(R.color.color_2E77FF));
                // The selected row shows the badge view and other rows hide it, whether the
                // episode is free or not.
                setVisible(R.id.iv_vip_logo, true);
            } else {
                getView(R.id.net_image_logo).setSelected(false);
                setVisible(R.id.iv_vip_logo, false);
                // 设置未选中状态的颜色
                setTextColor(R.id.tv_name, com.miui.lib_common.AppResources.INSTANCE.getColorValue(R.color.color_7986A0));
            }
        }
    }


    /**
     * Height and width are read as pixel offsets from dimension resources, and the radius of 0
     * gives square corners.
     */
    @Override
    protected int getViewHeight() {
        return com.miui.lib_common.AppResources.INSTANCE.getDimenOffset(R.dimen.detail_episodes_image_item_height);
    }


    @Override
    protected int getViewWidth() {
        return com.miui.lib_common.AppResources.INSTANCE.getDimenOffset(R.dimen.detail_episodes_image_item_width);
    }

    @Override
    protected float getCornerRadius() {
        return 0f;
    }

}
