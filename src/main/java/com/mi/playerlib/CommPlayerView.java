/*
 * Hosts one of two concrete video player views inside a FrameLayout and exposes it through the
 * PlayerUi interface. The constructor reads player_style from the XML attributes, and
 * switchPlayerType builds either an AiPlayerView-backed or an EXOPlayerView-backed wrapper, adding
 * its view as the bottom child that fills the frame. Most PlayerUi calls then pass straight to
 * that wrapper, usually behind a null check. Extra actions, as in lockScreen and showControls,
 * travel as Bundles with an action code under invoke_common_action through the wrapper's
 * invokeExtra, and boolean answers come back in the returned Bundle. Layout and
 * controller-visibility helpers cast the wrapper's view back to the concrete class that the same
 * playerStyle selected.
 */
package com.mi.playerlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import player.ui.ClickControlListener;
import player.ui.OrientationListener;
import player.ui.PlayerEventListener;
import player.ui.PlayerControlListener;
import player.ui.PlayerUi;
import player.ui.TrialListener;
import app.player.PlayerStatusListener;

/**
 * Serves as both the container and the PlayerUi facade: callers drive either player through one
 * API while the real player view lives as this frame's child at index 0.
 */
public class CommPlayerView extends FrameLayout implements PlayerUi {

    /**
     * The active wrapper; the constructor always creates it, and it is replaced only when
     * switchPlayerType sees a new type, which removes the old view first.
     */
    private PlayerUi player;
    /**
     * Starts at 0, so the first switchPlayerType(2) counts as a change and builds a wrapper; the
     * layout, size and visibility helpers act only while it equals 2.
     */
    private int playerType;
    /**
     * Read once in the constructor and never reassigned, so the value that chose the wrapper is
     * also the one later used to decide which view class player.getView() is cast to.
     */
    private int playerStyle;

    /**
     * Kept for the wrapper factories, which inflate their layouts from it after the superclass
     * constructor has run.
     */
    private Context context;

