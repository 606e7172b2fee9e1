/*
 * Player view that drives the shared PlayerManager singleton and wires together the controller
 * child, a GestureModule for swipe seek, volume and brightness, and the host activity's lifecycle.
 * Playback entry points do nothing until the view is attached. playUrlWithOptions calls
 * preparePlayer, which attaches the listeners and hands this view the manager's player, before it
 * calls prepareVideo. Gesture callbacks arrive through the listener interfaces this class
 * implements and drive one adjust overlay, which is hidden on touch-up. When the host pauses in
 * status 3, 7 or 2, the manager saves its state and the player is released; when the host resumes
 * in status 6, the player is prepared again and resumed.
 */
package com.mi.playerlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.xiaomi.library.utils.LogUtils;

import app.ui.RoundRectOutlineProvider;
import app.util.ActivityUtils;

import player.ui.ClickControlListener;
import player.ui.OrientationListener;
import player.ui.PlayStateListener;
import player.ui.PlayerControlListener;
import player.ui.PlayerEventListener;
import player.ui.ProgressListener;
import player.ui.ScaleChangeListener;
import player.ui.SizeChangeListener;

import app.player.PlayerError;
import app.player.PlayerStatusListener;

public class AiPlayerView extends PlayerView implements View.OnClickListener,
        PlayStateListener, ProgressListener, ScaleChangeListener, SizeChangeListener {

    private final String logTag = "EXOPlayerView";

    private AiPlayerControlView playerControlView;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; the playback, pause, start and
     * resolution methods return early while it is false.
     */
    private boolean attached;

    /**
     * Added to the manager in preparePlayer and removed in releasePlayer.
     */
    private PlayerEventListener eventListener;

    /**
     * Passed to attachSource in preparePlayer and to detachSource in releasePlayer.
     */
    private PlayerStatusListener dataListener;

    private ClickControlListener clickListener;

    /**
     * initGesture casts this to Activity, so constructing with a non-Activity context throws
     * ClassCastException.
     */
    private Context hostContext;

    /**
     * One overlay shared by volume and brightness; onScaleChanged and onSizeChanged2 switch its
     * icon when they make it visible.
     */
    private LinearLayout volumeLayout;

    private ImageView adjustIcon;

    private ProgressBar adjustProgress;


    /**
     * Gives the controller a reference back to this view so its dispatcher can read the status and
     * call retryPlayback.
     */
    private void initController() {
        PlayerManager.getInstance().initData();
        playerControlView.setExoPlayerView(this);
    }

    private GestureModule gestureModule;

    /**
     * The module and its progress bridge are created once, but the other callbacks are set again
     * on every call. The touch listener goes on the controller view, so gestures are read from
     * touches on the controller.
     */
    private void initGesture() {
        if (gestureModule == null) {
            gestureModule = new GestureModule((Activity) hostContext);
            gestureModule.setProgressCallback(new GestureModule.PlaybackProgress() {
                @Override
                public void seekTo(long position) {
                    seekToPosition(position);
                }

                @Override
                public long getDuration() {
                    return AiPlayerView.this.getDuration();
                }

                @Override
                public long getPosition() {
                    return AiPlayerView.this.getPosition();
                }
            });
        }
        gestureModule.setOverlayCallback(this);
        gestureModule.setSeekCallback(this);
        gestureModule.setBrightnessListener(this);
        gestureModule.setVolumeListener(this);
        playerControlView.setOnTouchListener(touchListener);
    }

    private void preparePlayer() {
        LogUtils.info(logTag, "initPlayer");
        // Source and external listener are attached before init, then the manager's player is
        // bound to this view, then the internal listener is added.
        PlayerManager.getInstance().attachSource(dataListener);
        PlayerManager.getInstance().addEventListener(eventListener);
        PlayerManager.getInstance().init();
        setPlayer(PlayerManager.getInstance().getPlayer());
        PlayerManager.getInstance().addEventListener(internalListener);

    }

    private void bindViews() {
        durationSeekView = (TextView) findViewById(R.id.duration_seek_progress);
        playerControlView = (AiPlayerControlView) findViewById(R.id.exo_controller);
        volumeLayout = (LinearLayout) findViewById(R.id.ll_adjust);
        adjustIcon = (ImageView) findViewById(R.id.iv_adjust_logo);
        adjustProgress = (ProgressBar) findViewById(R.id.pb_adjust_progress);
        // Forces the controller visible and fits video inside the view while keeping its aspect
        // ratio.
        playerControlView.setVisibility(VISIBLE);
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    public AiPlayerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void addPlayerEventListener(PlayerEventListener listener) {
        if (PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().addEventListener(listener);
        }
    }

    public void addPlayerCallback(PlayerStatusListener statusListener) {
        if (PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().detachSource(statusListener);
        }
    }

    private TextView durationSeekView;

    public void changeResolution(String url) {
        Log.i(logTag, "changeResolution " + attached);
        if (!attached) {
            return;
        }
        PlayerManager.getInstance()
                .setDataSource(url);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.info(logTag, "onAttachedToWindow");
        attached = true;
        Activity activity = ActivityUtils.toActivity(this.getContext());
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.info(logTag, "onDetachedFromWindow");
        Activity activity = ActivityUtils.toActivity(this.getContext());
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        PlayerManager.getInstance().removeEventListener(internalListener);
        attached = false;
    }


    protected float cornerRadius;

    /**
     * Every event goes to the gesture module first. On ACTION_UP (masked so the pointer index bits
     * are ignored), the gesture is ended and the overlay hidden. Returning true consumes every
     * event, so the controller's own onTouchEvent never runs.
     */
    protected final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (gestureModule != null) {
                gestureModule.handleTouchEvent(event);
            }
            int action = event.getAction();

            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                Log.i(logTag, "ACTION_UP");
                if (gestureModule != null) {
                    gestureModule.onGestureEnd();
                }
                hideVolumeOverlay();
            }
            return true;
        }
    };


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The outline is rebuilt from the new size and the current cornerRadius; setRadius only
        // stores the value and requests layout.
        setOutlineProvider(new RoundRectOutlineProvider(w, h, cornerRadius));
        setClipToOutline(true);
    }

    public AiPlayerControlView getController() {
        return playerControlView;
    }

    public void setNextEnable(boolean next) {
        LogUtils.info(logTag, "setNextEnable = " + next);
        if (playerControlView != null) {
            playerControlView.setNextEnable(next);
        }
    }

    public void setOnOrientationListener(OrientationListener orientationListener) {
        if (playerControlView != null) {
            playerControlView.setOnOrientationListener(orientationListener);
        }
    }

    public void setPreviousEnable(boolean previous) {
        LogUtils.info(logTag, "setPreviousEnable = " + previous);
        if (playerControlView != null) {
            playerControlView.setPreviousEnable(previous);
        }
    }

    public void setRadius(float radius) {
        this.cornerRadius = radius;
        requestLayout();
    }

    public void setRepeatMode(int mode) {
        if (PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().setRepeatMode(mode);
        }
    }

    public void setTellPos(long tellPos) {
        LogUtils.info(logTag, "setTellPos =  " + tellPos);
        if (playerControlView != null) {

            playerControlView.setTellPos(tellPos);
        }
    }

    public void setVideoTitle(String title) {
        if (playerControlView != null) {
            playerControlView.setVideoTitle(title);
        }
    }

    /**
     * Shows the overlay with the volume icon if hidden, then maps scale onto 0–100. For example,
     * max 15 and scale 6 give 6 / 15 × 100 = 40, so progress is 40.
     */
    @Override
    public void onScaleChanged(int max, int scale) {
        if (volumeLayout.getVisibility() == INVISIBLE) {
            adjustIcon.setImageResource(R.drawable.ic_volume);
            volumeLayout.setVisibility(VISIBLE);
        }
        float value = (float) (scale * 1.0 / (max * 1.0) * 100);
        LogUtils.info(logTag, "setVolumePosition " + max + " - " + scale + "-" + value);
        adjustProgress.setProgress((int) value);
    }

    @Override
    public void onShow() {
        Log.i(logTag, "onTapListener");
        if (clickListener != null) {
            clickListener.onShow();
        }
    }

    /**
     * A double tap is reported to the click listener as onHide.
     */
    @Override
    public void onDoubleTap() {
        Log.i(logTag, "onDoubleListener");
        if (clickListener != null) {
            clickListener.onHide();
        }
    }

    /**
     * Brightness progress is passed to the bar as given, with no scaling by max, unlike the volume
     * path.
     */
    @Override
    public void onSizeChanged2(int max, int progress) {
        if (volumeLayout.getVisibility() == INVISIBLE) {
            adjustIcon.setImageResource(R.drawable.ic_brightness);
            volumeLayout.setVisibility(VISIBLE);
        }
        adjustProgress.setProgress(progress);
        LogUtils.info(logTag, "setBrightnessPosition " + max + " - " + progress);

    }

    public float getSpeed() {
        return PlayerManager.getInstance().getSpeed();
    }

    @Override
    public void onClick(View view) {
    }

    public void setControllerBg(Drawable bgRes) {
        this.playerControlView.setBackground(bgRes);
    }

    public void setOnPlayerClickListener(@NonNull ClickControlListener listener) {
        clickListener = listener;
    }

    public void setOnPlayerControlListener(PlayerControlListener listener) {
        playerControlView.setOnPlayerControlListener(listener);
    }

    public void setOnPlayerEventListener(PlayerEventListener listener) {
        eventListener = listener;

    }

    public void setPlayerCallback(PlayerStatusListener listener) {
        dataListener = listener;
    }

    public void setSpeed(float speed) {
        PlayerManager.getInstance().setSpeed(speed);
    }

    public AiPlayerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        hostContext = context;
        bindViews();
        initController();
        initGesture();
    }

    public Bundle onSaveState(Bundle bundle) {
        return null;
    }

    /**
     * Only onPlayerEnd acts: it resets the controller's tell position to 0 and clears its tell
     * flag.
     */
    private PlayerEventListener internalListener = new PlayerEventListener() {
        @Override
        public void onPlayerRelease(int code, long duration, long position) {

        }

        @Override
        public void onPlayerPrepare(int code) {

        }

        @Override
        public void onPlayerStart(int code) {

        }

        @Override
        public void onPlayerPause(int code) {

        }

        @Override
        public void onPlayerStop(int code) {

        }

        @Override
        public void onPlayerEnd(int code) {
            if (playerControlView != null) {
                playerControlView.setTellPos(0);
                playerControlView.setTell(false);

            }
        }

        @Override
        public void onPlayerBuffering(long position, long duration, int percentage) {

        }

        @Override
        public void onPlayerError(PlayerError playerError, int code) {
        }
    };


    /**
     * Created, resumed and paused return early unless the activity is alive and is the host;
     * started, stopped and save-state call isActivityAlive and ignore its result.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (!ActivityUtils.isActivityAlive(activity) | activity != hostContext) {
                return;
            }
            LogUtils.info(logTag, "onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityUtils.isActivityAlive(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (!ActivityUtils.isActivityAlive(activity) | activity != hostContext) {
                return;
            }
            LogUtils.info(logTag, "onActivityResumed = " + getPlayerStatus());
            // Status 6 re-runs preparePlayer, which adds the listeners and binds the player again,
            // before resume.
            if (getPlayerStatus() == 6) {
                preparePlayer();
                PlayerManager.getInstance().resume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (!ActivityUtils.isActivityAlive(activity) | activity != hostContext) {
                return;
            }
            LogUtils.info(logTag, "onActivityPaused = " + getPlayerStatus());
            // In statuses 3, 7 and 2 the manager state is saved first, then releasePlayer(false)
            // also detaches dataListener and removes eventListener, which preparePlayer adds back.
            if (getPlayerStatus() == 3 || getPlayerStatus() == 7
                    || getPlayerStatus() == 2) {
                PlayerManager playerManager = PlayerManager.getInstance();
                playerManager.savePlayerState();
                releasePlayer(false);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityUtils.isActivityAlive(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            ActivityUtils.isActivityAlive(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // No host check here: any destroyed activity that isActivityAlive accepts releases the
            // gesture module.
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            if (gestureModule != null) {
                gestureModule.release();
            }
            Log.i(logTag, "onActivityDestroyed");
        }
    };




    private void hideVolumeOverlay() {
        volumeLayout.setVisibility(INVISIBLE);
    }

    public long getDuration() {
        return PlayerManager.getInstance().getDuration();
    }

    public int getPlayerStatus() {
        return PlayerManager.getInstance().getPlayerStatus();
    }

    public int getRepeatMode() {
        if (PlayerManager.getInstance() != null) {
            return PlayerManager.getInstance().getRepeatMode();
        }
        // Falls back to 1 when the manager instance is null.
        return 1;
    }

    public long getPosition() {
        return PlayerManager.getInstance().getPosition();
    }

    public void pausePlayback() {
        Log.i(logTag, "pause " + attached);
        if (!attached) {
            return;
        }
        PlayerManager.getInstance()
                .pause();
    }


    /**
     * playUrl chains to playUrlWithPosition with autoStart true, then to playUrlWithOptions with
     * showNotification true; each step checks attached again.
     */
    public void playUrl(String url, long position) {
        Log.i(logTag, "play " + attached);
        if (!attached) {
            return;
        }
        this.playUrlWithPosition(url, position, true);
    }

    public void playUrlWithPosition(String url, long position, boolean autoStart) {
        if (!attached) {
            return;
        }
        playUrlWithOptions(url, position, autoStart, true);
    }

    public void playUrlWithOptions(String url, long position, boolean autoStart, boolean showNotification) {
        LogUtils.info(logTag, "play " + attached);
        if (!attached) {
            return;
        }
        this.preparePlayer();
        PlayerManager.getInstance()
                .prepareVideo(url, position, autoStart,
                        showNotification, 2);
    }

    @Override
    public void onProgress(long position) {
        LogUtils.info(logTag, "endGestureProgress");
    }


    /**
     * refresh is passed to the manager unchanged; releasePlayerFully passes true and the pause
     * callback passes false.
     */
    public void releasePlayer(boolean refresh) {
        Log.i(logTag, "releasePlayer");
        PlayerManager.getInstance().releasePlayer(refresh);
        PlayerManager.getInstance().detachSource(dataListener);
        PlayerManager.getInstance().removeEventListener(eventListener);
    }

    public void releasePlayerFully() {
        releasePlayer(true);
    }

    /**
     * Retries only in status 4; the controller's dispatcher calls this when play/pause is tapped
     * in that status.
     */
    public void retryPlayback() {
        if (getPlayerStatus() == 4) {
            PlayerManager.getInstance().retry();
        }
    }

    public void seekToPosition(long position) {
        Log.i(logTag, "seekTo = " + position);
        PlayerManager.getInstance().seekTo(position);
    }

    public void startPlayback() {
        Log.i(logTag, "start " + attached);
        if (!attached) {
            return;
        }
        PlayerManager.getInstance()
                .start();

    }

    @Override
    public void onMediaInfo(long duration, long postion, String lrcPath, String url, boolean fullScreen) {

    }
}
