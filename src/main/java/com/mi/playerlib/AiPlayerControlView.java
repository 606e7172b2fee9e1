/*
 * Controller overlay for AiPlayerView: it finds its title, progress bar and back button by id,
 * installs a dispatcher that intercepts play/pause, and switches a rotation listener on or off as
 * the view attaches and the host activity moves through its lifecycle. The constructor stores the
 * context, then runs bindViews, then initListeners, because initListeners uses the
 * RotationListener that bindViews creates. Play/pause taps go through PlayerControlDispatcher,
 * which reads the status of the AiPlayerView passed to setExoPlayerView and reports to the
 * registered PlayerControlListener. Lifecycle callbacks are registered on attach and removed on
 * detach, and they act only for the activity that is the construction context.
 */
package com.mi.playerlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.xiaomi.library.utils.WindowUtils;

import player.ui.FullscreenControlListener;
import player.ui.OrientationListener;
import player.ui.PlayerControlListener;

import app.player.RotationListener;

import app.util.ActivityUtils;

public class AiPlayerControlView extends PlayerControlViewExt {

    private TextView titleView;

    private OrientationListener orientationListener;

    /**
     * Checked before each enable of the rotation listener and before the disables in the pause and
     * stop callbacks; onDetachedFromWindow disables regardless of it.
     */
    private boolean orientationDisabled = false;

    private PlayerControlListener playerControlListener;

    private final String logTag = "EXOPlayerControlView";

    private RotationListener orientationHelper;

    /**
     * The construction context; the lifecycle callbacks compare it by identity with the reporting
     * activity, so they act only when this view was built with an Activity context.
     */
    private Context hostContext;

    private PlayerControlDispatcher controlDispatcher;

    private DefaultTimeBar progressBar;

    /**
     * dispatchSetPlayWhenReady reads this without a null check, so it must be set before any
     * play/pause tap; AiPlayerView sets it from its own constructor.
     */
    private AiPlayerView playerView;

