/*
 * Wraps a player view around the shared PlayerManager singleton and the EXOPlayerControlView found
 * in its own layout. The constructor binds the child views, hands this view to the controller, and
 * builds a GestureModule. That module's volume, brightness, seek and tap callbacks come back into
 * this view's listener methods, which drive the adjust panel and the seek overlay. The play,
 * start, pause and resolution calls act only while the view is attached. Attaching registers
 * activity lifecycle callbacks that release the player on pause and rebuild it on resume;
 * detaching unregisters them and removes the internal listener.
 */
package com.mi.playerlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.AppResources;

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
import player.ui.TrialListener;

import app.player.PlayerError;
import app.player.PlayerStatusListener;

/**
 * 提供界面友好的播放能力
 */
public class EXOPlayerView extends PlayerView implements View.OnClickListener,
        ScaleChangeListener, SizeChangeListener, PlayStateListener, ProgressListener {
    private final String TAG = "EXOPlayerView";

    /**
     * Constructor context. initGesture casts it to Activity, and the lifecycle callbacks compare
     * incoming activities to it by reference, so only this view's own activity triggers create,
     * resume and pause work.
     */
    private Context context;

    /**
     * 播放引擎回调
     */
    private PlayerEventListener playerEventListener;

    /**
     * 音量/亮度手势调节面板
     */
    private LinearLayout adjustLayout;
    private ImageView adjustLogo;
    private ProgressBar adjustProgress;

    /**
     * Control bar looked up by id in bindViews. Most public setters forward to it and do nothing
     * when it is null.
     */
    private EXOPlayerControlView controller;

    /**
     * 当前时长/样式
     */
    private TextView currentText;
    private TextView durationText;
    /**
     * Reused buffer for the " / duration" text in onMediaInfo, created on the first seek update.
     */
    private StringBuilder durationBuilder;

    // 拖动方向指示
    private ImageView preSeekView;
    private ImageView nextSeekView;

    // 进度调节
    private LinearLayout seekProgressContainer;

    // 内部播放事件回调，同步控制栏状态
    private PlayerEventListener playerListener = new PlayerEventListener() {
        // Clears the controller's tell position to 0 and turns its tell flag off when playback
        // ends.
        @Override
        public void onPlayerEnd(int type) {
            Log.d(TAG, "onPlayerEnd: ");
            if (controller != null) {
                controller.setTellPos(0L);
                controller.setTell(false);
            }
        }

        @Override
        public void onPlayerPause(int type) {
            Log.d(TAG, "onPlayerPause: ");
            if (controller != null) {
                controller.showPauseTip();
            }
        }

        // With trial mode on, reports the controller's trial length to the trial listener's
        // onSeekEnd as soon as the player prepares.
        @Override
        public void onPlayerPrepare(int type) {
            if (controller.isTrialEnabled()) {
                TrialListener trialListener = controller.getOnPlayerTrialListener();
                if (trialListener != null) {
                    trialListener.onSeekEnd(controller.getTrialLength());
                }
            }
        }

        // Switches the controller to non-fullscreen status only when it is not already fullscreen,
        // so a fullscreen layout is left as it is; the pause tip is then hidden.
        @Override
        public void onPlayerStart(int type) {
            Log.d(TAG, "onPlayerStart: ");
            if (controller != null) {
                if (!controller.isFullScreen()) {
                    controller.setControllerStatus(false);
                }
                controller.hidePauseTip();
            }
        }

        @Override
        public void onPlayerBuffering(long position, long duration, int type) {}

        @Override
        public void onPlayerError(PlayerError error, int type) {}

        @Override
        public void onPlayerRelease(int type, long position, long duration) {}

        @Override
        public void onPlayerStop(int type) {
            Log.d(TAG, "onPlayerStop: ");
        }
    };

    // 视频状态回调
    private PlayerStatusListener mediaListener;

    // 播放界面点击回调监听
    private ClickControlListener playerClickListener;

    // 是否已附加到窗口
    private boolean attached;

    /**
     * 界面手势触发
     */
    private GestureModule gestureModule;

    /**
     * 自定义圆角半径
     */
    protected float radius;

    /**
     * Order matters: bindViews must set controller before bindController calls
     * controller.setExoPlayerView and before initGesture installs the controller's touch listener.
     * The context must be an Activity, because initGesture casts it.
     */
    public EXOPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
        bindController();
        initGesture();
    }

    /**
     * Releases with reset true, unlike onActivityPaused, which saves state and then releases with
     * reset false.
     */
    public void release() {
        releasePlayer(true);
    }

    public EXOPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EXOPlayerControlView getController() {
        return controller;
    }

    /**
     * These getters read from the PlayerManager singleton, so every instance of this view reports
     * the same player state.
     */
    public long getDuration() {
        return PlayerManager.getInstance().getDuration();
    }

    public int getPlayerStatus() {
        return PlayerManager.getInstance().getPlayerStatus();
    }

    public long getPosition() {
        return PlayerManager.getInstance().getPosition();
    }

    public float getSpeed() {
        return PlayerManager.getInstance().getSpeed();
    }

    public void setMediaListener(PlayerStatusListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    // 监听用户结束手势
    @Override
    public void onProgress(long progress) {
        // Runs when a seek gesture ends. It hides the overlay that onMediaInfo showed, seeks to
        // the final position and lets the pause tip show again.
        PLog.info(TAG, "endGestureProgress");
        seekProgressContainer.setVisibility(INVISIBLE);
        seekTo2(progress);
        setControllerVisible(true);
    }

    public void onRenderedFirstFrame() {
        PlayerManager.getInstance().onFirstFrameRendered();
    }

    // 音量改变通知
    @Override
    public void onScaleChanged(int max, int current) {
        setControllerVisible(false);

        // The icon is set only when the panel goes from invisible to visible, so a panel that is
        // already showing keeps its current icon until hideAdjustPanel runs on ACTION_UP.
        if(adjustLayout.getVisibility() == INVISIBLE){
            adjustLogo.setImageResource(R.drawable.ic_volume);
            adjustLayout.setVisibility(VISIBLE);
        }

        // Scales current/max to 0–100 for the bar. For example, max 15 and current 6 give 6/15*100
        // = 40. When max is 0, the floating division gives infinity or NaN, which the int cast
        // turns into Integer.MAX_VALUE or 0.
        float position = (float) ((current * 1.0) / (max * 1.0) * 100);
        PLog.info(TAG, "setVolumePosition " + max + " - " + current + "-" + position);
        adjustProgress.setProgress((int) position);
    }

    public void setControllerBg(Drawable bg) {
        controller.setBackground(bg);
    }

    @Override
    public void onShow() {
        // A tap first goes to the click listener, if one is set, and then to the controller's
        // onScreenTap.
        Log.i(TAG, "onTapListener");
        if (playerClickListener != null) {
            playerClickListener.onShow();
        }
        if (controller != null) {
            controller.onScreenTap();
        }
    }

    @Override
    public void onDoubleTap() {
        // Acts only in fullscreen: status 3 pauses and status 2 starts. Any other status, or a tap
        // outside fullscreen, does nothing.
        Log.i(TAG, "onDoubleListener getPlayerStatus = " + getPlayerStatus());
        if (controller.isFullScreen()) {
            if (getPlayerStatus() == 3) {
                pausePlayback();
            } else if (getPlayerStatus() == 2) {
                startPlayback();
            }
        }
    }

    @Override
    public void onSizeChanged2(int max, int current) {
        setControllerVisible(false);

        if(adjustLayout.getVisibility() == INVISIBLE){
            adjustLogo.setImageResource(R.drawable.ic_brightness);
            adjustLayout.setVisibility(VISIBLE);
        }

        // Uses the brightness value as the progress directly, with none of the percent scaling
        // done in onScaleChanged; max is only logged.
        adjustProgress.setProgress(current);
        PLog.info(TAG, "setBrightnessPosition " + max + " - " + current);
    }

    @Override
    public void onMediaInfo(long offset, long lastPosition, String posString, String durationString, boolean isNegative) {
        // Shows the seek overlay while the gesture moves, with the position text and " /
        // duration". offset and lastPosition are not used here.
        setControllerVisible(false);

        if (durationBuilder == null) {
            durationBuilder = new StringBuilder();
        }

        // delete clamps its end index to the current length, so passing the capacity empties the
        // buffer whatever it holds.
        durationBuilder.delete(0, durationBuilder.capacity());
        durationBuilder.append(" / ").append(durationString);

        // Exactly one arrow is visible: the back arrow when isNegative is true, otherwise the
        // forward arrow.
        preSeekView.setVisibility(isNegative ? VISIBLE : GONE);
        nextSeekView.setVisibility(isNegative ? GONE : VISIBLE);

        seekProgressContainer.setVisibility(VISIBLE);
        currentText.setText(posString);
        durationText.setText(durationBuilder);
    }

    /**
     * Turns the pause tip off while an adjust or seek overlay is up, and back on when the gesture
     * ends.
     */
    private void setControllerVisible(boolean isVisible) {
        if (controller != null)
            controller.setPauseTipVisible(isVisible);
    }

    public void setOnPlayerControlListener(PlayerControlListener listener) {
        controller.setOnPlayerControlListener(listener);
    }

    public void setOnPlayerEventListener(PlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    private void hideAdjustPanel() {
        adjustLayout.setVisibility(INVISIBLE);
        setControllerVisible(true);
    }

    private void setLargeTextSize() {
        // 调整后的底部文字样式
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.INSTANCE.getDimenOffset(R.dimen.detail_text_size_px48));
        currentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.INSTANCE.getDimenOffset(R.dimen.detail_text_size_px48));
    }

    private void setSmallTextSize() {
        // 调整后的底部文字样式
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.INSTANCE.getDimenOffset(R.dimen.detail_text_size_px36));
        currentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppResources.INSTANCE.getDimenOffset(R.dimen.detail_text_size_px36));
    }

    /**
     * Fullscreen uses the px48 text dimension and windowed mode uses px36, for both the current
     * and duration texts.
     */
    private void updateTextSize(boolean fullScreen) {
        if (fullScreen) {
            setLargeTextSize();
        } else {
            setSmallTextSize();
        }
    }

    /**
     * Keeps the text size and the controller layout in step. Its only caller here is
     * handleInvokeAction action 1004.
     */
    private void setControllerStatus(boolean fullScreen) {
        updateTextSize(fullScreen);
        controller.setControllerStatus(fullScreen);
    }

    private void bindController() {
        // initData runs on the singleton each time a view of this class is constructed.
        PlayerManager.getInstance().initData();
        controller.setExoPlayerView(this);
    }

    /**
     * The module is created once per view. Its progress callback sends seeks through seekTo2 and
     * reads duration and position from the manager. The touch listener goes on the controller
     * rather than on this view, so touches reach gesture handling through the controller.
     */
    private void initGesture() {
        if (gestureModule == null) {
            gestureModule = new GestureModule((Activity) context);
            gestureModule.setProgressCallback(new GestureModule.PlaybackProgress() {
                @Override
                public void seekTo(long pos) {
                    seekTo2(pos);
                }

                @Override
                public long getDuration() {
                    return EXOPlayerView.this.getDuration();
                }

                @Override
                public long getPosition() {
                    return EXOPlayerView.this.getPosition();
                }
            });
        }
        gestureModule.setOverlayCallback(this);
        gestureModule.setSeekCallback(this);
        gestureModule.setBrightnessListener(this);
        gestureModule.setVolumeListener(this);
        controller.setOnTouchListener(touchListener);
    }

    /**
     * These callbacks are registered on the Application, so they fire for every activity. Created,
     * resumed and paused also require the activity to be this view's context; the other callbacks
     * check only that the activity is alive.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            if (!ActivityUtils.isActivityAlive(activity) | activity != context) {
                return;
            }
            PLog.info(TAG, "onActivityCreated");
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (!ActivityUtils.isActivityAlive(activity) | activity != context) {
                return;
            }
            PLog.info(TAG, "onActivityResumed = " + getPlayerStatus());
            // Status 6 makes resume rebuild the player through initPlayer and then call the
            // manager's resume.
            if (getPlayerStatus() == 6) {
                initPlayer();
                PlayerManager.getInstance().resume();
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (!ActivityUtils.isActivityAlive(activity) | activity != context) {
                return;
            }
            PLog.info(TAG, "onActivityPaused = " + getPlayerStatus());
            // For status 3, 7 or 2, the player state is saved before releasePlayer(false), so it
            // is captured while the player still exists.
            if (getPlayerStatus() == 3 || getPlayerStatus() == 7
                    || getPlayerStatus() == 2) {
                PlayerManager.getInstance().savePlayerState();
                releasePlayer(false);
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            PLog.info(TAG, "onActivityStopped = " + getPlayerStatus());
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // This does not compare the activity with context, so the gesture module is released
            // when any living activity is destroyed.
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            if (gestureModule != null) {
                gestureModule.release();
            }
            Log.i(TAG, "onActivityDestroyed");
        }
    };

    /**
     * Order: attach the status listener, add the external event listener, init the manager, bind
     * the resulting player to this view, then add the internal listener that keeps the controller
     * in sync.
     */
    private void initPlayer() {
        PLog.info(TAG, "initPlayer");
        PlayerManager.getInstance().attachSource(mediaListener);
        PlayerManager.getInstance().addEventListener(playerEventListener);
        PlayerManager.getInstance().init();
        setPlayer(PlayerManager.getInstance().getPlayer());
        PlayerManager.getInstance().addEventListener(playerListener);
    }

    /**
     * All ids are looked up in this view's own inflated layout. The resize mode is set to fit, so
     * video keeps its aspect ratio inside the frame.
     */
    private void bindViews() {
        durationText = findViewById(R.id.duration_seek_progress);
        currentText = findViewById(R.id.current_seek_progress);
        controller = findViewById(R.id.exo_controller);

        adjustLayout = findViewById(R.id.ll_adjust);
        adjustLogo = findViewById(R.id.iv_adjust_logo);
        adjustProgress = findViewById(R.id.pb_adjust_progress);

        controller.setVisibility(VISIBLE);
        preSeekView = findViewById(R.id.pre_seek);
        nextSeekView = findViewById(R.id.next_seek);

        seekProgressContainer = findViewById(R.id.seek_progress_container);
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    /**
     * Does nothing before onAttachedToWindow, and always asks for initialisation (needInit true).
     */
    public void playVideo(String url, long progress, boolean autoStart) {
        if (!attached) {
            return;
        }
        playVideoInternal(url, progress, autoStart, true);
    }

    public void playVideoInternal(String url, long progress, boolean autoStart, boolean needInit) {
        PLog.info(TAG, "play " + attached);
        if (!attached) {
            return;
        }
        if (controller != null) {
            // The pause tip is hidden before the player is rebuilt and the video prepared.
            controller.hidePauseTip();
        }
        initPlayer();
        PlayerManager.getInstance().prepareVideo(url, progress, autoStart, needInit, 2);
    }

    /**
     * Always starts playback automatically, from the given position.
     */
    public void playVideoAt(String url, long position) {
        Log.i(TAG, "play " + attached);
        if (!attached) {
            return;
        }
        playVideo(url, position, true);
    }

    /**
     * Removes the external event listener and the status listener. The internal playerListener is
     * removed only in onDetachedFromWindow.
     */
    public void releasePlayer(boolean reset) {
        Log.i(TAG, "releasePlayer");
        PlayerManager.getInstance().releasePlayer(reset);
        PlayerManager.getInstance().detachSource(mediaListener);
        PlayerManager.getInstance().removeEventListener(playerEventListener);
    }

    public void addPlayerEventListener(PlayerEventListener listener) {
        if (PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().addEventListener(listener);
        }
    }

    public void removeMediaListener(PlayerStatusListener listener) {
        if (PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().detachSource(listener);
        }
    }

    /**
     * Retries only when the status is 4; otherwise nothing happens.
     */
    public void retryPlayback() {
        if (getPlayerStatus() == 4) {
            PlayerManager.getInstance().retry();
        }
    }

    /**
     * Seeks from gestures, onProgress and the gesture progress callback all pass through here to
     * the manager.
     */
    public void seekTo2(long positionMs) {
        Log.i(TAG, "seekTo = " + positionMs);
        PlayerManager.getInstance().seekTo(positionMs);
    }

    /**
     * 用于控制用户手动点击播放界面的点击行为回调处理
     */
    public void setOnPlayerClickListener(@NonNull ClickControlListener l) {
        // The listener goes to the controller and is also kept here for onShow and onClick.
        if (controller != null) {
            controller.setOnPlayerClickListener(l);
        }
        this.playerClickListener = l;
    }

    public void startPlayback() {
        Log.i(TAG, "start " + attached);
        if (!attached) {
            return;
        }
        PlayerManager.getInstance().start();
        if (controller != null) {
            controller.hidePauseTip();
        }
    }

    public void pausePlayback() {
        Log.i(TAG, "pause " + attached);
        if (!attached) {
            return;
        }
        PlayerManager.getInstance().pause();
        if (controller != null) {
            controller.showPauseTip();
        }
    }

    /**
     * Windowed or locked: ACTION_DOWN triggers onShow, and the event goes to PlayerView's own
     * onTouchEvent, whose result is returned. Fullscreen and unlocked: every event goes to the
     * gesture module and is consumed.
     */
    protected final OnTouchListener touchListener = (v, event) -> {
        Log.d(TAG, "onTouch: ");
        if (!controller.isFullScreen() || controller.isLocked()) {
            // Masking with ACTION_MASK strips the pointer-index bits, so multi-touch down events
            // still compare equal.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                onShow();
            }
            return super.onTouchEvent(event);
        }
        // 手势控制
        if (gestureModule != null) {
            gestureModule.handleTouchEvent(event);
        }
        // When the finger lifts, the gesture is closed and the adjust panel is hidden, which also
        // brings the pause tip back.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            Log.i(TAG, "ACTION_UP");
            if (gestureModule != null) {
                gestureModule.onGestureEnd();
            }
            hideAdjustPanel();
        }
        return true;
    };

    /**
     * While attached, swaps only the data source on the existing player; nothing is reinitialised
     * here.
     */
    public void changeResolution(String url) {
        Log.i(TAG, "changeResolution " + attached);
        if (!attached) {
            return;
        }
        PlayerManager.getInstance().setDataSource(url);
    }

    @Override
    protected void onAttachedToWindow() {
        // Sets the attached gate that the play, start, pause and resolution calls check. Lifecycle
        // callbacks are registered only if the context resolves to an Activity.
        super.onAttachedToWindow();
        PLog.info(TAG, "onAttachedToWindow");
        attached = true;

        Activity activity = ActivityUtils.toActivity(getContext());
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    public void onClick(View v) {
        if (playerClickListener != null) {
            playerClickListener.onClick(v);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the lifecycle callbacks and removes the internal listener. Clearing attached
        // makes later play, start and pause calls return early.
        super.onDetachedFromWindow();
        PLog.info(TAG, "onDetachedFromWindow");

        Activity activity = ActivityUtils.toActivity(getContext());
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        PlayerManager.getInstance().removeEventListener(playerListener);
        attached = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setOutlineProvider(new RoundRectOutlineProvider(w, h, radius));
        setClipToOutline(true);
    }

    public void setNextEnable(boolean enable) {
        if (controller != null) {
            controller.setNextEnable(enable);
        }
    }

    public void setOnOrientationListener(OrientationListener l) {
        if (controller != null) {
            controller.setOnOrientationListener(l);
        }
    }

    public void setPreviousEnable(boolean enable) {
        PLog.info(TAG, "setPreviousEnable = " + enable);
        if (controller != null) {
            controller.setPreviousEnable(enable);
        }
    }

    public void setRadius(float r) {
        // The new radius takes effect only when onSizeChanged builds the next outline.
        this.radius = r;
        requestLayout();
    }

    public void setRepeatMode(int repeatMode) {
        if (PlayerManager.getInstance() != null) {
            PlayerManager.getInstance().setRepeatMode(repeatMode);
        }
    }

    public void setSpeed(float speed) {
        PlayerManager.getInstance().setSpeed(speed);
    }

    public void setTellPos(long tellPos) {
        PLog.info(TAG, "setTellPos =  " + tellPos);
        if (controller != null) {
            controller.setTellPos(tellPos);
        }
    }

    public void setTrialEnable(boolean enable) {
        if (controller != null) {
            controller.setTrialEnable(enable);
        }
    }

    public void setTrialLength(long length) {
        if (controller != null) {
            controller.setTrialLength(length);
        }
    }

    public void setVideoTitle(String title) {
        if (controller != null) {
            controller.setVideoTitle(title);
        }
    }

    public void setVipType(int vipType) {
        if (controller != null) {
            controller.setVipType(vipType);
        }
    }

    public int getRepeatMode() {
        if (PlayerManager.getInstance() != null) {
            return PlayerManager.getInstance().getRepeatMode();
        }
        // Falls back to 1 when the manager has no instance.
        return 1;
    }

    public void setOnPlayerTrialListener(TrialListener l) {
        if (controller != null) {
            controller.setOnPlayerTrialListener(l);
        }
    }

    /**
     * Always returns a non-null bundle; the action code is read from "invoke_common_action".
     * Actions 1002, 1003, 1004 and 1008 act and return early, and unknown codes return an empty
     * bundle. Action 1001 adds the lock state and then, like 1007, goes on to back handling below
     * the switch.
     */
    public Bundle handleInvokeAction(Bundle param) {
        Bundle result = new Bundle();
        // A null param or controller returns the empty bundle without reading any action.
        if (param == null || controller == null)
            return result;
        int actionType = param.getInt("invoke_common_action");
        Log.d(TAG, "invoke: action = " + actionType);
        switch (actionType) {
            case 1001: {
                // 判断是否锁屏
                boolean isLock = controller.isLocked();
                Log.d(TAG, "invoke: lock = " + isLock);
                result.putBoolean("is_screen_lock", isLock);
                break;
            }
            case 1007: {
                break;
            }
            case 1002: {
                controller.unlock();
                return result;
            }
            case 1003: {
                controller.hideLock();
                return result;
            }
            case 1004: {
                boolean fullScreen = param.getBoolean("screen_statue");
                setControllerStatus(fullScreen);
                return result;
            }
            case 1008: {
                String playError = param.getString("play_error_msg");
                controller.showPlayError(playError);
                return result;
            }
            default:
                return result;
        }
        // 主动消费掉回退
        boolean isConsumeBack = controller.handleBack();
        // Reached only by actions 1001 and 1007; the key records whether controller.handleBack
        // consumed the back press.
        result.putBoolean("is_consume_back", isConsumeBack);
        return result;
    }
}
