/*
 * Shows a player panel over the keyguard with a clock, the current album's poster and titles, and
 * previous, play-pause and next controls. onCreate sets the window flags, binds views and
 * subscribes to playback-change events. setupViews then fills the screen and starts the clock
 * tick, and registerListeners attaches the player listener, the swipe listener and the audio-time
 * observer. The controls never call the player directly: they send action strings through
 * PlayerManager.sendBroadcastAction, and the screen refreshes from MediaDataManager and the player
 * status when events come back. A swipe, the enter view or openHome finishes the activity, and
 * onDestroy stops the tick and removes the player listener.
 */
package com.xiaomi.children.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.player.PlayerError;
import player.ui.PlayerEventListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.envent.ChangePlaybackEvent;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.view.SlidingFinishLayout;
import com.xiaomi.businesslib.view.imageView.NetCircleImageView;
import com.xiaomi.businesslib.view.imageView.NetImageView;
import com.xiaomi.children.home.HomeActivity;
import com.xiaomi.children.video.event.AudioTimeEvent;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LockScreenActivity extends AppActivity implements View.OnClickListener, SlidingFinishLayout.OnSlidingFinishListener {
    /**
     * Created while the activity is constructed, so it posts to the main looper, where the clock
     * tick runs.
     */
    private Handler handler = new Handler();

    @BindView(R.id.tv_system_time)
    TextView mTvSystemTime;
    @BindView(R.id.tv_system_week)
    TextView mTvSystemWeek;
    @BindView(R.id.iv_album_logo)
    NetCircleImageView mIvAlbumLogo;
    @BindView(R.id.tv_album_name)
    TextView mTvAlbumName;
    @BindView(R.id.tv_album_hotspot)
    TextView mTvAlbumHotspot;
    @BindView(R.id.iv_lock_pre)
    ImageView mIvLockPre;
    @BindView(R.id.iv_lock_pause_play)
    ImageView mIvLockPausePlay;
    @BindView(R.id.iv_lock_next)
    ImageView mIvLockNext;
    @BindView(R.id.sfl_root_content)
    SlidingFinishLayout mSflRootContent;
    @BindView(R.id.iv_bg_logo)
    NetImageView mIvBgLogo;

    /**
     * Set to true by an AudioTimeEvent whose status is 2 and never cleared here. Once true, the
     * play-pause branch that would send start opens home instead.
     */
    boolean audioFinished = false;
    private Observer<ChangePlaybackEvent> playbackObserver = this::onPlaybackEvent;
    /**
     * Error, pause, release, start and stop callbacks refresh the play-pause icon from the player
     * status; prepare, buffering and end only log.
     */
    private PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onPlayerPrepare(int id) {
            Logger.info("LockScreenActivity", "onPlayerPrepare");
        }

        @Override
        public void onPlayerError(PlayerError error, int id) {
            Logger.info("LockScreenActivity", "onPlayerError");
            updatePlayPauseIcon();
        }

        @Override
        public void onPlayerBuffering(long percentage, long msec, int id) {
            Logger.info("LockScreenActivity", "onPlayerBuffering");

        }

        @Override
        public void onPlayerEnd(int id) {
            Logger.info("LockScreenActivity", "onPlayerEnd");

        }

        @Override
        public void onPlayerPause(int id) {
            Logger.info("LockScreenActivity", "onPlayerPause");
            updatePlayPauseIcon();
        }

        @Override
        public void onPlayerRelease(int id, long position, long duration) {
            Logger.info("LockScreenActivity", "onPlayerRelease");
            updatePlayPauseIcon();
        }

        @Override
        public void onPlayerStart(int id) {
            Logger.info("LockScreenActivity", "onPlayerStart");
            updatePlayPauseIcon();
        }

        @Override
        public void onPlayerStop(int id) {
            Logger.info("LockScreenActivity", "onPlayerStop");
            updatePlayPauseIcon();
        }
    };
    /**
     * Posted by scheduleTimeTick; each run re-posts itself, forming a chain that only
     * cancelTimeTick breaks.
     */
    private Runnable timeTickTask = this::onTimeTick;
    private Observer<AudioTimeEvent> audioTimeObserver = this::onAudioTimeEvent;

    /**
     * Both the current media and the current video are required. If either is null, the views keep
     * whatever they showed before. The same poster URL feeds both the circular logo and the
     * background image.
     */
    private void refreshAlbumInfo() {
        MediaBean mediaBean = MediaDataManager.getInstance().getCurrentMedia();
        VideosBean videoBean = MediaDataManager.getInstance().getCurrentVideo();
        if (mediaBean == null || videoBean == null) {
            return;
        }
        mIvAlbumLogo.setImageUrl(mediaBean.getPosterurl());
        mTvAlbumName.setText(mediaBean.medianame);
        mTvAlbumHotspot.setText(videoBean.getVideoTitle(true));
        mIvBgLogo.setImageUrl(mediaBean.getPosterurl());
    }

    /**
     * Reorder-to-front reuses an existing instance instead of stacking a new one.
     * Exclude-from-recents keeps the screen out of the recents list. New-task: the caller is the
     * player service's screen-off receiver, not an activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only the prev and next actions refresh the album info, and these are the same action strings
     * that onViewClicked sends; any other action is ignored.
     */
    private void onPlaybackEvent(ChangePlaybackEvent event) {
        if (event == null) {
            return;
        }
        String action = event.action;
        if ("com.xiaomi.children.video.service.prev".equals(action)
                || "com.xiaomi.children.video.service.next".equals(action)) {
            this.refreshAlbumInfo();
        }
    }

    /**
     * Schedules the next tick before updating the clock, keeping the repeating chain going.
     */
    private void onTimeTick() {
        scheduleTimeTick();
        updateSystemTime();
    }

    private void onAudioTimeEvent(AudioTimeEvent event) {
        Logger.info("LockScreenActivity", "mAudioTimeEventObserver " + event.status);
        if (event.status == 2) {
            audioFinished = true;
        }
    }

    /**
     * If there is no current video, this returns without starting home or finishing. The playlist
     * extras are added only for a non-zero list id. Example: list id 0 sends just mediaId (as a
     * String) and mediaType; list id 12 also sends ci, playListId and index.
     */
    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("intent_from", 3);
        VideosBean video = MediaDataManager.getInstance().getCurrentVideo();
        if (video == null) {
            return;
        }
        long mediaId = video.mediaid;
        intent.putExtra("mediaId", String.valueOf(mediaId));
        long listId = MediaDataManager.getInstance().getPlayListId();
        int index = MediaDataManager.getInstance().getPage();
        int type = MediaDataManager.getInstance().getPlaybackMode();
        if(listId != 0){
            intent.putExtra("ci", video.ci);
            intent.putExtra("playListId", listId);
            intent.putExtra("index", index);
        }
        intent.putExtra("mediaType", type);

        Logger.info("LockScreenActivity", "mediaId = " + mediaId);
        Logger.info("LockScreenActivity", "serverMediaType = " + type);
        Logger.info("LockScreenActivity", "ci = " + video.ci);
        Logger.info("LockScreenActivity", "mPlaylistId = " + listId);
        Logger.info("LockScreenActivity", "mPageIndex = " + index);

        startActivity(intent);
        finish();
    }

    /**
     * The icon is chosen purely from isPlaying, so this stays consistent with whatever status
     * PlayerManager reports.
     */
    private void updatePlayPauseIcon() {
        if (isPlaying()) {
            mIvLockPausePlay.setImageResource(R.drawable.ic_lock_play);
        } else {
            mIvLockPausePlay.setImageResource(R.drawable.ic_lock_pause);
        }
    }

    /**
     * The pattern has one dash, so the split always gives two parts: for example "09:05" for the
     * time label, and the month/day followed by the weekday for the week label.
     */
    private void updateSystemTime() {
        String time = new SimpleDateFormat("HH:mm-M月dd日 E", Locale.CHINESE).format(new Date());
        String[] times = time.split("-");
        mTvSystemTime.setText(times[0]);
        mTvSystemWeek.setText(times[1]);
    }

    /**
     * The player listener is removed in onDestroy. The audio-time observer is registered with this
     * activity as its lifecycle owner.
     */
    public void registerListeners() {
        PlayerManager.getInstance().addEventListener(playerListener);
        mSflRootContent.setOnSlidingFinishListener(this);
        LiveEventBus.get(AudioTimeEvent.class).observe(this, audioTimeObserver);
    }


    /**
     * Must run after ButterKnife.bind, because it writes to the bound views; it ends by starting
     * the clock chain.
     */
    public void setupViews() {
        setTitleBarVisibility(View.GONE);
        refreshAlbumInfo();
        updatePlayPauseIcon();
        updateSystemTime();

        scheduleTimeTick();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before the content is set up so the window shows over the lock screen, turns the
        // screen on and dismisses the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);
        ButterKnife.bind(this);
        // The playback-change observer is registered here, ahead of setupViews, and is owned by
        // this activity's lifecycle.
        LiveEventBus.get(ChangePlaybackEvent.class).observe(this, playbackObserver);
        setupViews();
        registerListeners();
        onSetupComplete();
    }

    /**
     * Called last in onCreate, after the views and listeners are in place; the body is empty.
     */
    public void onSetupComplete() {
    }

    /**
     * Cancelling drops any pending tick that still references this activity. The player listener
     * is an inner object holding this activity, so it is removed from the shared PlayerManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimeTick();
        PlayerManager.getInstance().removeEventListener(playerListener);
    }


    /**
     * Not wired to any view here; the control clicks arrive through onViewClicked.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Routes by view id. Play-pause depends on isPlaying: when it is true, the handler either
     * opens home (if audio finished or there is no media URL) or sends the start action; when it
     * is false, it sends the pause action.
     */
    @OnClick({R.id.iv_lock_pre, R.id.iv_lock_pause_play, R.id.iv_lock_next, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lock_pre:
                PlayerManager.getInstance().sendBroadcastAction(this, "com.xiaomi.children.video.service.prev");
                break;
            case R.id.iv_lock_pause_play:
                if (isPlaying()) {
                    if (audioFinished || isPlaylistEmpty()) {
                        openHome();
                    } else {
                        PlayerManager.getInstance().sendBroadcastAction(this, "com.xiaomi.children.video.service.start");
                    }
                } else {
                    PlayerManager.getInstance().sendBroadcastAction(this, "com.xiaomi.children.video.service.pause");
                }
                break;
            case R.id.iv_lock_next:
                PlayerManager.getInstance().sendBroadcastAction(this, "com.xiaomi.children.video.service.next");
                break;
            case R.id.tv_enter:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * True only for the five listed status codes; any other status counts as not playing.
     */
    private boolean isPlaying() {
        int status = PlayerManager.getInstance().getPlayerStatus();
        return status == 7
                || status == 1
                || status == 2
                || status == 6
                || status == 4;
    }

    /**
     * The playlist counts as empty when MediaDataManager has no media URL.
     */
    private boolean isPlaylistEmpty() {
        return MediaDataManager.getInstance().getMediaUrl() == null;
    }

    /**
     * postDelayed takes milliseconds, so the clock text is rewritten about every 60 ms while the
     * chain runs.
     */
    private void scheduleTimeTick() {
        handler.postDelayed(timeTickTask, 60L);
    }

    /**
     * Removes a pending tick so the self-re-posting chain stops.
     */
    private void cancelTimeTick() {
        handler.removeCallbacks(timeTickTask);
    }

    /**
     * Swiping the root layout closes the screen, like the enter view does.
     */
    @Override
    public void onSlidingFinish() {
        finish();
    }
}