    /**
     * Must run after bindViews, which creates orientationHelper. The rotation callback installed
     * here has an empty body, so orientationListener is never called from rotation events.
     */
    private void initListeners() {
        orientationHelper.setCallback(new OrientationListener() {
            @Override
            public void onOrientationChanged(int newOrientation) {
            }
        });
        // Only the back button gets backClickListener here, so only that branch of onControlClick
        // is reached through it.
        View backButton = findViewById(R.id.iv_video_back);
        backButton.setOnClickListener(backClickListener);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_video_name);
        progressBar = (DefaultTimeBar) findViewById(R.id.exo_progress);
        controlDispatcher = new PlayerControlDispatcher();
        setControlDispatcher(controlDispatcher);
        // Creates the RotationListener only once, with the context saved by the constructor just
        // before.
        if (orientationHelper == null) {
            orientationHelper = new RotationListener(hostContext);
        }
    }

    private View.OnClickListener backClickListener = v -> {
        onControlClick(v);
    };

    /**
     * Routes a click by view id and does nothing without a PlayerControlListener: the iv_prev id
     * calls onNextClick, the iv_next id calls onReplayClick, and the back id calls enterFullscreen
     * only when the listener also implements FullscreenControlListener.
     */
    private void onControlClick(View view) {
        if (view.getId() == R.id.iv_prev) {
            if (playerControlListener != null) {
                playerControlListener.onNextClick();
            }
        } else if (view.getId() == R.id.iv_next) {
            if (playerControlListener != null) {
                playerControlListener.onReplayClick();
            }
        } else if (view.getId() == R.id.iv_video_back) {
            if (playerControlListener != null && (playerControlListener instanceof FullscreenControlListener)) {
                ((FullscreenControlListener)playerControlListener).enterFullscreen();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(logTag, "onAttachedToWindow");
        if (orientationHelper != null && !orientationDisabled) {
            orientationHelper.enable();
        }
        int configuration = this.getContext().getResources().getConfiguration().orientation;
        Activity activity = ActivityUtils.toActivity(getContext());
        if (activity != null) {
            // Registered on the Application, so it receives events from every activity; each
            // handler filters by hostContext. onDetachedFromWindow removes it.
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(logTag, "onDetachedFromWindow");
        // Disables even when orientationDisabled is true, so detaching always leaves the listener
        // off.
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
        Activity activity = ActivityUtils.toActivity(getContext());
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    /**
     * Assumes the first child is a ViewGroup and sets the visibility of each of its direct
     * children except the back button. For example, GONE hides the title and progress bar but
     * keeps back visible. Does nothing if there are no children.
     */
    public void setControllerVisibility(int visibility) {
        int count = getChildCount();
        if (count > 0) {
            ViewGroup layout = (ViewGroup) getChildAt(0);
            for (int i = 0; i < layout.getChildCount(); ++i) {
                View view = layout.getChildAt(i);
                if (view.getId() != R.id.iv_video_back) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Each handler below ignores a null, destroyed or finishing activity and any activity
            // other than the host.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (activity != hostContext) {
                return;
            }
            if (orientationHelper != null && !orientationDisabled) {
                orientationHelper.enable();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (activity != hostContext) {
                return;
            }
            if (orientationHelper != null && !orientationDisabled) {
                orientationHelper.enable();
            }
            int configuration = activity.getResources().getConfiguration().orientation;
            // In landscape the status bar padding is adjusted on every resume of the host.
            if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
                WindowUtils.adjustStatusBarPadding(getContext());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (activity != hostContext) {
                return;
            }
            if (orientationHelper != null && !orientationDisabled) {
                orientationHelper.disable();
            }
            // Drops any pending progress update while the host is paused; these callbacks do not
            // post it again on resume.
            removeCallbacks(updateProgressAction);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (activity != hostContext) {
                return;
            }
            if (orientationHelper != null && !orientationDisabled) {
                orientationHelper.disable();
            }
            removeCallbacks(updateProgressAction);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public void setExoPlayerView(AiPlayerView aiPlayerView) {
        this.playerView = aiPlayerView;
    }

    public void setNextEnable(boolean next) {

    }

    public void setOnOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public void setOnPlayerControlListener(PlayerControlListener listener) {
        this.playerControlListener = listener;
    }

    public void setPreviousEnable(boolean previous) {

    }


    /**
     * hostContext is assigned before bindViews because the RotationListener is built from it.
     */
    public AiPlayerControlView(Context context, AttributeSet attributeSet
            , int defStyle) {
        super(context, attributeSet, defStyle);
        hostContext = context;
        bindViews();
        initListeners();
    }

    public AiPlayerControlView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void setVideoTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Inner class so it can read playerView and playerControlListener. Seek, repeat, shuffle and
     * stop pass straight to the player and report true.
     */
    private class PlayerControlDispatcher extends DefaultControlDispatcher {

        @Override
        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            Log.i(logTag, "dispatchSetPlayWhenReady " + playWhenReady + " PlaybackState = "
                    + player.getPlaybackState());

            // In status 4 a play/pause tap does not touch playWhenReady: it asks the view to
            // retry, reports onTitleClick and returns false. For example, tapping play in status 4
            // calls retryPlayback and onTitleClick, and the player's flag stays as it was.
            if (playerView.getPlayerStatus() == 4) {
                playerView.retryPlayback();
                if (playerControlListener != null) {
                    playerControlListener.onTitleClick();
                }
                return false;
            }
            player.setPlayWhenReady(playWhenReady);
            // After the flag is applied, a play request reports onTitleClick and a pause request
            // reports onMoreClick.
            if (playWhenReady) {
                if (playerControlListener != null) {
                    playerControlListener.onTitleClick();
                }
            } else {
                if (playerControlListener != null) {
                    playerControlListener.onMoreClick();
                }
            }
            return true;
        }

        @Override
        public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
            player.seekTo(windowIndex, positionMs);
            return true;
        }

        @Override
        public boolean dispatchSetRepeatMode(Player player, int repeatMode) {
            player.setRepeatMode(repeatMode);
            return true;
        }

        @Override
        public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
            player.setShuffleModeEnabled(shuffleModeEnabled);
            return true;
        }


        @Override
        public boolean dispatchStop(Player player, boolean reset) {
            player.stop(reset);
            return true;
        }
    }
}
