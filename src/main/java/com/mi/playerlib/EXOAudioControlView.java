/*
 * Drives an audio player control panel: it binds the shared player from PlayerManager, shows
 * title, logo, position and duration, and spins the logo while playback runs. Play/pause taps go
 * through ControlDispatcherImpl and onPlaybackClick, and prev/next taps go through onControlClick,
 * each ending in a call on the PlayerControlListener given to setOnPlayerControlListener. A
 * PlayerStatusListener attached in initPlayer pauses or resumes the spin as PlayerManager's status
 * changes. Leaving the window removes that listener and ends the spin. initPlayer must be called
 * before the player and status updates reach this view.
 */
package com.mi.playerlib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.util.Util;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.businesslib.view.textview.RollTextView;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.Formatter;
import java.util.Locale;

import player.ui.ClickControlListener;
import player.ui.OrientationListener;
import player.ui.PlayerController;
import player.ui.PlayerControlListener;
import app.player.PlayerStatusListener;

public class EXOAudioControlView extends PlayerControlViewExt implements PlayerController {

    private static final String TAG = "EXOAudioControlView";

    private NetCircleImageView logoView;
    private TextView durationText;
    private DefaultTimeBar progressBar;
    private RollTextView titleView;
    private TextView positionText;
    private ImageView prevButton;
    private ImageView nextButton;
    private Context context;
    /**
     * Set as the control dispatcher in initViews, so the base controls send play/pause, seek,
     * repeat, shuffle and stop requests through ControlDispatcherImpl.
     */
    private ControlDispatcherImpl dispatcher;
    private PlayerControlListener controlListener;
    /**
     * Created once during construction through initViews, so the pause and resume helpers can use
     * it without a null check.
     */
    private ObjectAnimator logoAnimator;
    private EXOAudioView audioView;

