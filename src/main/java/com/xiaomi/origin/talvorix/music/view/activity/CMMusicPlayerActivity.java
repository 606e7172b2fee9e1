/*
 * Full-screen player screen that mirrors and drives the shared MusicPresenter instance. onCreate
 * creates a player if none exists, then either reuses the presenter's current playlist, asks
 * MusicController to load songs for the intent's "id" extra, or closes when there is nothing to
 * show. Presenter callbacks are attached in onResume and detached in onPause, and they update the
 * seek bar, times, title, poster, list position and button states. Button taps go to the
 * controller or the presenter, and a broadcast receiver registered in initViews and unregistered
 * in onDestroy keeps the volume icon in step with the music stream.
 */
package com.xiaomi.origin.talvorix.music.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.util.AudioVolumeUtils;
import audio.util.TimeFormatUtils;

import app.common.StatusBarUtils;
import app.common.ToastUtils;

import player.MusicController;
import player.MusicPlayerView;

import com.bumptech.glide.Glide;
import com.miui.talvorix.R;
import com.xiaomi.origin.kidspace.music.model.SongEntity;
import com.xiaomi.origin.kidspace.music.presenter.MusicPresenter;
import com.xiaomi.origin.talvorix.music.view.adapter.MusicsAdapter;
import com.xiaomi.origin.talvorix.music.view.widget.PlayPauseView;
import com.xiaomi.origin.talvorix.music.view.widget.SpacesItemDecoration;

import java.util.List;

import miuix.appcompat.app.AppCompatActivity;

/**
 * Acts as the view for MusicController, the listener for presenter progress and playback events,
 * and the click, seek-bar and play/pause handler for its own widgets.
 */
