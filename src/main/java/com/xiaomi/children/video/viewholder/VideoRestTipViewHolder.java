/*
 * Handles the continue button of a rest-time tip over the video and cleans up through the
 * lifecycle it observes. A continue click reports which timeout type raised the tip, then shows a
 * lock screen. Only a successful unlock clears the model's timeout flag and resumes playback
 * through the presenter. On pause the held audio player is stopped; on destroy this observer
 * leaves the presenter's lifecycle and releases the player.
 */
package com.xiaomi.children.video.viewholder;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.video.player.PlayStatistics;

import app.lockscreen.LockScreenView;

import player.ui.ControllerHost;

import com.mi.playerlib.ExoAudioPlayer;
import com.xiaomi.children.video.model.VideoUploadModel;
import com.xiaomi.kidspace.R;

import lockview.LockViewImpl;

public class VideoRestTipViewHolder implements View.OnClickListener, LifecycleObserver {
    View anchorView;
    VideoUploadModel uploadModel;
    ControllerHost presenter;
    ExoAudioPlayer playbackController;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_video_rest_continue) {

            // Types 2 and 1 report the same event id with different labels. Any other type reports
            // nothing, but the lock screen is still shown.
            int type = uploadModel.getTimeOutType();
            if (type == 2) {
                PlayStatistics.reportActionDefault("115.13.0.1.3018", "继续观看", "CurTime");
            } else if (type == 1) {
                PlayStatistics.reportActionDefault("115.13.0.1.3018", "继续观看", "DayTime");
            }

            LockScreenView lockScreenView = new LockViewImpl(anchorView.getContext());
            lockScreenView.setListener(this::handleContinue);
            lockScreenView.show();
        }

    }

    private void handleContinue(boolean success) {
        if (success) {
            uploadModel.setTimeOut(false);
            presenter.getPlaybackController().resumeVideo();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (presenter instanceof LifecycleOwner) {
            ((LifecycleOwner) presenter).getLifecycle().removeObserver(this);
        }
        if (playbackController != null) {
            playbackController.release();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if(playbackController != null) {
            playbackController.stop();
        }
    }
}
