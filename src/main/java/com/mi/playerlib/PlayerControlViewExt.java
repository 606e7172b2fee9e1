/*
 * Extends ExoPlayer's PlayerControlView with two position checks that run on each progress update.
 * One is a trial limit that notifies a TrialListener once; the other is a tell position that jumps
 * playback to the end once and calls a Callback. The base view's time bar, its position and
 * duration views and its private progress runnable are exposed as protected fields for subclasses.
 * Each check fires at most once until it is re-armed through setTrialEnable or setTell(false).
 */
package com.mi.playerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.TimeBar;

import java.lang.reflect.Field;

import player.ui.Callback;
import player.ui.TrialListener;

public class PlayerControlViewExt extends PlayerControlView {
    private TrialListener trialListener;
    private Callback tellEventListener;
    protected long tellPos;
    private boolean tellDone;
    private boolean trialEnabled;
    private long trialLength;
    private boolean trialTriggered;
    // The served PlayerControlView keeps these private; the subclasses use them by these names.
    protected TimeBar timeBar;
    protected TextView positionView;
    protected TextView durationView;
    protected Runnable updateProgressAction;


    public PlayerControlViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindBaseViews();
    }

    public PlayerControlViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindBaseViews();
    }

    private void bindBaseViews() {
        timeBar = findViewById(com.google.android.exoplayer2.ui.R.id.exo_progress);
        positionView = findViewById(com.google.android.exoplayer2.ui.R.id.exo_position);
        durationView = findViewById(com.google.android.exoplayer2.ui.R.id.exo_duration);
        // Reads the base class's private field by reflection; if the field can't be found or read,
        // subclasses get a no-op runnable instead of null.
        try {
            Field field = PlayerControlView.class.getDeclaredField("updateProgressAction");
            field.setAccessible(true);
            updateProgressAction = (Runnable) field.get(this);
        } catch (ReflectiveOperationException e) {
            updateProgressAction = () -> { };
        }
        // The served view reports each progress update through this listener.
        setProgressUpdateListener((position, bufferedPosition) -> onUpdateProgress());
    }

    /**
     * A hook for play/pause button clicks; the served PlayerControlView handles those clicks
     * itself and reports them through the ControlDispatcher, so it doesn't call this.
     */
    protected void onPlaybackClick(View v) {
    }

    /**
     * Trial example: with trialLength 300000 ms, a position of 300500 ms calls onSeekStart(300000)
     * once. Tell example: with tellPos 90000 and duration 100000, playback seeks to 100000 once
     * the position reaches 90000. A tellPos of 0, or one not below the duration, never fires; that
     * includes ExoPlayer's negative unknown duration.
     */
    protected void onUpdateProgress() {
        if (getPlayer() == null) {
            return;
        }
        long position = this.getPlayer().getCurrentPosition();
        long duration = this.getPlayer().getDuration();
        if (isTrialEnabled() && this.trialLength > 0L && !this.trialTriggered && this.trialListener != null && position >= this.trialLength) {
            this.trialListener.onSeekStart(this.trialLength);
            this.trialTriggered = true;
        }

        if (this.tellPos > 0L && this.tellPos < duration && position >= this.tellPos && !this.tellDone) {
            this.tellDone = true;
            this.getPlayer().seekTo(duration);
            if (this.tellEventListener != null) {
                this.tellEventListener.onReady();
            }
        }

    }

    /**
     * Also clears trialTriggered, so a trial that is enabled again can notify again.
     */
    public void setTrialEnable(boolean enable) {
        this.trialEnabled = enable;
        this.trialTriggered = false;
    }

    public boolean isTrialEnabled() {
        return this.trialEnabled;
    }

    public TrialListener getOnPlayerTrialListener() {
        return this.trialListener;
    }

    public long getTrialLength() {
        return this.trialLength;
    }

    public void setOnPlayerTrialListener(TrialListener listener) {
        this.trialListener = listener;
    }

    public void setOnTellEventListener(Callback listener) {
        this.tellEventListener = listener;
    }

    /**
     * Passing true marks the tell as already done, so it won't fire; passing false re-arms it.
     */
    public void setTell(boolean tell) {
        this.tellDone = tell;
    }

    public void setTellPos(long tellPos) {
        this.tellPos = tellPos;
    }

    public void setTrialLength(long trialLength) {
        this.trialLength = trialLength;
    }
}
