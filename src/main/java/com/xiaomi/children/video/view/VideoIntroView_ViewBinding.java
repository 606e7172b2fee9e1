/*
 * Fills VideoIntroView's five view fields by resource id from a source view, and clears them again
 * on unbind. Each lookup is required, and unbind may be called only once per binding.
 */
package com.xiaomi.children.video.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.businesslib.view.roundwidget.RoundImageView;
import com.xiaomi.kidspace.R;

public class VideoIntroView_ViewBinding implements Unbinder {
    private VideoIntroView target;

    @UiThread
    public VideoIntroView_ViewBinding(VideoIntroView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type. The quoted field name goes into that message.
        target.mTvVideoIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_intro_title, "field 'mTvVideoIntroTitle'", TextView.class);
        target.mTvVideoTip = Utils.findRequiredViewAsType(source, R.id.tv_video_tip, "field 'mTvVideoTip'", TextView.class);
        target.mTvVideoTarget = Utils.findRequiredViewAsType(source, R.id.tv_video_target, "field 'mTvVideoTarget'", TextView.class);
        target.mTvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'mTvVideoDesc'", TextView.class);
        target.mRoundImageView = Utils.findRequiredViewAsType(source, R.id.tv_video_intro_poster, "field 'mRoundImageView'", RoundImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoIntroView target = this.target;
        // A second unbind finds target already null and throws, so bindings are released exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null drops the view references, and VideoIntroView's null checks
        // then skip any later field updates.
        target.mTvVideoIntroTitle = null;
        target.mTvVideoTip = null;
        target.mTvVideoTarget = null;
        target.mTvVideoDesc = null;
        target.mRoundImageView = null;
    }
}
