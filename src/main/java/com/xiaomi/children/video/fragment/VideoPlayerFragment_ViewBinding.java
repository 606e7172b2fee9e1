/*
 * Connects ten view fields of VideoPlayerFragment to views of its layout and clears them again.
 * The constructor looks up each id in source, casts the view to the field's type and stores it
 * straight on the target. No click listeners are attached, so unbind only has to null the fields.
 * unbind may be called once: it clears the target reference first, and a second call throws
 * IllegalStateException.
 */
package com.xiaomi.children.video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mi.playerlib.CommPlayerView;
import com.xiaomi.children.video.view.DescCustomFrameLayout;
import com.xiaomi.children.video.view.DetailBtnContainer;
import com.xiaomi.children.video.view.DetailCiInfoView;
import com.xiaomi.children.video.view.LockableNestedScrollView;
import com.xiaomi.children.video.view.viewpager.DetailPlayEpisodes;
import com.xiaomi.kidspace.R;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
    private VideoPlayerFragment target;

    /**
     * Runs on the UI thread. Every id must exist in source and be of the named class, or
     * findRequiredViewAsType throws IllegalStateException with the quoted field description in its
     * message.
     */
    @UiThread
    public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
        this.target = target;

        target.mDetailCiInfoView = Utils.findRequiredViewAsType(source, R.id.detail_ci_info_container, "field 'mDetailCiInfoView'", DetailCiInfoView.class);
        target.mVideoAndDescContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoAndDescContainer'", ConstraintLayout.class);
        target.mDetailCiSelect = Utils.findRequiredViewAsType(source, R.id.detal_ci_select, "field 'mDetailCiSelect'", TextView.class);
        target.mPlayEpisodes = Utils.findRequiredViewAsType(source, R.id.detail_play_menu, "field 'mPlayEpisodes'", DetailPlayEpisodes.class);
        target.mDescriptionContainerView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'mDescriptionContainerView'", DescCustomFrameLayout.class);
        target.mDetailBtnContainerView = Utils.findRequiredViewAsType(source, R.id.desc_btn_container, "field 'mDetailBtnContainerView'", DetailBtnContainer.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CommPlayerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.iv_video_scroll_view, "field 'mScrollView'", LockableNestedScrollView.class);
        target.mEpisodeListViewContainer = Utils.findRequiredViewAsType(source, R.id.iv_video_episode, "field 'mEpisodeListViewContainer'", LinearLayout.class);
        target.mDetailContainer = Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'mDetailContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDetailCiInfoView = null;
        target.mVideoAndDescContainer = null;
        target.mDetailCiSelect = null;
        target.mPlayEpisodes = null;
        target.mDescriptionContainerView = null;
        target.mDetailBtnContainerView = null;
        target.mVideoView = null;
        target.mScrollView = null;
        target.mEpisodeListViewContainer = null;
        target.mDetailContainer = null;
    }
}