    public CommPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, which reads the attributes and builds the
        // player.
        this(context, attrs, 0);
    }

    private void initPlayer() {
        // switchPlayerType is private and called only from here, so the type is 2 after
        // construction.
        switchPlayerType(2);
    }

    /**
     * Acts only for type 2 and only when it differs from the current type, so a repeated call with
     * 2 keeps the existing wrapper, its view and every listener registered on it.
     */
    private void switchPlayerType(int newPlayerType) {
        if (newPlayerType == 2) {
            if (this.playerType != newPlayerType) {
                // On the first call player is still null, so there is no view to remove.
                if (player != null) {
                    //先remove掉之前的
                    removeView(player.getView());
                }

                // style 2 uses AiPlayerView, any other style uses EXOPlayerView
                if (playerStyle == 2) {
                    AiPlayerWrapper playerWrapper = createAiPlayer();
                    // FrameLayout.LayoutParams extends MarginLayoutParams, which setPlayerSize
                    // relies on when it casts these params back.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    // Index 0 places the player beneath any other children of this frame; explicit
                    // params are needed because the wrapper inflated its view with a null root,
                    // leaving it without layout params of its own.
                    addView(playerWrapper.getView(), 0, params);
                    player = playerWrapper;
                } else {
                    // With no player_style attribute the default 1 lands here, so EXOPlayerView is
                    // the fallback.
                    ExoPlayerWrapper playerWrapper = createExoPlayer();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    addView(playerWrapper.getView(), 0, params);
                    player = playerWrapper;
                }
            }
        }

        // Recorded even when nothing was built, so a type other than 2 would keep the wrapper in
        // place but make the type-gated helpers return null or do nothing.
        this.playerType = newPlayerType;
    }

    public CommPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only the CommPlayerStyle attributes are read; the TypedArray is recycled at once because
        // it is a pooled resource that must not be used after recycle.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommPlayerStyle);
        playerStyle = typedArray.getInteger(R.styleable.CommPlayerStyle_player_style, 1);
        typedArray.recycle();

        // Both context and playerStyle must be set before initPlayer: the factories inflate from
        // context and switchPlayerType branches on playerStyle.
        this.context = context;
        initPlayer();
    }

    public void setVideoLogo(String logoPath) {
    }

    /**
     * Builds a one-entry request, the action code under invoke_common_action, which lockScreen,
     * isScreenLocked, isConsumeBack, showControls and setControllerScreenStatus send through the
     * wrapper's invokeExtra; the Exo wrapper passes it to handleInvokeAction.
     */
    private Bundle createCommonActionBundle(int action) {
        Bundle bundle = new Bundle();
        bundle.putInt("invoke_common_action", action);
        return bundle;
    }

    /**
     * Each factory inflates inside the wrapper's constructor, so the view exists before
     * switchPlayerType attaches it.
     */
    private AiPlayerWrapper createAiPlayer() {
        return new AiPlayerWrapper(context);
    }

    private ExoPlayerWrapper createExoPlayer() {
        return new ExoPlayerWrapper(context);
    }

    @Override
    public void startPlayback(String videoUrl, long startPos, int orientation) {
        // Unguarded, unlike most forwarders; it relies on the constructor having built player,
        // which every completed construction does.
        player.startPlayback(videoUrl, startPos, orientation);
    }

    @Override
    public void addEventListener(PlayerEventListener playerEventListenerListener) {
        // Like most forwarders below, this becomes a silent no-op when no wrapper exists.
        if (player != null) {
            player.addEventListener(playerEventListenerListener);
        }
    }

    @Override
    public void setDataSource(String url) {
        if (player != null) {
            player.setDataSource(url);
        }
    }

    @Override
    public void attachSource(PlayerStatusListener mediaListener) {
        if (player != null) {
            player.attachSource(mediaListener);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void removeEventListener(PlayerEventListener playerEventListenerListener) {
        if (player != null) {
            player.removeEventListener(playerEventListenerListener);
        }
    }

    @Override
    public void detachSource(PlayerStatusListener mediaListener) {
        if (player != null) {
            player.detachSource(mediaListener);
        }
    }

    @Override
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        // -1 stands for "no player", below any real duration; getPlayerStatus and getPosition use
        // the same value.
        return -1;
    }

    /**
     * Returns the hosted player view's params, not this frame's, or null when playerType is not 2;
     * the object returned is the view's live instance, so changing it and then requesting layout
     * resizes the player.
     */
    public ViewGroup.LayoutParams getPlayerLayoutParams() {
        if (playerType == 2) {
            if (playerStyle == 2) {
                // The cast matches because the same playerStyle picked AiPlayerWrapper in
                // switchPlayerType.
                AiPlayerView view = (AiPlayerView) player.getView();
                return view.getLayoutParams();
            } else {
                EXOPlayerView view = (EXOPlayerView) player.getView();
                return view.getLayoutParams();
            }
        }
        return null;
    }

    @Override
    public int getPlayerStatus() {
        if (player != null) {
            return player.getPlayerStatus();
        }

        return -1;
    }

    @Override
    public long getPosition() {
        if (player != null) {
            return player.getPosition();
        }
        return -1;
    }

    @Override
    public Bundle invokeExtra(Bundle bundle) {
        if (player != null) {
            player.invokeExtra(bundle);
        }
        return null;
    }

    /**
     * this is extra interface method to lock screen of playerView
     *
     */
    public void lockScreen() {
        // Action 1003 is sent only when a wrapper exists, and whatever Bundle comes back is
        // ignored.
        Bundle bundle = createCommonActionBundle(1003);
        if (player != null) {
            player.invokeExtra(bundle);
        }
    }

    /**
     * 判断是否锁屏
     */
    public boolean isScreenLocked() {
        // Unlike lockScreen this calls player without a null check, and a null reply from the
        // wrapper yields false.
        Bundle bundle = createCommonActionBundle(1001);
        Bundle result = player.invokeExtra(bundle);
        if (result != null) {
            // Bundle.getBoolean returns false when the key is missing, so a reply without
            // is_screen_lock also yields false.
            return result.getBoolean("is_screen_lock");
        }
        return false;
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public boolean isConsumeBack() {
        // Same request-and-read pattern as isScreenLocked, with action 1007 and the
        // is_consume_back key; a null reply or a missing key both give false.
        Bundle bundle = createCommonActionBundle(1007);
        Bundle result = player.invokeExtra(bundle);
        if (result != null) {
            return result.getBoolean("is_consume_back");
        }
        return false;
    }

    public void setPlayerSize(int width, int height) {
        // Resizes the hosted player view, not this frame, and does nothing unless playerType is 2;
        // width and height are pixel sizes or LayoutParams constants such as MATCH_PARENT.
        if (playerType == 2) {
            if (playerStyle == 2) {
                AiPlayerView view = (AiPlayerView) player.getView();
                // The cast holds because switchPlayerType attached the view with
                // FrameLayout.LayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                // Passing the params back through setLayoutParams requests a new layout, which
                // changing the fields alone would not; for example setPlayerSize(1280, 720)
                // replaces both MATCH_PARENT values and the player takes 1280 by 720 pixels inside
                // the frame.
                view.setLayoutParams(layoutParams);
            } else {
                EXOPlayerView view = (EXOPlayerView) player.getView();
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 重试
     */
    @Override
    public void retry() {
        if (player != null) {
            player.retry();
        }
    }

    /**
     * 显示操作栏
     */
    public void showControls() {
        // Action 1002 goes out only when a wrapper exists; the reply is discarded.
        Bundle bundle = createCommonActionBundle(1002);
        if (player != null) {
            player.invokeExtra(bundle);
        }
    }

    @Override
    public void prepare2(String url, long startPos, boolean playNow, int orientation) {
        // Unguarded like startPlayback; playNow is handed to the wrapper's view unchanged, while
        // both wrappers leave orientation unused.
        player.prepare2(url, startPos, playNow, orientation);
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void setControllerBg(Drawable drawable) {
        if (player != null) {
            player.setControllerBg(drawable);
        }
    }

    /**
     * 横竖屏切换
     */
    public void setControllerScreenStatus(boolean screenStatus) {
        // The request carries action 1004 plus the boolean under the screen_statue key, and is
        // sent without a null check and without reading the reply.
        Bundle bundle = createCommonActionBundle(1004);
        bundle.putInt("invoke_common_action", 1004);
        bundle.putBoolean("screen_statue", screenStatus);
        player.invokeExtra(bundle);
    }

    /**
     * hide or show controller
     */
    public void setControllerVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE, and acts only when
        // playerType is 2.
        if (playerType == 2) {
            if (playerStyle == 2) {
                AiPlayerView view = (AiPlayerView) player.getView();
                view.getController().setControllerVisibility(visibility);
            } else {
                EXOPlayerView view = (EXOPlayerView) player.getView();
                FrameLayout controller = view.getController();
                // Only the controller's direct children change, not the controller FrameLayout
                // itself; with View.GONE each child vanishes while the empty container stays in
                // the layout, and deeper descendants keep their own visibility values.
                for (int i = 0; i < controller.getChildCount(); i++) {
                    controller.getChildAt(i).setVisibility(visibility);
                }
            }
        }
    }

    @Override
    public void setNextEnable(boolean enable) {
        if (player != null) {
            player.setNextEnable(enable);
        }
    }

    @Override
    public void setOnOrientationListener(OrientationListener orientationListener) {
        if (player != null) {
            player.setOnOrientationListener(orientationListener);
        }
    }

    @Override
    public void setOnPlayerClickListener(ClickControlListener playerControlListener) {
        if (player != null) {
            player.setOnPlayerClickListener(playerControlListener);
        }
    }

    @Override
    public void setOnPlayerControlListener(PlayerControlListener playerControlListener) {
        if (player != null) {
            player.setOnPlayerControlListener(playerControlListener);
        }
    }

    @Override
    public void setOnPlayerTrialListener(TrialListener trialListener) {
        if (player != null) {
            player.setOnPlayerTrialListener(trialListener);
        }
    }

    @Override
    public void setPreviousEnable(boolean enable) {
        if (player != null) {
            player.setPreviousEnable(enable);
        }
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (player != null) {
            player.setRepeatMode(repeatMode);
        }
    }

    @Override
    public void setRoundCorner(float dpadius) {
        if (player != null) {
            player.setRoundCorner(dpadius);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void setTellPos(long pos) {
        if (player != null) {
            player.setTellPos(pos);
        }
    }

    @Override
    public void setTrialEnable(boolean enable) {
        if (player != null) {
            player.setTrialEnable(enable);
        }
    }

    @Override
    public void setTrialLength(long length) {
        if (player != null) {
            player.setTrialLength(length);
        }
    }

    @Override
    public void setVideoTitle(String videoTitle) {
        if (player != null) {
            player.setVideoTitle(videoTitle);
        }
    }

    @Override
    public void setVipType(int vipType) {
        if (player != null) {
            player.setVipType(vipType);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public int getRepeatMode() {
        // getRepeatMode and getSpeed call player without a null check, unlike getDuration and
        // getPosition.
        return player.getRepeatMode();
    }

    @Override
    public float getSpeed() {
        return player.getSpeed();
    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * Maps each PlayerUi call onto AiPlayerView's own method names and holds the view it inflated;
     * that view is what switchPlayerType attaches and the layout helpers cast back.
     */
    private class AiPlayerWrapper implements PlayerUi {
        private Context context;
        private AiPlayerView aiPlayerView;

        public AiPlayerWrapper(Context context) {
            this.context = context;
            // Inflating with a null root returns the layout root unattached and without XML layout
            // params; the cast requires the root element of ai_player_view to be an AiPlayerView,
            // or construction fails with ClassCastException.
            aiPlayerView = (AiPlayerView) LayoutInflater.from(context).inflate(R.layout.ai_player_view, null);
        }

        @Override
        public void startPlayback(String videoUrl, long startPos, int orientation) {
            // Only the URL and start position reach the view; orientation is not used.
            aiPlayerView.playUrl(videoUrl, startPos);
        }

        @Override
        public void addEventListener(PlayerEventListener playerEventListenerListener) {
            aiPlayerView.addPlayerEventListener(playerEventListenerListener);
        }

        @Override
        public void setDataSource(String url) {
            aiPlayerView.changeResolution(url);
        }

        @Override
        public void attachSource(PlayerStatusListener mediaListener) {
            aiPlayerView.setPlayerCallback(mediaListener);
        }

        @Override
        public void stop() {
            aiPlayerView.releasePlayerFully();
        }

        @Override
        public void removeEventListener(PlayerEventListener playerEventListenerListener) {
            aiPlayerView.setOnPlayerEventListener(playerEventListenerListener);
        }

        @Override
        public void detachSource(PlayerStatusListener mediaListener) {
            aiPlayerView.addPlayerCallback(mediaListener);
        }

        @Override
        public long getDuration() {
            return aiPlayerView.getDuration();
        }

        @Override
        public int getPlayerStatus() {
            return aiPlayerView.getPlayerStatus();
        }

        @Override
        public long getPosition() {
            return aiPlayerView.getPosition();
        }

        @Override
        public int getRepeatMode() {
            return aiPlayerView.getRepeatMode();
        }

        @Override
        public float getSpeed() {
            return aiPlayerView.getSpeed();
        }

        @Override
        public View getView() {
            return aiPlayerView;
        }

        @Override
        public void prepare2(String url, long startPos, boolean playAut, int orientation) {
            aiPlayerView.playUrlWithPosition(url, startPos, playAut);
        }

        @Override
        public Bundle invokeExtra(Bundle bundle) {
            return aiPlayerView.onSaveState(bundle);
        }

        @Override
        public void pause() {
            aiPlayerView.pausePlayback();
        }

        @Override
        public void retry() {
            aiPlayerView.retryPlayback();
        }

        @Override
        public void seekTo(long time) {
            aiPlayerView.seekToPosition(time);
        }

        @Override
        public void setControllerBg(Drawable drawable) {
            aiPlayerView.setControllerBg(drawable);
        }

        @Override
        public void setNextEnable(boolean enable) {
            aiPlayerView.setNextEnable(enable);
        }

        @Override
        public void setOnOrientationListener(OrientationListener orientationListener) {
            aiPlayerView.setOnOrientationListener(orientationListener);
        }

        @Override
        public void setOnPlayerClickListener(ClickControlListener playerControlListener) {
            aiPlayerView.setOnPlayerClickListener(playerControlListener);
        }

        @Override
        public void setOnPlayerControlListener(PlayerControlListener playerControlListener) {
            aiPlayerView.setOnPlayerControlListener(playerControlListener);
        }

        @Override
        public void setOnPlayerTrialListener(TrialListener trialListener) {

        }

        @Override
        public void setPreviousEnable(boolean enable) {
            aiPlayerView.setPreviousEnable(enable);
        }

        @Override
        public void setRepeatMode(int repeatMode) {
            aiPlayerView.setRepeatMode(repeatMode);
        }

        @Override
        public void setRoundCorner(float dpadius) {
            // The radius value is passed as given; no dp-to-pixel conversion happens in this
            // wrapper.
            aiPlayerView.setRadius(dpadius);
        }

        @Override
        public void setSpeed(float speed) {
            aiPlayerView.setSpeed(speed);
        }

        @Override
        public void setTellPos(long pos) {
            aiPlayerView.setTellPos(pos);
        }

        @Override
        public void setTrialEnable(boolean enable) {

        }

        @Override
        public void setTrialLength(long length) {

        }

        @Override
        public void setVideoTitle(String videoTitle) {
            aiPlayerView.setVideoTitle(videoTitle);
        }

        @Override
        public void setVipType(int vipType) {

        }

        @Override
        public void start() {
            aiPlayerView.startPlayback();
        }
    }

    /**
     * Maps each PlayerUi call onto EXOPlayerView's method names; its invokeExtra hands the action
     * Bundles from CommPlayerView to handleInvokeAction and returns that method's reply.
     */
    private class ExoPlayerWrapper implements PlayerUi {
        private EXOPlayerView exoPlayerView;
        private Context context;

        public ExoPlayerWrapper(Context context) {
            this.context = context;
            // Same unattached inflation as the Ai wrapper, so the root of exo_player_view must be
            // an EXOPlayerView and CommPlayerView supplies the layout params when it adds the
            // view.
            this.exoPlayerView = (EXOPlayerView) LayoutInflater.from(context).inflate(R.layout.exo_player_view, null);
        }

        @Override
        public void startPlayback(String videoUrl, long startPos, int orientation) {
            exoPlayerView.playVideoAt(videoUrl, startPos);
        }

        @Override
        public void addEventListener(PlayerEventListener playerEventListenerListener) {
            exoPlayerView.addPlayerEventListener(playerEventListenerListener);
        }

        @Override
        public void setDataSource(String url) {
            exoPlayerView.changeResolution(url);
        }

        @Override
        public void attachSource(PlayerStatusListener mediaListener) {
            exoPlayerView.setMediaListener(mediaListener);
        }

        @Override
        public void stop() {
            exoPlayerView.release();
        }

        @Override
        public void removeEventListener(PlayerEventListener playerEventListenerListener) {
            exoPlayerView.setOnPlayerEventListener(playerEventListenerListener);
        }

        @Override
        public void detachSource(PlayerStatusListener mediaListener) {
            exoPlayerView.removeMediaListener(mediaListener);
        }

        @Override
        public long getDuration() {
            return exoPlayerView.getDuration();
        }

        @Override
        public int getPlayerStatus() {
            return exoPlayerView.getPlayerStatus();
        }

        @Override
        public long getPosition() {
            return exoPlayerView.getPosition();
        }

        @Override
        public int getRepeatMode() {
            return exoPlayerView.getRepeatMode();
        }

        @Override
        public float getSpeed() {
            return exoPlayerView.getSpeed();
        }

        @Override
        public View getView() {
            return exoPlayerView;
        }

        @Override
        public void prepare2(String url, long startPos, boolean playNow, int orientation) {
            // playNow is forwarded to playVideo while orientation is unused, matching
            // startPlayback, which passes only the URL and start position.
            exoPlayerView.playVideo(url, startPos, playNow);
        }

        @Override
        public Bundle invokeExtra(Bundle bundle) {
            return exoPlayerView.handleInvokeAction(bundle);
        }

        @Override
        public void pause() {
            exoPlayerView.pausePlayback();
        }

        @Override
        public void retry() {
            exoPlayerView.retryPlayback();
        }

        @Override
        public void seekTo(long time) {
            exoPlayerView.seekTo2(time);
        }

        @Override
        public void setControllerBg(Drawable drawable) {
            exoPlayerView.setControllerBg(drawable);
        }

        @Override
        public void setNextEnable(boolean enable) {
            exoPlayerView.setNextEnable(enable);
        }

        @Override
        public void setOnOrientationListener(OrientationListener orientationListener) {
            exoPlayerView.setOnOrientationListener(orientationListener);
        }

        @Override
        public void setOnPlayerClickListener(ClickControlListener playerControlListener) {
            exoPlayerView.setOnPlayerClickListener(playerControlListener);
        }

        @Override
        public void setOnPlayerControlListener(PlayerControlListener playerControlListener) {
            exoPlayerView.setOnPlayerControlListener(playerControlListener);
        }

        @Override
        public void setOnPlayerTrialListener(TrialListener trialListener) {
            exoPlayerView.setOnPlayerTrialListener(trialListener);
        }

        @Override
        public void setPreviousEnable(boolean enable) {
            exoPlayerView.setPreviousEnable(enable);
        }

        @Override
        public void setRepeatMode(int repeatMode) {
            exoPlayerView.setRepeatMode(repeatMode);
        }

        @Override
        public void setRoundCorner(float dpadius) {
            // As in the Ai wrapper, the value reaches setRadius unconverted.
            exoPlayerView.setRadius(dpadius);
        }

        @Override
        public void setSpeed(float speed) {
            exoPlayerView.setSpeed(speed);
        }

        @Override
        public void setTellPos(long pos) {
            exoPlayerView.setTellPos(pos);
        }

        @Override
        public void setTrialEnable(boolean enable) {
            exoPlayerView.setTrialEnable(enable);
        }

        @Override
        public void setTrialLength(long length) {
            exoPlayerView.setTrialLength(length);
        }

        @Override
        public void setVideoTitle(String videoTitle) {
            exoPlayerView.setVideoTitle(videoTitle);
        }

        @Override
        public void setVipType(int vipType) {
            exoPlayerView.setVipType(vipType);
        }

        @Override
        public void start() {
            exoPlayerView.startPlayback();
        }
    }
}
