/*
 * Wraps one shared ExoPlayer behind the Player2 interface: a lazily created singleton builds the
 * player in init(), turns a URL into a DASH, SmoothStreaming, HLS or progressive media source, and
 * drives prepare, seek, play and pause. ExoPlayer state callbacks are turned into a status code
 * kept in the PlayerStatusTracker (2 pause, 3 play, 4 stop, 5 end, 6 release, 7 prepare, 8
 * buffering) and a coarser state field, and the resulting events go to weakly held event
 * listeners. Audio focus is requested when playback starts and abandoned on error or release;
 * losing focus pauses and regaining it can resume. init() must run before play, pause or start,
 * and destroy() drops the player, status holder and listeners, so init() is needed again
 * afterwards. Static helpers also start and stop the app's player service by class name.
 */
package com.mi.playerlib;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.fenrerex.lantarex.PLog;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.NumberUtils;

import app.core.CollectionUtils;
import player.ui.Player2;
import player.ui.PlayerEventListener;
import app.player.PlayerError;
import app.player.PlayerStatus;
import app.player.PlayerStatusListener;
import app.player.PlayerStatusTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public class PlayerManager implements Player2 {
    private static PlayerManager instance;
    private SimpleExoPlayer player;
    //记录播放时间
    private long savedPosition;
    private long savedDuration;
    private int savedWindowIndex;
    /**
     * initData sets this to true, the save paths copy it from the player, and resume and retry
     * apply it again after re-preparing.
     */
    private boolean playWhenReady;
    /**
     * Applied again by every playVideo call; setRepeatMode and the save paths keep it in step with
     * the player.
     */
    private int repeatMode;
    /** The screen that plays (1: the video detail page), set by that screen. */
    private int playScene;
    /**
     * URL of the last prepareVideo call, which resume plays again.
     */
    private String mediaUrl;
    /**
     * Listeners are held weakly: a collected listener leaves an empty reference in the list, and
     * the notify loops skip it until it is removed.
     */
    private List<WeakReference<PlayerEventListener>> playerListeners;
    private List<WeakReference<PlayerStatusListener>> renderListeners;
    /**
     * Created by init and set to null by destroy; pause and start write to it whenever a player
     * exists, so init must run before them.
     */
    private PlayerStatus statusHolder;
    private static final String TAG = "PlayerManager";
    /**
     * Set to true by seekTo; callers clear it with setSeek(false).
     */
    private boolean seeking;
    /**
     * Kept so retry can prepare the same source again without rebuilding it from a URL.
     */
    private MediaSource mediaSource;
    /**
     * Built on the first focus request and reused, so abandonAudioFocus hands back the same
     * request object; destroy clears it.
     */
    private AudioFocusRequest audioFocusRequest;
    /**
     * Returned by getPlayerStatus while no status holder exists.
     */
    private final int defaultStatus = -1;
    /**
     * True when focus was lost while already paused, so a later focus gain leaves playback paused.
     */
    boolean pausedByFocus = false;

    /**
     * Runs the consumer on each live render listener in list order, skipping null entries and
     * listeners that have been collected.
     */
    private void notifyRenderListeners(Consumer<PlayerStatusListener> consumer) {
        if (CollectionUtils.isEmpty(renderListeners)) {
            return;
        }
        for (int i = 0; i < renderListeners.size(); i++) {
            WeakReference<PlayerStatusListener> currentRef = renderListeners.get(i);
            if (null == currentRef) {
                continue;
            }
            PlayerStatusListener playerStatusListener = currentRef.get();
            if (null != playerStatusListener) {
                consumer.accept(playerStatusListener);
            }
        }
    }

    /**
     * Passed to the focus request together with a Handler, so focus changes are delivered on that
     * handler's thread.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> onAudioFocusChanged(focusChange);


    /**
     * Only status 3 (playing) and 2 (paused) lead to a reaction, so a loss while preparing or
     * buffering changes nothing. Example: playing, focus lost → flag false and pause(), which sets
     * status 2 at once; on gain the status is 2 and the flag false → start(). If playback was
     * already paused when focus was lost, the flag becomes true and a gain leaves it paused.
     */
    private void onAudioFocusChanged(int focusChange) {
        int playerStatus = getPlayerStatus();
        PLog.info(TAG, "onAudioFocusChange  focusChange : " + focusChange + " playerStatus : " + playerStatus);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (playerStatus == 3) {
                    pausedByFocus = false; //失去焦点时正在播放，暂停播放
                    pause();
                } else if (playerStatus == 2) {
                    pausedByFocus = true; //失去焦点前已暂停，重新获得焦点时不恢复播放
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                //如果是失去焦点以后暂停的
                if (playerStatus == 2 && !pausedByFocus) {
                    start();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new source for the URL and prepares it; with resetPosition true the player also
     * resets its state and starts from the source's default position, unless the seek below moves
     * it. playWhenReady and repeat mode are applied before the seek. getInstance() is this same
     * singleton.
     */
    private void playVideo(String url, boolean playWhenReady, int windowIndex, long positionMs, boolean resetPosition) {
        Logger.info(TAG, "playVideo private positionMs " + positionMs + " mRepeatMode = " + repeatMode);
        Uri uri = Uri.parse(url);
        mediaSource = buildMediaSource(uri);
        PlayerManager.getInstance().getPlayer().prepare(mediaSource, resetPosition, resetPosition);
        //控制播放状态
        PlayerManager.getInstance().getPlayer().setPlayWhenReady(playWhenReady);
        //循环播放,按需配置
        PlayerManager.getInstance().getPlayer().setRepeatMode(repeatMode);
        // -1 表示不跳转播放位置
        if (positionMs != -1L) {
            PlayerManager.getInstance().getPlayer().seekTo(windowIndex, positionMs);
        }
    }

    /**
     * 请求焦点
     */
    private void requestAudioFocus() {
        AudioManager mAudioManager = (AudioManager) AppConfig.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // new Handler() binds to the calling thread's Looper, so that thread needs one; the
        // handler is used only when the request is built for the first time.
        Handler mFocusHandler = new Handler();
        AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        if (audioFocusRequest == null) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(mPlaybackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(audioFocusListener, mFocusHandler)
                    .build();
        }
        int result = mAudioManager.requestAudioFocus(audioFocusRequest);
        int playerStatus = getPlayerStatus();
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (playerStatus == 2) {
                start();
            }
        } else if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED || result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            if (playerStatus == 3) {
                start();
            }
        }
    }

    /**
     * Does nothing for a null context; otherwise broadcasts an Intent that carries only the given
     * action.
     */
    public static void sendBroadcastAction(Context context, String action) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }

    /**
     * The service class is looked up by name at run time; if it is absent, the exception is
     * printed and no service starts. mediaId is sent as a String while the list id, index and
     * media type keep their numeric types.
     */
    public static void startPlayerService(Context context, long mediaId, int mediaType, long playListId, String ci, int position, boolean shouldUpdateMediaHistory) {

        try {
            Intent intent = new Intent(context, Class.forName("com.xiaomi.children.video.service.PlayerService"));
            intent.putExtra("mediaId", String.valueOf(mediaId));
            intent.putExtra("ci", ci);
            intent.putExtra("playListId", playListId);
            intent.putExtra("index", position);
            intent.putExtra("mediaType", mediaType);
            intent.putExtra("mediaHistory", shouldUpdateMediaHistory);
            context.startService(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭服务
     */
    public static void stopPlayerService(Context context) {
        // Looks up the same class name as startPlayerService; if the class is missing, the
        // exception is printed and nothing is stopped.
        try {
            Intent intent = new Intent(context, Class.forName("com.xiaomi.children.video.service.PlayerService"));
            context.stopService(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void notifyEvent(int eventCode) {
        notifyListeners(eventCode, null);
    }

    /**
     * Event codes match the status codes: 3 start, 2 pause, 7 prepare, 9 error, 8 buffering, 5
     * end, 4 stop, 6 release. The focus calls sit inside the loop, so they run once per live
     * listener and never when no listener is registered; for example, with two listeners a start
     * event requests focus twice.
     */
    private void notifyListeners(int eventCode, PlayerError error) {
        if (CollectionUtils.isEmpty(playerListeners)) {
            return;
        }
        for (int i = 0; i < playerListeners.size(); i++) {
            WeakReference<PlayerEventListener> currentRef = playerListeners.get(i);
            if (null == currentRef) {
                continue;
            }
            PlayerEventListener playerEventListener = currentRef.get();
            if (null == playerEventListener) {
                continue;
            }
            // 2 表示事件来自 ExoPlayer
            switch (eventCode) {
                case 3:
                    playerEventListener.onPlayerStart(2);
                    requestAudioFocus();
                    break;
                case 2:
                    playerEventListener.onPlayerPause(2);
                    break;
                case 7:
                    playerEventListener.onPlayerPrepare(2);
                    break;
                case 9:
                    playerEventListener.onPlayerError(error, 2);
                    abandonAudioFocus();
                    break;
                case 8:
                    // Position and duration are read at callback time; both are -1 once the player
                    // is gone.
                    playerEventListener.onPlayerBuffering(getInstance().getPosition(), getInstance().getDuration(), 2);
                    break;
                case 5:
                    playerEventListener.onPlayerEnd(2);
                    break;
                case 4:
                    playerEventListener.onPlayerStop(2);
                    break;
                case 6:
                    // releasePlayer sends this event before releasing the player, so position and
                    // duration are still real values here.
                    playerEventListener.onPlayerRelease(2, getInstance().getPosition(), getInstance().getDuration());
                    abandonAudioFocus();
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * Only a request built earlier by requestAudioFocus can be abandoned; without one, nothing is
     * released.
     */
    private void abandonAudioFocus() {
        AudioManager mAudioManager = (AudioManager) AppConfig.getApplication().getSystemService(Context.AUDIO_SERVICE);
        if (audioFocusRequest != null) mAudioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    //1 空闲，2 暂停，3 播放，4 结束
    // The service's play, as its callers read it (go on as audio, stop the service); the video
    // page's own play (scene 1) leaves it.
    private int state = 1;

    /**
     * Turns ExoPlayer's (playWhenReady, playbackState) pairs into status codes and events; only
     * state changes and errors are handled, and the other callbacks are empty.
     */
    private Player.EventListener playerEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        // Example: playWhenReady true with READY sets state 3 (outside scene 1), status 3 and
        // event 3, and the listeners of that event then request focus. Buffering reports prepare
        // (7) at position 0 and buffering (8) later on; a paused buffer past position 0, and a
        // paused ENDED or IDLE, report nothing.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Logger.info(TAG, "onPlayerStateChanged " + playWhenReady + " playbackState = " + playbackState + " position = " + getPosition());
            if (playWhenReady && playbackState == Player.STATE_ENDED) {
                if (playScene != 1) state = 4;
                statusHolder.setPlayerStatus(5);
                notifyEvent(5);

            } else if (playWhenReady && playbackState == Player.STATE_READY) {
                if (playScene != 1) state = 3;
                statusHolder.setPlayerStatus(3);
                notifyEvent(3);
            } else if (playWhenReady && playbackState == Player.STATE_BUFFERING) {
                if (getPosition() == 0) {
                    // Here the event goes out before the status is stored, so a listener reading
                    // getPlayerStatus inside onPlayerPrepare still sees the previous code.
                    notifyEvent(7);
                    statusHolder.setPlayerStatus(7);
                } else {
                    statusHolder.setPlayerStatus(8);
                    notifyEvent(8);
                }
            } else if (playWhenReady && playbackState == Player.STATE_IDLE) {
                // The snapshot is taken first, so resume can restart from where the player went
                // idle.
                savePlayerState();
                statusHolder.setPlayerStatus(4);
                notifyEvent(4);
            } else if (!playWhenReady && playbackState == Player.STATE_READY) {
                if (playScene != 1) state = 2;
                statusHolder.setPlayerStatus(2);
                notifyEvent(2);
            } else if (!playWhenReady && playbackState == Player.STATE_BUFFERING) {
                if (getPosition() == 0) {
                    notifyEvent(7);
                    statusHolder.setPlayerStatus(7);
                }
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Errors change neither the status holder nor state; listeners receive the wrapped
            // exception, and focus is abandoned once per listener.
            Log.i(TAG, "onPlayerError  reason " + error.type);
            notifyListeners(9, new PlayerError.ExoError(error));
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    };

    /**
     * Bound to the status holder in init; size changes and first-frame signals are forwarded to
     * every live render listener.
     */
    private PlayerStatusListener statusListener = new PlayerStatusListener() {
        @Override
        public void onStatusChanged(int width, int height) {
            onVideoSizeChanged(width, height);

        }

        @Override
        public void onRenderedFirstFrame() {
            notifyRenderListeners(PlayerStatusListener::onRenderedFirstFrame);
        }
    };

    private static void notifyVideoSizeChanged(int width, int height, PlayerStatusListener l) {
        l.onStatusChanged(width, height);
    }

    private void onVideoSizeChanged(int width, int height) {
        notifyRenderListeners(l -> notifyVideoSizeChanged(width, height, l));
    }


    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private PlayerManager() {
    }

    /**
     * Passes the first-frame signal to the status holder, which must already exist, so init has to
     * run first.
     */
    public void onFirstFrameRendered() {
        statusHolder.onRenderedFirstFrame();
    }

    /**
     * DefaultDataSourceFactory reads http(s) URIs through the HTTP factory below and handles local
     * and content URIs itself; the same transfer listener meters both.
     */
    private DataSource.Factory buildDataSourceFactory(TransferListener bandwidthMeter) {
        return new DefaultDataSourceFactory(AppConfig.getApplication(), bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * Creates a new DefaultBandwidthMeter on each call; with false, no transfer listener is
     * attached.
     */
    private DataSource.Factory buildMeteredDataSourceFactory(boolean useBandwidthMeter) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        return buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    /**
     * Util.inferContentType chooses the type from the URI's extension, so a path ending in .m3u8
     * gives HLS and one ending in .mpd gives DASH; anything unrecognised falls back to a
     * progressive source. For DASH and SmoothStreaming, segments load through the metered factory
     * and the manifest through an unmetered one.
     */
    private MediaSource buildMediaSource(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri, null);
        DataSource.Factory mediaDataSourceFactory = buildMeteredDataSourceFactory(true);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), buildMeteredDataSourceFactory(false)).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory), buildMeteredDataSourceFactory(false)).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
            default:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
        }
    }

    /**
     * Creates the single instance lazily under a class lock, checking for null both before and
     * after taking the lock.
     */
    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Whether a video is being played as sound only. This player has no such mode: a video plays
     * with its picture.
     */
    public boolean isVideoToAudio() {
        return false;
    }

    /**
     * Passes position and duration to NumberUtils.formatRatio with 2 as its last argument; without
     * a player, both values are -1.
     */
    public String getFormattedPosition() {
        return NumberUtils.formatRatio(getPosition(), getDuration(), 2);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Returns the raw coarse state code, which the is* checks below compare with 1 to 4.
     */
    public int getState() {
        return state;
    }

    public boolean isEnded() {
        return state == 4;
    }

    public boolean isPaused() {
        return state == 2;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public boolean isIdle() {
        return state == 1;
    }

    public boolean isPlaying() {
        return state == 3;
    }

    /**
     * Only sets playWhenReady; the player itself is created by init.
     */
    public void initData() {
        Logger.info(TAG, "initData");
        playWhenReady = true;
    }

    /**
     * Requires init, because it reads the player's current window. The seek goes to that current
     * window at addCurrent milliseconds, and -1 means no seek.
     */
    public void prepareVideo(String url, long addCurrent, boolean playWhenReady, boolean reset, int windowIndex) {
        mediaUrl = url;
        int currentWindowIndex = player.getCurrentWindowIndex();
        this.savedWindowIndex = currentWindowIndex;
        this.playWhenReady = playWhenReady;
        playVideo(mediaUrl, playWhenReady, currentWindowIndex, addCurrent, reset);
    }

    /**
     * The release event (6) goes out while the player still exists, so listeners read real
     * position and duration; then the status drops to 1 if asked. After that the player is
     * released and nulled, so later calls treat it as absent until init builds a new one, and the
     * holder loses its listener but stays.
     */
    public void releasePlayer(boolean isPlayerStatusInit) {
        Logger.info(TAG, "releasePlayer isPlayerStatusInit + " + isPlayerStatusInit);
        if (statusHolder != null) {
            statusHolder.setPlayerStatus(6);
            notifyEvent(6);
            if (isPlayerStatusInit) {
                state = 1;
                statusHolder.setPlayerStatus(1);
            }
        }
        if (player != null) {
            player.release();
            player.removeListener(playerEventListener);
            player = null;
        }
        if (statusHolder != null) {
            statusHolder.setListener(null);
        }
    }

    /**
     * Drops the whole list; addEventListener creates a new one when needed.
     */
    public void clearPlayerListeners() {
        if (CollectionUtils.isEmpty(playerListeners)) {
            return;
        }
        if (playerListeners != null) {
            playerListeners.clear();
            playerListeners = null;
        }
    }

    public void clearRenderListeners() {
        if (CollectionUtils.isEmpty(renderListeners)) {
            return;
        }
        if (renderListeners != null) {
            renderListeners.clear();
            renderListeners = null;
        }
    }

    /**
     * 恢复播放器播放
     */
    public void resume() {
        // Rebuilds the source from mediaUrl, prepares it with reset, then seeks to savedPosition
        // in savedWindowIndex, which is 0 in window 0 before any save. Needs an existing player.
        Logger.info(TAG, "resume ");
        playVideo(mediaUrl, playWhenReady, this.savedWindowIndex, this.savedPosition, true);
    }

    /**
     * 保存当前播放状态
     */
    public void savePlayerState() {
        // Reads through getInstance(), which is this same object, so a null player makes the call
        // a no-op.
        SimpleExoPlayer player = PlayerManager.getInstance().getPlayer();
        if (player == null) {
            return;
        }
        savedPosition = player.getCurrentPosition();
        // ExoPlayer returns C.TIME_UNSET while the duration is unknown.
        savedDuration = player.getDuration();
        savedWindowIndex = player.getCurrentWindowIndex();
        playWhenReady = player.getPlayWhenReady();
        repeatMode = this.player.getRepeatMode();
        Log.i(TAG, "savePlayerState mCurrentPosition = " + savedPosition);
        Log.i(TAG, "savePlayerState mDuration = " + savedDuration);
        Log.i(TAG, "savePlayerState mCurrentWindow = " + savedWindowIndex);
        Log.i(TAG, "savePlayerState mPlayWhenReady = " + playWhenReady);
        Log.i(TAG, "savePlayerState mRepeatMode = " + repeatMode);
    }


    public void setSeek(boolean seeking) {
        Log.i(TAG, "setSeek: seek = " + seeking);
        this.seeking = seeking;
    }

    /**
     * Sets the coarse state from outside; the ExoPlayer listener writes it only outside scene 1.
     */
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void removeEventListener(PlayerEventListener listener) {
        if (CollectionUtils.isEmpty(playerListeners)) {
            return;
        }
        for (Iterator<WeakReference<PlayerEventListener>> iterator = playerListeners.iterator(); iterator.hasNext(); ) {
            WeakReference<PlayerEventListener> currentRef = iterator.next();
            if (null == currentRef || currentRef.get() != listener) {
                continue;
            }
            iterator.remove();
            break;
        }
    }

    @Override
    public void attachSource(PlayerStatusListener renderListener) {
        if (renderListeners == null) {
            renderListeners = new ArrayList<>();
        }
        detachSource(renderListener);
        renderListeners.add(new WeakReference<>(renderListener));
    }

    @Override
    public void detachSource(PlayerStatusListener renderListener) {
        if (CollectionUtils.isEmpty(renderListeners)) {
            return;
        }
        for (Iterator<WeakReference<PlayerStatusListener>> iterator = renderListeners.iterator(); iterator.hasNext(); ) {
            WeakReference<PlayerStatusListener> currentRef = iterator.next();
            if (null == currentRef || currentRef.get() != renderListener) {
                continue;
            }
            iterator.remove();
            break;
        }
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return -1;
        }
        long duration = player.getDuration();


        return duration;
    }

    @Override
    public int getPlayerStatus() {
        int playerStatus = defaultStatus;
        if (statusHolder != null) {
            playerStatus = statusHolder.getPlayerStatus();
        }
        return playerStatus;
    }

    @Override
    public long getPosition() {
        if (null == player) {
            return -1;
        }

        return player.getCurrentPosition();
    }

    @Override
    public int getRepeatMode() {
        if (player == null) {
            return 0;
        }
        return player.getRepeatMode();
    }

    @Override
    public float getSpeed() {
        if (getPlayer() == null) {
            return 1.0f;
        }
        return getPlayer().getPlaybackParameters().speed;
    }

    @Override
    public void pause() {
        Logger.info(TAG, "pause ");
        if (PlayerManager.getInstance().getPlayer() != null) {
            PlayerManager.getInstance().getPlayer().setPlayWhenReady(false);
            statusHolder.setPlayerStatus(2);
        }
    }

    /**
     * Resets the status to idle; unlike destroy, it keeps the listeners and the status holder.
     */
    public void release() {
        releasePlayer(true);
    }

    public void play(String url, long position, boolean playWhenReady, int windowIndex) {
        prepareVideo(url, position, playWhenReady, true, windowIndex);
    }

    // Player2's start, prepare and stop calls map onto play and release.
    @Override
    public void startPlayback(String playUrl, long start, int startPosition) {
        play(playUrl, start, true, startPosition);
    }

    @Override
    public void prepare2(String playUrl, long forwardTrick, boolean playWhenReady, int startPosition) {
        play(playUrl, forwardTrick, playWhenReady, startPosition);
    }

    @Override
    public void stop() {
        release();
    }

    /** The engine takes no extra calls: the answer is an empty Bundle. */
    @Override
    public Bundle invokeExtra(Bundle params) {
        return new Bundle();
    }

    @Override
    public void addEventListener(PlayerEventListener listener) {
        if (playerListeners == null) {
            playerListeners = new ArrayList<>();
        }
        removeEventListener(listener);
        playerListeners.add(new WeakReference<>(listener));
    }

    @Override
    public void retry() {
        if (getPlayer() != null) {
            getPlayer().prepare(mediaSource, false, false);
            getPlayer().setPlayWhenReady(playWhenReady);
            getPlayer().seekTo(this.savedWindowIndex, this.savedPosition);
        }
    }

    @Override
    public void seekTo(long position) {
        if (getPlayer() != null) {
            setSeek(true);
            getPlayer().seekTo(position);
        }
    }

    @Override
    public void setDataSource(String url) {
        if (player == null) {
            return;
        }
        this.savedPosition = getPosition();
        int currentWindowIndex = player.getCurrentWindowIndex();
        this.savedWindowIndex = currentWindowIndex;
        playWhenReady = player.getPlayWhenReady();
        repeatMode = player.getRepeatMode();

        playVideo(url, this.playWhenReady, currentWindowIndex, this.savedPosition, false);
    }

    public void setPlayScene(int playScene) {
        this.playScene = playScene;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (player == null) {
            return;
        }
        player.setRepeatMode(repeatMode);
        this.repeatMode = repeatMode;
    }

    @Override
    public void setSpeed(float speed) {
        if (player == null) {
            return;
        }
        getPlayer().setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
    }

    @Override
    public void start() {
        Logger.info(TAG, "start");
        if (PlayerManager.getInstance().getPlayer() != null) {
            PlayerManager.getInstance().getPlayer().setPlayWhenReady(true);
            statusHolder.setPlayerStatus(3);
        }
    }

    /**
     * Uses the user agent "Player" with the library's default timeouts; true lets redirects cross
     * between http and https.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener listener) {
        return new DefaultHttpDataSourceFactory("Player", listener, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true);
    }

    /**
     * Creates the status holder and the player only when they are missing, and binds the status
     * listener again on every call, so it is restored after releasePlayer cleared it. The
     * ExoPlayer listener is added only when the player is created.
     */
    public void init() {
        if (statusHolder == null) {

            Logger.info(TAG, "create PlayerStatus");

            statusHolder = new PlayerStatusTracker();
        }
        statusHolder.setListener(statusListener);
        if (player == null) {

            Logger.info(TAG, "createPlayer");
            // Track selection and load control use the library defaults.
            player = new SimpleExoPlayer.Builder(AppConfig.getApplication(),
                    new DefaultRenderersFactory(AppConfig.getApplication()))
                    .setTrackSelector(new DefaultTrackSelector(AppConfig.getApplication()))
                    .setLoadControl(new DefaultLoadControl()).build();
            player.addListener(playerEventListener);
        }
    }

    /**
     * Calls release() first, so listeners still get the release event before they are cleared;
     * then every reference is dropped and focus abandoned, leaving state 1 and repeat mode at
     * PlayerConstants.initialValue.
     */
    public void destroy() {
        Logger.info(TAG, "destroy");
        release();
        clearPlayerListeners();
        clearRenderListeners();

        if (playerListeners != null) {
            playerListeners = null;
        }
        if (renderListeners != null) {
            renderListeners = null;
        }
        if (statusHolder != null) {
            statusHolder = null;
        }
        if (mediaSource != null) {
            mediaSource = null;
        }
        state = 1;
        repeatMode = PlayerConstants.initialValue;
        abandonAudioFocus();
        if (audioFocusRequest != null) {
            audioFocusRequest = null;
        }
    }

}
