/*
 * Binds AudioTimeView's four annotated fields to views found by id in a source view, and clears
 * them again on unbind. ButterKnife.bind(this) in AudioTimeView resolves to this class.
 */
package com.xiaomi.children.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xiaomi.kidspace.R;

public class AudioTimeView_ViewBinding implements Unbinder {
    private AudioTimeView mTarget;

    @UiThread
    public AudioTimeView_ViewBinding(AudioTimeView target, View source) {
        this.mTarget = target;
        // findRequiredViewAsType throws if an id is missing from source or the view has another
        // type, and names the field in the message.
        target.mIvAudioTimeBack = Utils.findRequiredViewAsType(source, R.id.iv_audio_time_back, "field 'mIvAudioTimeBack'", ImageView.class);
        target.mTvVideoSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoSettingTitle'", TextView.class);
        target.mRvAudioTime = Utils.findRequiredViewAsType(source, R.id.rv_audio_time, "field 'mRvAudioTime'", RecyclerView.class);
        target.mClSettingContent = Utils.findRequiredViewAsType(source, R.id.cl_info_content, "field 'mClSettingContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds mTarget null and throws, so each binding can be released only
        // once.
        AudioTimeView target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.mTarget = null;
        target.mIvAudioTimeBack = null;
        target.mTvVideoSettingTitle = null;
        target.mRvAudioTime = null;
        target.mClSettingContent = null;
    }
}
