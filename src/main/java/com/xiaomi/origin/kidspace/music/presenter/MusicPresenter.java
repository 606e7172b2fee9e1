package com.xiaomi.origin.kidspace.music.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.xiaomi.origin.kidspace.music.model.SongEntity;

import java.util.List;

import app.common.KspLog;
import app.context.ContextHolder;

/**
 * Process-wide front of MusicService for the music screen and the lock windows: it binds the
 * service, hands it the playlist, forwards the controls and reports progress once a second while
 * a song plays.
 */
public class MusicPresenter implements MusicService.PlaybackListener {
    private static final String TAG = "MusicPresenter";
    private static final long PROGRESS_INTERVAL = 1000L;

    public interface ProgressListener {
        void onPlaybackProgress(int current, int total);
    }

    public interface PlaybackListener {
        void onPlaybackCompleted();

        void onSongChanged(SongEntity entity);

        void onSongLoaded(SongEntity entity);

        void onPlaybackStopped();

        void onDurationChanged();
    }

    private static final MusicPresenter INSTANCE = new MusicPresenter();

    public static MusicPresenter getInstance() {
        return INSTANCE;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MusicService service;
    private boolean binding;
    private List<SongEntity> playlist;
    private String currentId;
    private String cp;
    private int pendingIndex = -1;
    private boolean singleLoop;
    private boolean seeking;
    private ProgressListener progressListener;
    private PlaybackListener playbackListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (service != null && isPlaying()) {
                if (progressListener != null && !seeking) {
                    progressListener.onPlaybackProgress((int) service.getCurrentPosition(), service.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            binding = false;
            service = ((MusicService.MusicBinder) binder).getService();
            service.setListener(MusicPresenter.this);
            service.setSingleCyclic(singleLoop);
            if (playlist != null) {
                handOver();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            binding = false;
        }
    };

    private MusicPresenter() {
    }

    /** The bound service, or null before initPlayer has connected. */
    public MusicService getPlayer() {
        return service;
    }

    public void initPlayer() {
        if (service != null || binding) {
            return;
        }
        Context context = ContextHolder.getContext();
        binding = context.bindService(new Intent(context, MusicService.class), connection, Context.BIND_AUTO_CREATE);
        KspLog.debug(TAG, "initPlayer bind=" + binding);
    }

    /** Sets the list for the album or show with this id and starts the song at index. */
    public void setPlaylist(String id, String cp, List<SongEntity> songs, int index) {
        this.currentId = id;
        this.cp = cp;
        this.playlist = songs;
        this.pendingIndex = index;
        if (service != null) {
            handOver();
        }
    }

    private void handOver() {
        service.setContentId(currentId);
        service.setCp(cp);
        service.setSongList(playlist);
        if (pendingIndex >= 0) {
            playAt(pendingIndex);
            pendingIndex = -1;
        }
    }

    /** Plays the song at index: the index before it is set and the service skips forward onto it. */
    public void playAt(int index) {
        if (service == null || playlist == null || index < 0 || index >= playlist.size()) {
            pendingIndex = index;
            return;
        }
        service.setCurrentIndex(index - 1);
        service.onStartCommand(new Intent("next"), 0, 0);
    }

    public List<SongEntity> getPlaylist() {
        return playlist;
    }

    public String getCurrentId() {
        return currentId;
    }

    public String getCp() {
        return cp;
    }

    public int getCurrentIndex() {
        return service == null ? -1 : service.getCurrentIndex();
    }

    /** Index of the song loaded in the player, or -1. */
    public int getPlayingIndex() {
        SongEntity song = getCurrentSong();
        return song == null || playlist == null ? -1 : playlist.indexOf(song);
    }

    public SongEntity getCurrentSong() {
        return service == null ? null : service.getCurrentSong();
    }

    public boolean isPlaying() {
        return service != null && service.getPlaybackState() != null
                && service.getPlaybackState().getState() == PlaybackState.STATE_PLAYING;
    }

    public int getDuration() {
        return service == null ? 0 : service.getDuration();
    }

    public void play() {
        if (service != null) {
            service.onStartCommand(new Intent("play"), 0, 0);
        }
    }

    public void pause() {
        if (service != null) {
            service.onStartCommand(new Intent("pause"), 0, 0);
            if (playbackListener != null && !isPlaying()) {
                playbackListener.onPlaybackStopped();
            }
        }
    }

    public void playNext() {
        if (service != null) {
            service.onStartCommand(new Intent("next"), 0, 0);
        }
    }

    public void playPrevious() {
        if (service != null) {
            service.onStartCommand(new Intent("last"), 0, 0);
        }
    }

    public void seekTo(int position) {
        if (service != null) {
            service.getMediaPlayer().seekTo(position);
            play();
        }
    }

    public void beginSeek() {
        seeking = true;
    }

    public void endSeek() {
        seeking = false;
    }

    public void setSingleLoop(boolean singleLoop) {
        this.singleLoop = singleLoop;
        if (service != null) {
            service.setSingleCyclic(singleLoop);
        }
    }

    public boolean isSingleLoop() {
        return singleLoop;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /** Unbinds the service; the playlist is dropped with it. */
    public void release() {
        handler.removeCallbacks(progressTask);
        if (service != null || binding) {
            ContextHolder.getContext().unbindService(connection);
        }
        service = null;
        binding = false;
        playlist = null;
        currentId = null;
    }

    // MusicService.PlaybackListener -------------------------------------------------------------

    @Override
    public void onProgressChanged(int songDuration, int position) {
        if (progressListener != null && !seeking) {
            progressListener.onPlaybackProgress(position, songDuration);
        }
    }

    @Override
    public void onSongPrepared(SongEntity songEntity) {
        if (playbackListener != null) {
            playbackListener.onSongLoaded(songEntity);
        }
    }

    @Override
    public void onPlayStarted() {
        if (playbackListener != null) {
            playbackListener.onDurationChanged();
        }
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    public void onSongSelected(SongEntity songEntity) {
        if (playbackListener != null) {
            playbackListener.onSongChanged(songEntity);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /** At the end of a song the same song starts again in single loop, else the next one. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playbackListener != null) {
            playbackListener.onPlaybackCompleted();
        }
        if (service == null) {
            return;
        }
        if (singleLoop) {
            playAt(service.getCurrentIndex());
        } else {
            playNext();
        }
    }
}
