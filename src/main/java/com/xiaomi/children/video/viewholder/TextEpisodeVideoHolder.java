/*
 * Binds one episode as a text row showing its title, its duration in minutes and a paid badge.
 * Binding first sets the title, the badge and the raw episode_time template. It then applies
 * selection against the current video in MediaDataManager, re-anchoring the badge through a cloned
 * ConstraintSet. Last, it either shows the formatted minutes or hides the time. Views come from
 * onViewCreated, which must run before bindData2.
 */
package com.xiaomi.children.video.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.mi.playerlib.MediaDataManager;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.kidspace.R;

public class TextEpisodeVideoHolder<D extends VideosBean> extends BindDataViewHolder<VideosBean> {
    private TextView titleText;
    private ImageView vipImage;
    private TextView timeText;

    /**
     * Rebuilds the badge's top and end constraints from a clone of the row's container, with an
     * inset of detail_size_px4_5 when selected and zero otherwise, then applies them back.
     */
    private void updateSelectedLayout(boolean selected) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) getView(R.id.cl_content));

        if (selected) {
            constraintSet.connect(R.id.vip_image, ConstraintSet.TOP,
                    R.id.cl_content, ConstraintSet.TOP,
                    com.miui.lib_common.AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px4_5));

            constraintSet.connect(R.id.vip_image, ConstraintSet.END,
                    R.id.cl_content, ConstraintSet.END,
                    com.miui.lib_common.AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px4_5));
        } else {
            constraintSet.connect(R.id.vip_image, ConstraintSet.TOP,
                    R.id.cl_content, ConstraintSet.TOP,
                    0);
            constraintSet.connect(R.id.vip_image, ConstraintSet.END,
                    R.id.cl_content, ConstraintSet.END,
                    0);
        }
        constraintSet.applyTo((ConstraintLayout) getView(R.id.cl_content));
    }


    @Override
    public void onViewCreated() {
        Log.d("TextEpisodeVideoHolder", "initView: ");
        titleText = getView(R.id.video_title);
        timeText = getView(R.id.video_time);
        vipImage = getView(R.id.vip_image);
    }


    @Override
    public void bindData2(VideosBean mediaBean) {
        super.bindData2(mediaBean);
        // A null bean stops binding after the base class has been handed it; an empty name keeps
        // the earlier title.
        if (mediaBean == null) return;

        if (!TextUtils.isEmpty(mediaBean.videoname)) {
            titleText.setText(mediaBean.videoname);
        }

        vipImage.setVisibility(mediaBean.isFree() ? View.GONE : View.VISIBLE);
        // Sets the raw template first. The duration block below replaces it with formatted minutes
        // when duration is non-zero and hides the view otherwise.
        timeText.setText(com.miui.lib_common.AppResources.INSTANCE.getStringById(R.string.episode_time));
        VideosBean currentBean = MediaDataManager.getInstance().getCurrentVideo();
        // Without a current video the row keeps its previous selection and badge position.
        if (currentBean != null) {
            if (TextUtils.equals(currentBean.ci, mediaBean.ci)) {
                updateSelectedLayout(true);
                getView(R.id.cl_content).setSelected(true);
            } else {
                updateSelectedLayout(false);
                getView(R.id.cl_content).setSelected(false);
            }
        }

        if (mediaBean.duration == 0) {
            timeText.setVisibility(View.GONE);
        } else {
            // Whole minutes by integer division, e.g. a duration of 125 shows 2.
            long duration = mediaBean.duration / 60;
            timeText.setText(String.format(com.miui.lib_common.AppResources.INSTANCE.getStringById(R.string.episode_time), duration));
            timeText.setVisibility(View.VISIBLE);
        }
    }

    public TextEpisodeVideoHolder(View itemView) {
        super(itemView);
    }
}
