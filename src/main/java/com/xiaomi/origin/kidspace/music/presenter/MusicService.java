/*
 * Bound Android service that plays a song list through one MediaPlayer and mirrors each state
 * change into a MediaSession, so media buttons and transport controls reach it. Clients bind, get
 * the instance through MusicBinder, set the song list, index and a PlaybackListener, then drive
 * playback with play or with startService actions. The session callback and onStartCommand both
 * funnel into the same private methods. Choosing a new song runs prepareSong, which prepares
 * asynchronously and lets onPrepared call play. playbackState is the shared record these methods
 * check before acting, so initPlayer sets it before any command can arrive.
 */
package com.xiaomi.origin.kidspace.music.presenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.origin.kidspace.music.model.SongEntity;
import com.xiaomi.origin.kidspace.music.receiver.BecomingNoisyReceiver;

import audio.util.AudioFocusHelper;
import app.common.KspLog;
import app.common.MathUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MusicService extends Service {
    private static final String TAG = "MusicService";
    /**
     * Index into songList of the selected song; -1 means nothing is selected and
     * getSongAtCurrentIndex then returns null. setCurrentIndex does not check it, so callers keep
     * it between 0 and size minus 1.
     */
    private int currentIndex = -1;
    private boolean singleCyclic = false;
    private String cp;
    private String contentId;
    /**
     * Set through setSongList; the service keeps the caller's reference rather than a copy.
     */
    private List<SongEntity> songList;
    private AudioFocusHelper audioFocusManager;
    /**
     * Last state pushed to the media session; most commands dereference it before touching the
     * player, so it must not be null once onCreate has run.
     */
    private PlaybackState playbackState;
    private PlaybackListener listener;
    // Set when playback was paused by an audio focus loss, so it resumes on focus gain
    private boolean pausedByFocusLoss = false;
    private MediaSession mediaSession;
    private BecomingNoisyReceiver becomingNoisyReceiver;
    /**
     * 音频焦点监听器
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = this::onAudioFocusChange;
    /**
     * Song the player was last prepared with; null after stop, release or a failed prepare, which
     * forces resumePlayback to prepare again.
     */
    private SongEntity currentSong;
    private MediaPlayer mediaPlayer;
    private int duration;
    /**
     * Guards releasePlayer, so when onDestroy calls it after an explicit release the second call
     * does nothing.
     */
    private boolean released = false;
    /**
     * Routes media session transport controls to the same private methods that onStartCommand
     * uses.
     */
    private MediaSession.Callback sessionCallback = new MediaSession.Callback() {
        @Override
        public void onPause() {
            super.onPause();
            pausePlayback();
        }

        @Override
        public void onPlay() {
            super.onPlay();
            resumePlayback();
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
            seekTo(pos);
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            skipToNext();
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            skipToPrevious();
        }

        @Override
        public void onStop() {
            super.onStop();
            stopPlayback();
        }

        // The default implementation turns media button key events into the onPlay, onPause and
        // skip callbacks above.
        @Override
        public boolean onMediaButtonEvent(@NonNull Intent mediaButtonEvent) {
            return super.onMediaButtonEvent(mediaButtonEvent);
        }
    };

    private void dispatchBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) listener.onBufferingUpdate(mp, percent);
    }

    /**
     * Pauses playback if it is currently playing.
     */
    private void pausePlayback() {
        // Only a playing player is paused; while connecting, paused or stopped nothing changes.
        if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
            mediaPlayer.pause();
            updatePlaybackState(PlaybackState.STATE_PAUSED);
        }
    }

    /**
     * 恢复播放
     */
    private void resumePlayback() {
        if (songList == null || songList.isEmpty()) return;

        SongEntity songEntity = getSongAtCurrentIndex();
        if (songEntity == null) return;
        // The skip methods set a skipping state first, so after a skip the song is always prepared
        // from the start, even when the index lands on the current song, as in a one-song list.
        // Otherwise a different entity is prepared, and the same one restarts through play from
        // where it was paused; equals here is object identity because SongEntity does not override
        // it.
        if (getPlaybackState().getState() == PlaybackState.STATE_SKIPPING_TO_NEXT
                || getPlaybackState().getState() == PlaybackState.STATE_SKIPPING_TO_PREVIOUS)
            requestPlay(songEntity);
        else if (!songEntity.equals(currentSong)) requestPlay(songEntity);
        else play();
    }

    /**
     * Resets the player to idle, loads the song URL and starts asynchronous preparation; the
     * session stays in connecting with the song's metadata until onPrepared calls play.
     */
    @TargetApi(21)
    private void prepareSong(SongEntity songEntity) {
        try {
            // Set before preparing, so resumePlayback treats this song as current even while
            // preparation runs.
            currentSong = songEntity;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(songEntity.path);
            setPlayerListeners();
            // Playback starts later in onPrepared. On IOException the song is cleared and the
            // playback state set to stopped.
            mediaPlayer.prepareAsync();

            updatePlaybackState(PlaybackState.STATE_CONNECTING);
            // Album art is left null, and the duration comes from the entity's playLength, not
            // from the player.
            mediaSession.setMetadata(buildMetadata(songEntity, null));
            if (null != listener)
                listener.onSongPrepared(songEntity);
        } catch (IOException e) {
            e.printStackTrace();
            currentSong = null;
            updatePlaybackState(PlaybackState.STATE_STOPPED);
        }
    }

    /**
     * 监听耳机拔出的广播
     */
    private void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        becomingNoisyReceiver = new BecomingNoisyReceiver();
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    private void seekTo(long pos) {
        // Seeking happens only on a player that is playing or paused; in any other state the
        // request is dropped.
        if (playbackState.getState() == PlaybackState.STATE_PLAYING ||
                playbackState.getState() == PlaybackState.STATE_PAUSED) {
            // Clamps into the range 0 to duration: with a 180000 ms track, -500 becomes 0 and
            // 200000 becomes 180000. The play call below means a seek made while paused resumes
            // playback.
            if (pos < 0) pos = 0;
            else if (pos > mediaPlayer.getDuration()) pos = mediaPlayer.getDuration();

            mediaPlayer.seekTo((int) pos);
            play();
        }
    }

    private void setPlayerListeners() {
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        // Completion is only reported to the listener; moving on to another song is left to it.
        mediaPlayer.setOnCompletionListener(this::dispatchCompletion);
        mediaPlayer.setOnBufferingUpdateListener(this::dispatchBufferingUpdate);
    }

    /**
     * Updates the playback state of the {@link android.media.session.MediaSession}.
     *
     * @param state The new state to PlaybackState in.
     */
    @TargetApi(21)
    private void updatePlaybackState(int state) {
        // A new state is built each time with the same action set, speed 1 and the position from
        // getCurrentPosition, which at this point still sees the previous state.
        playbackState = new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY_PAUSE
                        | PlaybackState.ACTION_PAUSE
                        | PlaybackState.ACTION_PLAY
                        | PlaybackState.ACTION_STOP
                        | PlaybackState.ACTION_SKIP_TO_NEXT
                        | PlaybackState.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackState.ACTION_SEEK_TO
                        | PlaybackState.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(state, getCurrentPosition(), 1)
                .build();
        mediaSession.setPlaybackState(playbackState);
        mediaSession.setActive(state != PlaybackState.STATE_NONE && state != PlaybackState.STATE_STOPPED);
    }

    @TargetApi(21)
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaSession = new MediaSession(this, "com.miui.childmode.music");
        mediaSession.setCallback(sessionCallback);

        // Player and session already exist because this call writes to the session; it gives
        // playbackState a value before any command reads it.
        updatePlaybackState(PlaybackState.STATE_NONE);
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        registerBecomingNoisyReceiver();
        audioFocusManager = new AudioFocusHelper();
    }

    /**
     * 播放下一首
     */
    private void skipToNext() {
        if (songList == null || songList.isEmpty()) return;
        updatePlaybackState(PlaybackState.STATE_SKIPPING_TO_NEXT);
        // Steps forward and floorMod keeps the index inside the list. Because of the skipping
        // state set just before, resumePlayback prepares the song anew.
        currentIndex = MathUtils.floorMod(currentIndex + 1, songList.size());
        resumePlayback();
    }

    /**
     * 播放上一首
     */
    @TargetApi(21)
    private void skipToPrevious() {
        if (songList == null || songList.isEmpty()) return;
        updatePlaybackState(PlaybackState.STATE_SKIPPING_TO_PREVIOUS);
        currentIndex = MathUtils.floorMod(currentIndex - 1, songList.size());
        resumePlayback();
    }

    private void stopPlayback() {
        // Stop followed by reset leaves the player idle. Clearing currentSong makes the next
        // resume prepare the song again, and focus is given up since nothing plays.
        mediaPlayer.stop();
        mediaPlayer.reset();
        currentSong = null;
        updatePlaybackState(PlaybackState.STATE_STOPPED);
        audioFocusManager.abandonFocus(audioFocusListener);
    }

    private void unregisterBecomingNoisyReceiver() {
        if (null != becomingNoisyReceiver) {
            unregisterReceiver(becomingNoisyReceiver);
            becomingNoisyReceiver = null;
        }
    }

    @TargetApi(21)
    private MediaMetadata buildMetadata(SongEntity song, Bitmap icon) {
        return new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, song.title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, song.artistName)
                .putString(MediaMetadata.METADATA_KEY_ALBUM, song.albumName)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, song.duration)
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, icon)
                .build();
    }

    /**
     * Any focus loss, including a duckable one, pauses playback. pausedByFocusLoss records whether
     * music was actually playing, so only that case restarts when focus returns; other focus codes
     * are ignored.
     */
    private void onAudioFocusChange(int i) {
        KspLog.error(TAG, "MusicService focusChange: " + i);
        switch (i) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                if (pausedByFocusLoss) {
                    // Cleared after resuming, so a later focus gain with no loss before it does
                    // not start playback.
                    play();
                    pausedByFocusLoss = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus: pause, remembering whether playback was active
                if (playbackState.getState() == PlaybackState.STATE_PLAYING) pausedByFocusLoss = true;
                pausePlayback();
                break;
        }

    }

    private void dispatchCompletion(MediaPlayer mp) {
        if (null != listener)
            listener.onCompletion(mp);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        KspLog.error(TAG, "onBind");
        // Returns a new binder for each bind, and every one of them gives back this same service
        // instance.
        return new MusicBinder();
    }

    public void releasePlayer() {
        // onDestroy also calls this method, so the flag makes the second call return at once.
        if (released) return;
        released = true;
        // Order: the player is stopped, reset and released, the list and selection are cleared,
        // then focus is abandoned and the noisy receiver removed before stopSelf.
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();

        songList = null;
        currentSong = null;
        currentIndex = -1;

        audioFocusManager.abandonFocus(audioFocusListener);
        audioFocusListener = null;
        unregisterBecomingNoisyReceiver();
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initPlayer();
        KspLog.error(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // The session outlives releasePlayer and is released only here.
        mediaSession.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with a null intent or an intent without an action does nothing.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        KspLog.error(TAG, "onStartCommand : " + intent.getAction());
        switch (intent.getAction()) {
            case "start":
                // When already playing, start calls play again and reports the song as prepared;
                // otherwise it only reports the selected song and does not start playback.
                if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                    play();
                    if (listener != null && getSongAtCurrentIndex() != null)
                        listener.onSongPrepared(getSongAtCurrentIndex());
                } else {
                    if (listener != null && getSongAtCurrentIndex() != null)
                        listener.onSongSelected(getSongAtCurrentIndex());
                }
                break;
            case "pause":
                pausePlayback();
                break;
            case "next":
                skipToNext();
                break;
            case "last":
                skipToPrevious();
                break;
            case "play":
                play();
                break;
            default:
                break;
        }

        // Not sticky: after killing the service, the system does not recreate it with a null
        // intent.
        return START_NOT_STICKY;
    }

    public SongEntity getSongAtCurrentIndex() {
        if (songList == null || songList.size() == 0 || currentIndex == -1) {
            return null;
        }
        return songList.get(currentIndex);
    }

    /**
     * Prepares the given song; playback starts once the player is prepared.
     *
     * @param songEntity song to prepare
     */
    @SuppressLint("CheckResult")
    private void requestPlay(SongEntity songEntity) {
        playEntity(songEntity);
    }

    private void playEntity(SongEntity songEntity) {
        prepareSong(songEntity);
    }

    private void onPrepared(MediaPlayer mp) {
        // Runs once prepareAsync completes, so the player starts only when the source is ready.
        play();
    }

    // public method --------------------------------------------------------------------------------

    public void play() {
        // Callers must have a prepared or paused player. Each call also requests focus again and
        // reports the start to the listener.
        mediaPlayer.start();
        duration = mediaPlayer.getDuration();
        updatePlaybackState(PlaybackState.STATE_PLAYING);
        audioFocusManager.requestFocus(AudioManager.AUDIOFOCUS_GAIN, audioFocusListener);
        if (null != listener) {
            listener.onPlayStarted();
        }
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setSingleCyclic(boolean singleCyclic) {
        this.singleCyclic = singleCyclic;
    }

    public void setSongList(List<SongEntity> songList) {
        this.songList = songList;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCp() {
        return cp;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public SongEntity getCurrentSong() {
        return currentSong;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isSingleCyclic() {
        return singleCyclic;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public MediaSession.Token getSessionToken() {
        return mediaSession.getSessionToken();
    }

    public long getCurrentPosition() {
        // Returns the player position only while it is playing or while the recorded state is
        // paused, and 0 otherwise. The null check on the state covers the first call from
        // initPlayer, before any state exists.
        if ((mediaPlayer != null && mediaPlayer.isPlaying()) || (mediaPlayer != null && getPlaybackState() != null && getPlaybackState().getState() == PlaybackState.STATE_PAUSED)) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public PlaybackState getPlaybackState() {
        return playbackState;
    }

    public List<SongEntity> getSongList() {
        // An empty immutable list stands in for null, so callers can iterate without checks.
        return songList == null ? Collections.emptyList() : songList;
    }

    /**
     * Callbacks for the single client set through setListener; a later setListener call replaces
     * the earlier listener.
     */
    interface PlaybackListener {

        void onProgressChanged(int songDuration, int position);
        void onSongPrepared(SongEntity songEntity);
        void onPlayStarted();
        void onSongSelected(SongEntity songEntity);
        void onBufferingUpdate(MediaPlayer mp, int percent);
        void onCompletion(MediaPlayer mp);

    }

    /**
     * Binder that gives clients access to this service.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

}
