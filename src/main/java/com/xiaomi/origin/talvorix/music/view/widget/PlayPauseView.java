/*
 * An image button that switches between playing and paused on each click once
 * setOnPlayPauseListener has installed its click handler. It keeps a playing flag and the view's
 * selected state in step and reports each change to a PlayPauseListener. showPlaying and
 * showPaused set the display without calling the listener, so callers can match it to playback
 * started elsewhere.
 */
package com.xiaomi.origin.talvorix.music.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

public class PlayPauseView extends AppCompatImageButton {

    private boolean enabled = true;
    private boolean playing;

    public interface PlayPauseListener {
        void play();

        void pause();
    }

    private PlayPauseListener listener;

    public PlayPauseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayPauseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * This is separate from View.setEnabled: when false, the button stays clickable but clicks are
     * ignored.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void showPaused() {
        setPlaying(false);
        setSelected(false);
    }

    public void showPlaying() {
        setPlaying(true);
        setSelected(true);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setOnPlayPauseListener(PlayPauseListener listener) {
        ///传入暂停，播放的回调方法。
        this.listener = listener;
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!enabled) {
                    return;
                }
                // The state is flipped before the listener runs, so isPlaying already reports the
                // new state inside play or pause.
                if (isPlaying()) {
                    showPaused();
                    if (PlayPauseView.this.listener != null) {
                        PlayPauseView.this.listener.pause();
                    }
                } else {
                    showPlaying();
                    if (PlayPauseView.this.listener != null) {
                        PlayPauseView.this.listener.play();
                    }
                }
            }
        });
    }
}