    public EXOAudioControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EXOAudioControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews must run before bindClickListeners, because the buttons are only looked up
        // there and would still be null.
        initViews();
        bindClickListeners();
    }

    /**
     * One full turn every 5000 ms at constant speed, repeating without end. The null check keeps a
     * second call from replacing an animator that may be running.
     */
    private void initAnimator() {
        if (logoAnimator == null) {
            logoAnimator = ObjectAnimator.ofFloat(logoView, "rotation", 0, 360);
            logoAnimator.setDuration(5000);
            logoAnimator.setInterpolator(new LinearInterpolator());
            logoAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            logoAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
    }

    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * bindClickListeners uses it.
     */
    private OnClickListener clickListener = v -> onControlClick(v);

    private void bindClickListeners() {
        prevButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    private void initViews() {
        progressBar = findViewById(R.id.exo_progress);
        logoView = findViewById(R.id.iv_audio_logo);
        titleView = findViewById(R.id.tv_audio_name);
        prevButton = findViewById(R.id.iv_prev);

        nextButton = findViewById(R.id.iv_next);
        positionText = findViewById(R.id.exo_position);
        durationText = findViewById(R.id.exo_duration);
        dispatcher = new ControlDispatcherImpl();
        this.setControlDispatcher(dispatcher);
        initAnimator();
    }

    /**
     * Matches the clicked view's id against the two buttons and forwards the click to a callback
     * on the control listener. While no listener is set, the click has no effect.
     */
    private void onControlClick(View view) {
        if (view.getId() == R.id.iv_prev) {
            if (controlListener != null) {
                controlListener.onNextClick();
            }
        } else if (view.getId() == R.id.iv_next) {
            if (controlListener != null) {
                controlListener.onReplayClick();
            }
        }
    }

    @Override
    public void setControllerBg(Drawable bg) {

    }

    /**
     * Swaps the icon as well as the enabled flag, so a disabled button also looks disabled.
     * setPreviousEnable follows the same pattern.
     */
    @Override
    public void setNextEnable(boolean enable) {
        ImageView next = nextButton;
        next.setEnabled(enable);
        next.setImageResource(enable ? R.drawable.ic_audio_next : R.drawable.ic_audio_next_disable);
    }

    @Override
    public void setOnOrientationListener(OrientationListener orientationListener) {

    }

    public void setOnPlayerClickListener(ClickControlListener clickControlListener) {

    }

    @Override
    public void setOnPlayerControlListener(PlayerControlListener playerControlListener) {
        controlListener = playerControlListener;
    }

    @Override
    public void setPreviousEnable(boolean enable) {
        ImageView prev = prevButton;
        prev.setEnabled(enable);
        prev.setImageResource(enable ? R.drawable.ic_audio_prevous : R.drawable.ic_audio_prevous_disable);
    }

    /**
     * Makes a new builder and formatter on each call and formats milliseconds with ExoPlayer's
     * time helper. The helper rounds to whole seconds and leaves out hours under one hour, so
     * 65400 ms becomes 65 s and is shown as 01:05.
     */
    public void setProgressDuration(long duration) {
        TextView durationText1 = durationText;
        StringBuilder durationFormatBuilder = new StringBuilder();
        final Formatter durationFormatter = new Formatter(durationFormatBuilder, Locale.getDefault());
        durationText1.setText(Util.getStringForTime(durationFormatBuilder, durationFormatter, duration));
    }

    /**
     * Formats the text as setProgressDuration does, moves the time bar to the same position, then
     * enables the bar so it accepts scrubbing.
     */
    public void setProgressPosition(long position) {
        TextView positionText1 = positionText;
        StringBuilder positionFormatBuilder = new StringBuilder();
        final Formatter positionFormatter = new Formatter(positionFormatBuilder, Locale.getDefault());
        positionText1.setText(Util.getStringForTime(positionFormatBuilder, positionFormatter, position));
        progressBar.setPosition(position);
        progressBar.setEnabled(true);
    }

    /**
     * Both views must sit in parents whose layout params are MarginLayoutParams, or the casts
     * throw. Full style hides the title and makes prev/next INVISIBLE, which keeps their space. It
     * also grows the logo from 156 to 202 units, scaled by ScreenAdapter, and widens the bar's
     * margins. Setting the params back is what applies the changes.
     */
    public void setUIStyle(boolean isFull) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();

        if (isFull) {
            titleView.setVisibility(View.GONE);
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
            params.width = ScreenAdapter.scaleToDevice(202.0F);
            params.height = ScreenAdapter.scaleToDevice(202.0F);
            params.bottomMargin = ScreenAdapter.scaleToDevice(8.0F);
            params.topMargin = ScreenAdapter.scaleToDevice(4.0F);
            params1.leftMargin = ScreenAdapter.scaleToDevice(15.0F);
            params1.rightMargin = ScreenAdapter.scaleToDevice(15.0F);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            params.width = ScreenAdapter.scaleToDevice(156.0F);
            params.height = ScreenAdapter.scaleToDevice(156.0F);
            params.bottomMargin = ScreenAdapter.scaleToDevice(0.0F);
            params.topMargin = ScreenAdapter.scaleToDevice(14.0F);
            params1.leftMargin = ScreenAdapter.scaleToDevice(12.0F);
            params1.rightMargin = ScreenAdapter.scaleToDevice(12.0F);
        }
        logoView.setLayoutParams(params);
        progressBar.setLayoutParams(params1);
    }

    /**
     * The placeholder is set before the URL is handed to the image view.
     */
    public void setVideoLogo(String url) {
        NetCircleImageView imageView = logoView;
        imageView.setPlaceholder(R.drawable.ic_auduo_default_logo);
        imageView.setImageUrl(url);
    }

    public void setEXOAudioView(EXOAudioView audioView) {
        this.audioView = audioView;
    }

    @Override
    public void setVideoTitle(String title) {
        TextView textView = titleView;
        textView.setText(title);
    }

    @Override
    public void setVipType(int vipType) {
    }

    /**
     * Only dispatchSetPlayWhenReady adds its own logic. Each other override passes the request
     * straight to the player and returns true to mark it handled.
     */
    private class ControlDispatcherImpl extends DefaultControlDispatcher {
        @Override
        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            Log.i(TAG, "dispatchSetPlayWhenReady " + playWhenReady + " PlaybackState = " + player.getPlaybackState());
            if (PlayerManager.getInstance().getPlayerStatus() == 4) {
                PlayerManager.getInstance().retry();
                if (controlListener != null) {
                    controlListener.onTitleClick();
                }
                return false;
            }
            player.setPlayWhenReady(playWhenReady);
           if (playWhenReady) {
                if (controlListener != null) {
                    controlListener.onTitleClick();
                }
            } else {
                if (controlListener != null) {
                    controlListener.onMoreClick();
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
        public boolean dispatchSetShuffleModeEnabled(
                Player player, boolean shuffleModeEnabled) {
            player.setShuffleModeEnabled(shuffleModeEnabled);
            return true;
        }

        @Override
        public boolean dispatchStop(Player player, boolean reset) {
            player.stop(reset);
            return true;
        }
    }

    /**
     * Held in a field so that the same instance goes to attachSource in initPlayer and to
     * detachSource on detach, which lets the removal match. Status 2, 4, 5 or 6 pauses the spin,
     * and 3 resumes or starts it. Any other status leaves it as it is.
     */
    private PlayerStatusListener statusListener = new PlayerStatusListener() {
        @Override
        public void onStatusChanged(int oldStatus, int status) {
            Logger.info(TAG, "status = " + status);
            if (status == 2 || status == 4 || status == 5 || status == 6) {
                pauseAnimator();
            } else if (status == 3) {
                resumeAnimator();
            }
        }
    };

    /**
     * A null player is only logged and is still passed to setPlayer. The status listener is
     * attached in either case.
     */
    public void initPlayer() {
        Logger.info(TAG, "initPlayerBack");
        SimpleExoPlayer player = PlayerManager.getInstance().getPlayer();
        if (player == null) {
            Logger.info(TAG, "play == null");
        }
        this.setPlayer(player);
        PlayerManager.getInstance().attachSource(statusListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending the animator leaves isStarted false, so if a status 3 arrives later,
        // resumeAnimator starts the spin again from the beginning.
        PlayerManager.getInstance().detachSource(statusListener);
        stopAnimator();
    }

    private void pauseAnimator() {
        // Only a started animator is paused. A status that arrives before the first start leaves
        // it idle, so resumeAnimator later starts it instead of resuming it.
        if (logoAnimator.isStarted())
            logoAnimator.pause();
    }

    private void resumeAnimator() {
        // Resumes the rotation when paused and starts it when it never started, so repeated
        // status 3 events do not restart it while running.
        if (logoAnimator.isPaused()) {
            logoAnimator.resume();
        } else if (!logoAnimator.isStarted()) {
            logoAnimator.start();
        }
    }

    private void stopAnimator() {

        // The null check guards against detach running before the animator exists.
        if (logoAnimator != null) {
            logoAnimator.end();
        }
    }

    @Override
    protected void onPlaybackClick(View v) {
        // The base class handles the click first, then the listener is told: onMoreClick() for pause, onTitleClick()
        // for play.
        super.onPlaybackClick(v);
        if (v.getId() == R.id.exo_pause) {
            if (controlListener != null) {
                controlListener.onMoreClick();
            }
        } else if (v.getId() == R.id.exo_play) {
            if (controlListener != null) {
                controlListener.onTitleClick();
            }
        }
    }
}
