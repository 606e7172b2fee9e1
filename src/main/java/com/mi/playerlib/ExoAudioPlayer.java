/*
 * Plays audio through an ExoPlayer built on the application context. A URL string or a local file
 * path becomes a Uri, is wrapped in a progressive media source, and playback starts at once. An
 * inner event listener is registered in the constructor and removed in release. It watches player
 * state changes and forwards end, start and buffering events to the optional PlayerEventListener.
 * Callers set the listener, call play or playFile, and call stop or release when finished; after
 * release the ExoPlayer cannot be used again.
 */
package com.mi.playerlib;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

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
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.xiaomi.library.utils.Logger;

import java.io.File;

import player.ui.PlayerEventListener;

import app.core.AppContextHolder;

public class ExoAudioPlayer {
    /**
     * Created once per instance and never replaced, so every play call reuses it and prepares it
     * again with a new source.
     */
    private final SimpleExoPlayer player;
    /**
     * May be null; each forwarding branch checks it first, so events are dropped until setListener
     * is called.
     */
    protected PlayerEventListener listener;

    /**
     * Only onPlayerStateChanged has a body; the other overrides are empty, so timeline, track,
     * loading, error and seek events are ignored.
     */
    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        // Every branch needs playWhenReady to be true, so state changes while paused and the idle
        // state report nothing. Example: reaching READY after prepare calls onPlayerStart,
        // BUFFERING reports the current position and duration, and ENDED calls onPlayerEnd.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // 2 marks the audio player as the event source
            if (playWhenReady && playbackState == Player.STATE_ENDED) {
                if (ExoAudioPlayer.this.listener != null) {
                    ExoAudioPlayer.this.listener.onPlayerEnd(2);
                }
            } else if (playWhenReady && playbackState == Player.STATE_READY) {
                if (ExoAudioPlayer.this.listener != null) {
                    ExoAudioPlayer.this.listener.onPlayerStart(2);
                }
            } else if (playWhenReady && playbackState == Player.STATE_BUFFERING) {
                if (ExoAudioPlayer.this.listener != null) {
                    // Position and duration are read at the moment of the callback; the duration
                    // can still be the library's unset-time value if the source length is not
                    // known yet.
                    ExoAudioPlayer.this.listener.onPlayerBuffering(
                            ExoAudioPlayer.this.player.getCurrentPosition(),
                            ExoAudioPlayer.this.player.getDuration(),
                            2
                    );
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

    public ExoAudioPlayer() {
        // The application context keeps the player from holding on to an activity; track selection
        // and load buffering use the library defaults.
        this.player = new SimpleExoPlayer.Builder(AppContextHolder.getAppContext(),
                new DefaultRenderersFactory(AppContextHolder.getAppContext()))
                .setTrackSelector(new DefaultTrackSelector(AppContextHolder.getAppContext()))
                .setLoadControl(new DefaultLoadControl())
                .build();
        // Registered once here; release removes it before releasing the player.
        this.player.addListener(playerListener);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The user-agent string is fixed. DefaultDataSourceFactory serves file, asset and content
        // Uris as well as network ones, which is why both play and playFile can go through this
        // one method.
        final DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                AppContextHolder.getAppContext(),
                "audio"
        );
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
    }

    /**
     * An empty or null path yields an empty string; otherwise the path is prefixed with the
     * Android asset file scheme, e.g. sounds/a.mp3 becomes an asset Uri that play can parse.
     */
    public static String toAssetUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        } else {

            return "file:///android_asset/" + path;
        }
    }


    private void playUri(Uri uri) {
        final MediaSource mediaSource = buildMediaSource(uri);
        // resetPosition true starts the new source from its beginning and resetState false keeps
        // player state; preparing replaces whatever source was loaded before.
        player.prepare(mediaSource, true, false);
        // Playback begins as soon as the player is ready, which is what lets the state listener
        // report a start.
        player.setPlayWhenReady(true);
    }

    /**
     * Returns silently if the file does not exist. Otherwise it opens a FileDataSource on the file
     * Uri only to read back the Uri it resolved, closes the source, and plays that Uri; open and
     * close failures are logged, not thrown, so the caller sees no error.
     */
    public void playFile(String path) {
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }
        final Uri uri = Uri.fromFile(file);
        DataSpec dataSpec = new DataSpec(uri);
        final FileDataSource fileDataSource = new FileDataSource();
        try {
            fileDataSource.open(dataSpec);
        } catch (FileDataSource.FileDataSourceException e) {
            Logger.error("EXOAudioPlayer", "file error -> " + e.getMessage());
        }
        final Uri fileUri = fileDataSource.getUri();
        try {
            fileDataSource.close();
        } catch (FileDataSource.FileDataSourceException e) {
            Logger.error("EXOAudioPlayer", "file error -> " + e.getMessage());
        }
        playUri(fileUri);
    }

    /**
     * The listener is removed first so no callback reaches the PlayerEventListener during or after
     * release.
     */
    public void release() {
        player.removeListener(playerListener);
        player.release();
    }

    public static ExoAudioPlayer create() {
        return new ExoAudioPlayer();
    }

    /**
     * The string is parsed as it is, so it can be a network URL or a value produced by toAssetUri.
     */
    public void play(String url) {
        final Uri uri = Uri.parse(url);
        playUri(uri);
    }

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public void stop() {
        // stop with reset true also drops the prepared source, so resuming needs another play or
        // playFile call.
        player.stop(true);
    }
}
