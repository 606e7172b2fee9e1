/*
 * Hosts the audio control panel inside a frame layout and forwards the controller calls to it.
 * Construction inflates the layout, keeps the inner EXOAudioControlView and links it back to this
 * view. It then asks PlayerManager to set up its data and calls the empty onSetup hook. initPlayer
 * passes on to the control view, which binds the shared player. A playback event listener can be
 * registered with PlayerManager through setPlaybackListener and is removed on detach.
 */
package com.mi.playerlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.library.utils.Logger;

import player.ui.OrientationListener;
import player.ui.PlayerController;
import player.ui.PlayerControlListener;
import player.ui.PlayerEventListener;

public class EXOAudioView extends FrameLayout implements PlayerController, View.OnClickListener {
    private PlayerEventListener playbackListener;
    private final String tag = "EXOAudioView";

    private EXOAudioControlView controlView;
    private boolean attached;

    public EXOAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null listener is ignored and the earlier one is kept. Each call replaces the earlier
     * listener in PlayerManager, and the stored listener is removed on detach.
     */
    public void setPlaybackListener(PlayerEventListener playbackListener) {
        if (playbackListener == null)
            return;
        if (this.playbackListener != null)
            PlayerManager.getInstance().removeEventListener(this.playbackListener);
        this.playbackListener = playbackListener;
        PlayerManager.getInstance().addEventListener(playbackListener);
    }

    /**
     * The control view does the binding: it sets the player and attaches its status listener to
     * PlayerManager.
     */
    public void initPlayer() {
        Logger.info(tag, "initPlayerBack");
        controlView.initPlayer();
    }

    public void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this frame, so
        // findViewById can find the control view right after.
        LayoutInflater.from(getContext()).inflate(R.layout.exo_audio_view, this, true);
        controlView = findViewById(R.id.audio_control_view);
        controlView.setEXOAudioView(this);
    }


    public EXOAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews has to come first because every delegating method uses controlView.
        // registerPlayer runs before onSetup, so an overriding onSetup sees the manager's data
        // already set up.
        initViews();
        registerPlayer();
        onSetup();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(tag, "onAttachedToWindow");
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(tag, "onDetachedFromWindow");
        attached = false;
        // Only the manager registration is removed and the field keeps the listener. After the
        // view is attached again, the listener is not registered until setPlaybackListener is
        // called with a listener.
        PlayerManager.getInstance().removeEventListener(playbackListener);

    }

    public void registerPlayer() {
        PlayerManager.getInstance().initData();
    }

    public void onSetup() {
    }

    public void releasePlayer() {
        // Clears the player from the control view only. Its status listener stays attached to
        // PlayerManager until the control view leaves the window.
        controlView.setPlayer(null);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setControllerBg(Drawable bg) {
        controlView.setControllerBg(bg);
    }

    @Override
    public void setNextEnable(boolean enable) {
        controlView.setNextEnable(enable);
    }

    @Override
    public void setOnOrientationListener(OrientationListener orientationListener) {
        controlView.setOnOrientationListener(orientationListener);
    }

    @Override
    public void setOnPlayerControlListener(PlayerControlListener playerControlListener) {
        controlView.setOnPlayerControlListener(playerControlListener);
    }

    @Override
    public void setPreviousEnable(boolean enable) {
        controlView.setPreviousEnable(enable);
    }

    public void setProgressDuration(long duration) {
        controlView.setProgressDuration(duration);
    }

    public void setProgressPosition(long position) {
        controlView.setProgressPosition(position);
    }

    @Override
    public void setTellPos(long pos) {
        controlView.setTellPos(pos);
    }

    public void setUIStyle(boolean isFull) {
        controlView.setUIStyle(isFull);
    }

    public void setVideoLogo(String url) {
        controlView.setVideoLogo(url);
    }

    @Override
    public void setVideoTitle(String title) {
        controlView.setVideoTitle(title);
    }

    @Override
    public void setVipType(int type) {
    }


}