public class CMMusicPlayerActivity extends AppCompatActivity implements
        MusicPlayerView, SeekBar.OnSeekBarChangeListener, PlayPauseView.PlayPauseListener,
        MusicPresenter.ProgressListener, MusicPresenter.PlaybackListener, View.OnClickListener {

    ImageView backButton;
    ImageView volumeButton;
    ImageButton previousButton;
    ImageButton nextButton;
    ImageButton collectButton;
    ImageButton cycleButton;
    TextView titleView;
    TextView originView;
    SeekBar seekBar;
    TextView currentTimeView;
    TextView totalTimeView;
    PlayPauseView playPauseView;
    View playContainer;
    ImageView posterView;
    FrameLayout playFrame;
    LinearLayout playLayout;

    private RecyclerView musicList;
    private MusicsAdapter adapter;
    private MusicController controller;
    /**
     * True while the user drags the seek bar, so that presenter progress ticks do not move the
     * thumb away from the finger.
     */
    private boolean isTrackingTouch = false;
    // Which volume icon is shown (10 = muted, 11 = audible), to skip redundant updates
    private int volumeLevel;

    /**
     * Id this screen was opened for; progress ticks are applied only while it equals the
     * presenter's current id.
     */
    private String currentId;
    private SongEntity currentSong;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_activity_music_player);
        // After setContentView: the window's insets controller needs the decor view.
        StatusBarUtils.hideNavigationBars(getWindow());
        initViews();
        controller = new MusicController(this);

        // When the presenter has no player yet, the existing playlist cannot be reused, so a
        // non-empty id always goes to loadSongs below.
        boolean needLoadSong = MusicPresenter.getInstance().getPlayer() == null;
        if (needLoadSong) {
            MusicPresenter.getInstance().initPlayer();
        }
        // getStringExtra can return null; TextUtils.isEmpty treats null and "" alike.
        currentId = getIntent() == null ? "" : getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(currentId)) {
            // Reuse the loaded playlist only when a player already existed, a playlist is present
            // and it belongs to the same id; otherwise fetch the songs for this id.
            if (!needLoadSong && MusicPresenter.getInstance().getPlaylist() != null && TextUtils.equals(currentId, MusicPresenter.getInstance().getCurrentId())) {
                controller.loadCurrentSongs();
            } else {
                controller.loadSongs(currentId);
            }
        } else if (MusicPresenter.getInstance().getPlaylist() != null) {
            currentId = MusicPresenter.getInstance().getCurrentId();
            controller.loadCurrentSongs();
        } else {
            // initViews has already registered the volume receiver, so onDestroy's unregister
            // still has a matching registration.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.release();
        unregisterReceiver(volumeReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching here stops presenter callbacks from reaching views while the screen is not in
        // the foreground; onResume attaches them again.
        MusicPresenter.getInstance().setProgressListener(null);
        MusicPresenter.getInstance().setPlaybackListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPresenter.getInstance().setProgressListener(this);
        MusicPresenter.getInstance().setPlaybackListener(this);
    }

    @Override
    public void play() {
        // Play and pause requests are ignored until the presenter has a current song.
        if (MusicPresenter.getInstance().getCurrentSong() != null) {
            MusicPresenter.getInstance().play();
        }
    }

    @Override
    public void pause() {
        if (MusicPresenter.getInstance().getCurrentSong() != null) {
            MusicPresenter.getInstance().pause();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cm_music_back) {
            finish();
        } else if (view.getId() == R.id.cm_music_volume) {
            controller.changeVolume((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        } else if (view.getId() == R.id.img_play_previous) {
            playPrevious();
        } else if (view.getId() == R.id.img_play_next) {
            playNext();
        } else if (view.getId() == R.id.cm_music_collect) {
            if (currentSong == null) {
                return;
            }
            // The button's selected state stands for "is favorite": a selected button removes the
            // song, an unselected one adds it, and the state is then flipped to match.
            if (collectButton.isSelected()) {
                controller.removeFavorite(currentSong.contentId);
            } else {
                controller.addFavorite(currentSong);
            }
            collectButton.setSelected(!collectButton.isSelected());
        } else if (view.getId() == R.id.cm_music_single_cyclic) {
            // The new loop mode is read from the button before the next line flips it, so these
            // two lines must stay in this order.
            MusicPresenter.getInstance().setSingleLoop(!cycleButton.isSelected());
            cycleButton.setSelected(!cycleButton.isSelected());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // beginSeek and endSeek bracket every drag, with the actual seek done once on release.
        isTrackingTouch = true;
        MusicPresenter.getInstance().beginSeek();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs both for user drags and for programmatic updates from setSeekProgress, so the
        // elapsed time label follows playback too.
        currentTimeView.setText(TimeFormatUtils.formatDuration(seekBar.getProgress()));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // After seeking, the control shows the playing state; isTrackingTouch is cleared before
        // endSeek so later ticks move the bar again.
        MusicPresenter.getInstance().seekTo(seekBar.getProgress());
        if (!playPauseView.isPlaying()) {
            playPauseView.showPlaying();
        }
        isTrackingTouch = false;
        MusicPresenter.getInstance().endSeek();
    }

    @Override
    public void showPlayingState() {
        if (!playPauseView.isPlaying()) {
            playPauseView.showPlaying();
        }
    }

    @Override
    public void showPausedState() {
        if (playPauseView.isPlaying()) {
            playPauseView.showPaused();
        }
    }

    @Override
    public void onPlaybackProgress(int current, int total) {
        // Example: opened for id "A" while the presenter has moved to "B", ticks are dropped and
        // the bar stays where it was.
        if (!isTrackingTouch && TextUtils.equals(currentId, MusicPresenter.getInstance().getCurrentId())) {
            setSeekProgress(current, total);
        }
    }

    @Override
    public void onPlaybackCompleted() {
    }

    @Override
    public void onSongChanged(SongEntity entity) {
        if (entity == null) {
            return;
        }
        // Skips updates once the activity is going away; Glide refuses to start a load for a
        // destroyed activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (adapter != null) {
            // Rebinds every row so the list can reflect the new current song.
            adapter.notifyDataSetChanged();
        }
        currentSong = entity;
        titleView.setText(entity.title);
        if (MusicPresenter.getInstance().isPlaying() && !playPauseView.isPlaying()) {
            playPauseView.showPlaying();
        }
        Glide.with(this)
                .load(entity.poster)
                .into(posterView);
        updateButtonStates();
        // Keeps the horizontal list scrolled to the song the presenter now points at.
        musicList.smoothScrollToPosition(MusicPresenter.getInstance().getCurrentIndex());
    }

    @Override
    public void onSongLoaded(SongEntity entity) {
        // Sets the total length first, then runs the shared song-change path.
        totalTimeView.setText(TimeFormatUtils.formatDuration(MusicPresenter.getInstance().getDuration()));
        onSongChanged(entity);
    }

    @Override
    public void onPlaybackStopped() {

    }

    @Override
    public void onDurationChanged() {
        totalTimeView.setText(TimeFormatUtils.formatDuration(MusicPresenter.getInstance().getDuration()));
        // Passes the song last recorded by onSongChanged, which stays null if no song change has
        // arrived yet.
        controller.handleSongPrepared(currentSong);
    }

    @Override
    public void onNetworkError() {
        ToastUtils.getInstance().showResource(R.string.toast_network_error);
    }

    @Override
    public void updateVolumeIcon(boolean isMute) {
        if (isMute) {
            // volumeLevel starts at 0, so the first call always sets an icon.
            if (volumeLevel != 10) {
                volumeLevel = 10;
                volumeButton.setImageResource(R.drawable.ic_music_volume_mute_full);
            }
        } else {
            if (volumeLevel != 11) {
                volumeLevel = 11;
                volumeButton.setImageResource(R.drawable.ic_music_volume_full);
            }
        }
    }

    final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only volume changes on the music stream count; a ringer mode change always triggers
            // a recheck, since it can also affect whether music is muted.
            if (TextUtils.equals(action, "android.media.VOLUME_CHANGED_ACTION")) {
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                    updateVolume();
                }
            } else if (TextUtils.equals(action, AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                updateVolume();
            }
        }
    };

    @Override
    public void onPlaylistLoaded(String cp, final List<SongEntity> list) {
        originView.setText(cp);
        setupPlaylist(list);
    }

    private void setupPlaylist(final List<SongEntity> list) {
        adapter = new MusicsAdapter(list, this);
        LinearLayoutManager musicLayoutManager = new LinearLayoutManager(this);
        musicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        musicList.setLayoutManager(musicLayoutManager);
        // The list scrolls horizontally, with a SpacesItemDecoration of 10 between items.
        musicList.addItemDecoration(new SpacesItemDecoration(10));
        musicList.setAdapter(adapter);

        // A tap on a list item asks the controller to play the song at that position.
        adapter.setOnItemClickListener((view, pos) -> onItemClick(view, pos));
    }

    private void onItemClick(View view, int pos) {
        controller.playSongAt(pos);
    }

    private void playNext() {
        MusicPresenter.getInstance().playNext();
    }

    private void playPrevious() {
        MusicPresenter.getInstance().playPrevious();
    }

    private void initViews() {
        backButton = findViewById(R.id.cm_music_back);
        volumeButton = findViewById(R.id.cm_music_volume);
        previousButton = findViewById(R.id.img_play_previous);
        nextButton = findViewById(R.id.img_play_next);
        posterView = findViewById(R.id.iv_play);
        collectButton = findViewById(R.id.cm_music_collect);
        cycleButton = findViewById(R.id.cm_music_single_cyclic);
        titleView = findViewById(R.id.cm_music_title);
        originView = findViewById(R.id.cm_music_origin);
        currentTimeView = findViewById(R.id.txt_current_progress);
        seekBar = findViewById(R.id.seek_play);
        totalTimeView = findViewById(R.id.txt_total_length);
        playPauseView = findViewById(R.id.play_pause);
        playContainer = findViewById(R.id.cl_play);
        playFrame = findViewById(R.id.fl_play);
        playLayout = findViewById(R.id.ll_play_view);
        musicList = findViewById(R.id.recycle_music);

        backButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        cycleButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playPauseView.setOnPlayPauseListener(this);
        // Sets the icon from the current stream state before any broadcast arrives.
        updateVolume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        // From API 33 the overload taking an export flag is used with RECEIVER_EXPORTED; earlier
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(volumeReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(volumeReceiver, intentFilter);
        }
    }

    private void updateVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        updateVolumeIcon(AudioVolumeUtils.isStreamMuted(AudioManager.STREAM_MUSIC, audioManager));
    }

    private void updateButtonStates() {
        // Only called from onSongChanged after currentSong has been set, so contentId is read from
        // a non-null song.
        collectButton.setSelected(controller.isFavorite(currentSong.contentId));
        cycleButton.setSelected(controller.isSingleLoop());
    }

    private void setSeekProgress(int progress, int total) {
        // The max must be set before the progress, or the progress is clamped to the old max. For
        // example, with an old max of 100, setting a progress of 120000 first would stick at 100
        // before the max grows to 240000.
        seekBar.setMax(total);
        seekBar.setProgress(progress);
    }
}
