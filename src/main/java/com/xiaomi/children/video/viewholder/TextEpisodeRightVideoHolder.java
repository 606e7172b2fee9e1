/*
 * Binds one episode as a text row showing its title, its duration in whole minutes and a paid
 * badge. The row is marked selected when its ci equals the current video in MediaDataManager.
 * Selection also moves the badge: updateSelectedLayout clones the row's ConstraintLayout,
 * re-anchors the badge's top and end to the container and applies the set back. bindData2 uses
 * views found in onViewCreated, so that must run first.
 */
package com.xiaomi.children.video.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.kidspace.R;

public class TextEpisodeRightVideoHolder<D extends VideosBean> extends BindDataViewHolder<VideosBean> {

    private TextView titleText;
    private TextView timeText;
    private ImageView vipImage;

    private final float sizeRatio = 4.0f;

    public TextEpisodeRightVideoHolder(View itemView) {
        super(itemView);
    }

    /**
     * Cloning copies the container's current constraints, so only the badge's top and end links
     * change; applyTo writes them back onto the same container.
     */
    private void updateSelectedLayout(boolean selected) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone((ConstraintLayout) getView(R.id.cl_content));

        if (selected) {
            // A selected row insets the badge by the detail_size_px4_5 dimension from the top and
            // end edges; an unselected row pins it flush to the corner.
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
        PLog.debug("TextEpisodeVideoHolder", "initView: ");
        titleText = getView(R.id.video_title);
        timeText = getView(R.id.video_time);
        vipImage = getView(R.id.vip_image);
    }


    @Override
    public void bindData2(VideosBean videosBean) {
        super.bindData2(videosBean);
        // A null bean stops binding after the base class has been handed it.
        if (videosBean == null) return;
        vipImage.setVisibility(videosBean.isFree() ? View.GONE : View.VISIBLE);
        // An empty name keeps whatever title text the row already had.
        if (!TextUtils.isEmpty(videosBean.videoname)) {
            titleText.setText(videosBean.videoname);
        }
        // Zero hides the time text. Otherwise the value is divided by 60 with integer division to
        // give whole minutes, e.g. 150 shows 2 and 59 shows 0.
        if (videosBean.duration == 0) {
            timeText.setVisibility(View.GONE);
        } else {
            long duration = videosBean.duration / 60;
            // The episode_time string is the format, and the minute count is its argument.
            timeText.setText(String.format(com.miui.lib_common.AppResources.INSTANCE.getStringById(R.string.episode_time), duration));
            timeText.setVisibility(View.VISIBLE);
        }


        // With no current video the row keeps its previous selected state and badge position.
        VideosBean currentBean = com.mi.playerlib.MediaDataManager.getInstance().getCurrentVideo();
        if (currentBean != null) {
            if (TextUtils.equals(currentBean.ci, videosBean.ci)) {
                updateSelectedLayout(true);
                getView(R.id.cl_content).setSelected(true);
            } else {
                updateSelectedLayout(false);
                getView(R.id.cl_content).setSelected(false);
            }
        }
    }
}
