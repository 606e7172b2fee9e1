/*
 * Drives one video player view for a detail page: it picks the episode to play, asks the
 * aggregation model for its play URLs, and starts the chosen resolution on the player view. The
 * constructor runs initModels before bindPlayerListeners, because the listeners observe
 * aggregationModel, which initModels creates. Control clicks, posture callbacks and LiveEventBus
 * events all lead into playVideo, which either posts an error state or calls loadVideoByUrl; the
 * aggregation result observer then calls playResolution. Player status and event callbacks feed
 * VideoMonitorInfo, play history and stat reports, and endCurrentPlay closes each play before the
 * next one starts.
 */
package app.video.player;

import android.net.NetworkInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import player.ui.ControllerHost;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.CommPlayerView;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerConstants;
import com.mi.playerlib.PlayerManager;
import com.fenrerex.lantarex.PLog;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.PlayRateBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.beans.VipStatus;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.mine.bean.AddHistoryBean;
import com.xiaomi.children.mine.event.ActivityLoadEvent;
import com.xiaomi.children.video.event.ChangVideoSizeEvent;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.fragment.VideoPlayerFragment;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.video.model.VideoMonitorInfo;
import com.xiaomi.children.video.model.VideoResolutionModel;
import com.xiaomi.children.video.model.VideoTimeStatisticsUtil;
import com.xiaomi.children.video.model.VideoUploadModel;
import com.xiaomi.children.vip.event.JoinMemberShipEvent;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.personal.database.VideoDatabaseUtils;
import com.xiaomi.talvorix.stat.event.general.ContentKey;
import com.xiaomi.library.utils.NumberUtils;

import app.core.NetworkUtils;
import app.playback.PlayerDialogs;
import player.ui.PlayerControlListener;
import player.ui.PlayerEventListener;
import player.ui.TrialListener;
import app.player.PlayerError;
import app.player.PlayerStatusListener;
import posture.PostureDetector;
import video.detail.DetailUiHolder;
import video.detail.VideoPlayerHolder;

import java.util.HashMap;
import java.util.List;

public class VideoPlayerController implements View.OnClickListener {
    /**
     * Step of 5000 ms used by both seekBackward and seekForward.
     */
    public static final Long SEEK_STEP_MS = 5 * 1000L;
    private final String tag = "VideoPlayerController";
    ControllerHost videoHost;
    CommPlayerView playerView;
    VideoUploadModel uploadModel;
    VideoResolutionModel resolutionModel;
    VideoAggregationModel aggregationModel;
    /**
     * Holds the position and timing marks of the current play only: endCurrentPlay and onDestroy
     * reset it, so values never carry over from one play to the next.
     */
    private VideoMonitorInfo monitorInfo = new VideoMonitorInfo();
    /** The wall-clock span of the current play, for the end report. */
    private final VideoTimeStatisticsUtil playTime = new VideoTimeStatisticsUtil();
    /**
     * Updated from JoinMemberShipEvent; checkResumePlay restarts playback only while this is true.
     */
    boolean isVip;
    VideoPlayerHolder playerUEHolder;
    DetailUiHolder detailUEHolder;
    PostureDetector postureDetector;
    /**
     * Stays true until the first playResolution with a non-null resolution, which calls
     * releaseCachePlayer and destroys the shared PlayerManager instance exactly once.
     */
    boolean firstPlayed = true;
    /**
     * Set to true by every successful recordPlayHistory and cleared by initPlayHistoryFlag at
     * construction, so callers can tell whether history changed during this page.
     */
    boolean refreshPlayHistory = false;
    long playlistId, mediaId;
    /**
     * Episode key requested for the page; when it is empty, initVideo lets the play history choose
     * the episode instead.
     */
    String contentIndex;

    /**
     * Registers the player listeners and the LiveEventBus and model observers, using the host
     * fragment as lifecycle owner. It needs aggregationModel and resolutionModel from initModels.
     * onDestroy detaches the same mPlayerStatusListener and playerListener instances, so these
     * fields must not be reassigned.
     */
    public void bindPlayerListeners() {
        playerView.addEventListener(playerListener);
        playerView.setOnPlayerControlListener(new PlayerControlListener() {
            @Override
            public void onClick(View v) {
            }

            @Override
            public void onNextClick() {
                playPrevious();
                PlayStatistics.reportActionDefault("115.13.3.1.3011", "上一集", "");
            }

            @Override
            public void onMoreClick() {
                pausePlayer();
                PlayStatistics.reportActionDefault("115.13.3.1.3010", "暂停", "");
            }

            @Override
            public void onTitleClick() {
                resumeVideo();
                PlayStatistics.reportActionDefault("115.13.3.1.3010", "播放", "");
            }

            @Override
            public void onReplayClick() {
                playNext();
                PlayStatistics.reportActionDefault("115.13.3.1.3011", "下一集", "");
            }
        });

        playerView.setOnPlayerTrialListener(new TrialListener() {
            @Override
            public void onSeekStart(long trialLength) {
                ToastUtils.showToastText("试看结束");
            }

            @Override
            public void onSeekEnd(long trialLength) {
                ToastUtils.showToastText("试看开始");
            }
        });
        playerView.attachSource(mPlayerStatusListener);

        // Each bus observer is bound to the fragment's lifecycle, so there is no matching removal
        // in onDestroy.
        LiveEventBus.get(MediaUrlBean.ResolutionBean.class).observe(videoHost.getFragment(), mResolutionObserver);
        LiveEventBus.get(PlayRateBean.class).observe(videoHost.getFragment(), mPlayRateObserver);
        LiveEventBus.get(VideosBean.class).observe(videoHost.getFragment(), mVideoObserver);
        LiveEventBus.get(JoinMemberShipEvent.class).observe(videoHost.getFragment(), mMemberShipObserver);
        // The aggregation result is where loadVideoByUrl ends up. On success, the URL set goes
        // into resolutionModel and playback starts. On error, the player stops and an error state
        // or toast may follow.
        aggregationModel.getResult().observe(videoHost.getFragment(), mediaAggregationBeanResource -> {
            if (mediaAggregationBeanResource.isSuccess()) {
                MediaAggregationBean data = mediaAggregationBeanResource.data;
                PlayHistory playHistory = data.inPlayHistory;
                MediaUrlBean urlBean = data.getPlayUrls(PlayerManager.getInstance().isPaused());
                resolutionModel.setMediaUrlBean(urlBean);
                long position = 0;
                // History is restored at most once: the flag is cleared right after, so later
                // results start from position 0. Example: with history ci "3" and seconds 120 and
                // no playlist, the matching episode is applied and playback starts at 120. That
                // value was saved by recordPlayHistory from playerView.getPosition, so the units
                // round-trip.
                if (aggregationModel.canUserPlayHistory()) {
                    boolean hasPlaylist = MediaDataManager.getInstance().hasPlayList();
                    // With a playlist active, history is ignored, just as recordPlayHistory writes
                    // nothing for playlists.
                    if (playHistory != null && !hasPlaylist) {
                        String ci = playHistory.ci;
                        VideosBean chosenVideo = MediaDataManager.getInstance().selectVideo(mediaId, ci);
                        applyVideo(chosenVideo);
                        position = playHistory.seconds;
                    }

                    aggregationModel.setUsePlayHistory(false);
                }

                // A null resolution from the model is handled inside playResolution by stopping
                // the player.
                playResolution(resolutionModel.getResolutionByType(), position, true);
                // Re-posting the stored rate makes mPlayRateObserver apply it to the newly
                // prepared source.
                LiveEventBus
                        .get(PlayRateBean.class)
                        .post(new PlayRateBean(MediaDataManager.getInstance().getPlayRate()));
            } else if (mediaAggregationBeanResource.isError()) {
                playerView.stop();
                // Without a network, neither the state event nor the error toast is shown here;
                // the player is still stopped.
                if (NetworkUtils.isNetworkAvailable()) {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(6));
                }

                HttpException exception = mediaAggregationBeanResource.getException();
                if (exception != null) {
                    PLog.info(tag, "mediaAggregationBeanResource: httpException getErrCode=" + exception.getErrCode()
                            + ", getErrMsg=" + exception.getErrMsg());
                    if (NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showToastText(videoHost.getContext().getString(R.string.audio_play_url_error, exception.getErrCode()));
                    }
                }
            }
        });
    }

    private Observer<JoinMemberShipEvent> mMemberShipObserver = this::onJoinMemberShip;

    /**
     * Hides the detail button group for VIP users and shows it otherwise; the flag also gates
     * checkResumePlay.
     */
    private void onJoinMemberShip(JoinMemberShipEvent event) {
        isVip = event.isVip();
        detailUEHolder.setBtnGroupVisible(!isVip);
    }

    private Observer<MediaUrlBean.ResolutionBean> mResolutionObserver = this::changeResolutionIfSet;


    private Observer<PlayRateBean> mPlayRateObserver = this::applySpeed;


    private Observer<VideosBean> mVideoObserver = this::onVideoChanged;

    /**
     * When offline, the player stops and state 4 is posted, leaving the current video unchanged.
     * Otherwise the current play is closed before the switch.
     */
    private void onVideoChanged(VideosBean bean) {
        PLog.info(tag, "mVideoChangeObserver : videosBean  = " + bean.ci);
        if (!NetworkUtils.isConnected(videoHost.getContext())) {
            playerView.stop();
            LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(4));
            return;
        }
        // Must run before setCurrentVideo, because endCurrentPlay reports against getCurrentMedia,
        // which would otherwise already point at the new video.
        endCurrentPlay();
        MediaDataManager.getInstance().setCurrentVideo(bean);
        playVideo(bean);
    }


    /**
     * ViewModelProvider on the host fragment returns the same model instances for that fragment.
     * The posture detector's callbacks map good posture to resumeVideo and bad posture to
     * pausePlayer.
     */
    public void initModels() {
        uploadModel = new ViewModelProvider(videoHost.getFragment()).get(VideoUploadModel.class);
        resolutionModel = new ViewModelProvider(videoHost.getFragment()).get(VideoResolutionModel.class);
        aggregationModel = new ViewModelProvider(videoHost.getFragment()).get(VideoAggregationModel.class);
        aggregationModel.init(videoHost);
        postureDetector = new PostureDetector(videoHost.getContext(), new PostureDetector.PostureCallback() {

            @Override
            public void onPostureGood() {
                resumeVideo();
            }

            @Override
            public void onPostureBad() {
                pausePlayer();
            }
        });
        // Applies the VIP status known at construction; a null status leaves the player's VIP type
        // untouched.
        applyVipStatus(VipModel.getInstance().getVipStatus());
    }

    /**
     * Closes the current play's report, advances MediaDataManager, and plays the result, which is
     * also returned to the caller.
     */
    public VideosBean playNext() {
        endCurrentPlay();
        VideosBean nextVideo = MediaDataManager.getInstance().nextVideo();
        playVideo(nextVideo);
        return nextVideo;
    }

    /**
     * Detaches both listeners first, so callbacks during teardown do not reach this controller.
     * History is saved only when there is a current media and the player is not idle.
     */
    public void onDestroy() {
        PLog.debug(tag, "onDestroy");
        playerView.detachSource(mPlayerStatusListener);
        playerView.removeEventListener(playerListener);

        MediaBean currentMedia = getCurrentMedia();
        boolean hasMedia = currentMedia != null && !isIdle();
        if (hasMedia && hasActiveSession()) {
            recordPlayHistory();
        }

        // The detector is nulled after stopping, so the start and release callbacks skip it from
        // then on.
        if (null != postureDetector) {
            postureDetector.stop();
            postureDetector = null;
        }

        // Clears the monitor and the global play-status flag set on status 7.
        monitorInfo.reset();
        VideoTimeStatisticsUtil.setPlayStatus(false);
    }

    /**
     * Only curInfo is examined. Each connected or connecting callback with type 0 shows the toast
     * and bumps the reminder counter, so repeated callbacks count separately.
     */
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo,
                                 NetworkStatusMonitor.NetworkState preInfo,
                                 NetworkStatusMonitor.NetworkState preConInfo) {
        if (curInfo != null && curInfo.state != null) {
            if ((NetworkInfo.State.CONNECTED.equals(curInfo.state) || NetworkInfo.State.CONNECTING.equals(curInfo.state))) {
                // network type 0 is a mobile (non-WiFi) connection
                if (0 == curInfo.type) {
                    ToastUtils.showToastText("非WIFI网络播放，请注意流量消耗哟");
                    LocalSettingManager.setNoWifiRemind(LocalSettingManager.getNoWifiRemind() + 1);
                }
            }
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Pauses only when the view's status is 3; any other status is ignored.
     */
    public void pausePlayer() {
        if (playerView.getPlayerStatus() == 3) {
            playerView.pause();
        }
    }

    public VideosBean playPrevious() {
        endCurrentPlay();
        VideosBean prevVideo = MediaDataManager.getInstance().prevVideo();
        playVideo(prevVideo);
        return prevVideo;
    }

    public void resetPlayerView() {
        if (playerView != null) {
            playerView.stop();
        }
    }

    public void playDefaultResolution() {
        playResolution(resolutionModel.getResolutionByType(), 0, true);
    }

    private void changeResolution(MediaUrlBean.ResolutionBean resolutionBean) {
        PLog.debug(tag, "changeResolution " + resolutionBean.resolutionType);
        playerView.setDataSource(resolutionBean.getURL());
    }

    /**
     * Chooses a recovery path by view status. Statuses 1, -1, 6, 9 and 5 go through playVideo,
     * which fetches URLs again. Status 4 uses retry. Anything else calls start. Example: after
     * status 4, retry is used rather than a fresh load.
     */
    public void resumeVideo() {
        int playerStatus = playerView.getPlayerStatus();
        PLog.debug(tag, "resumeVideo playerStatus " + playerStatus);
        if (playerStatus == 1
                || playerStatus == -1
                || playerStatus == 6
                || playerStatus == 9
                || playerStatus == 5) {
            playVideo(getCurrentVideo());
        } else if (playerStatus == 4) {
            playerView.retry();
        } else {
            playerView.start();
        }
    }

    /**
     * Replays the current video only for VIP users; otherwise it does nothing.
     */
    public void checkResumePlay() {
        PLog.info(tag, "checkNeedResumePlay: isVip = " + isVip);
        if (isVip) {
            playVideo(MediaDataManager.getInstance().getCurrentVideo());
        }
    }

    public VideoResolutionModel getResolutionModel() {
        return resolutionModel;
    }

    /**
     * Reads the position saved in monitorInfo, which endCurrentPlay updates and resets, not the
     * live view position.
     */
    public long getPlayPosition() {
        return monitorInfo.getCurrPlayPosition();
    }

    private boolean isBufferTimeout() {
        return VideoUploadModel.isTimeout();
    }

    public boolean isPlayable(VideosBean videosBean) {
        return MediaDataManager.getInstance().canPlay(videosBean);
    }

    public void initPlayHistoryFlag() {
        setRefreshPlayHistory(false);
    }

    /**
     * Status 1 counts as idle; hasActiveSession is exactly the negation.
     */
    public boolean isIdle() {
        return playerView.getPlayerStatus() == 1;
    }

    public boolean isRefreshPlayHistory() {
        return refreshPlayHistory;
    }

    public boolean isLandscape() {
        return PlayerDialogs.ensureLoggedIn(videoHost.getContext());
    }


    public void stopPlayback() {
        endCurrentPlay();
    }

    public void reloadVideo() {
        initVideo();
    }

    /**
     * When no episode matches mediaId and contentIndex, this only logs and nothing plays.
     */
    private void initVideo() {
        // Set before playVideo so the aggregation result that follows restores the saved episode
        // and position from play history, unless the page was asked for an episode: then its URL
        // is asked for, not the history's.
        aggregationModel.setUsePlayHistory(android.text.TextUtils.isEmpty(contentIndex));
        VideosBean bean = MediaDataManager.getInstance().selectVideo(mediaId, contentIndex);
        PLog.info(tag, "initVideo: mMediaId = " + mediaId + ", mCi = " + contentIndex);
        PLog.info(tag, "initVideo: videosBean = " + bean);
        if (bean != null) {
            playVideo(bean);
        } else {
            PLog.debug(tag, "没有找对应的影片剧集");
        }
    }

    public void setContentIndex(String contentIndex) {
        this.contentIndex = contentIndex;
    }

    public void setDetailUEHolder(DetailUiHolder detailUEHolder) {
        this.detailUEHolder = detailUEHolder;
    }

    public void setMediaId(long mMediaId) {
        this.mediaId = mMediaId;
    }

    @Override
    public void onClick(View v) {
    }

    public void clearPlayStatus() {
        VideoTimeStatisticsUtil.setPlayStatus(false);
    }

    /**
     * Also forwarded to aggregationModel, so it must be called after initModels.
     */
    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
        aggregationModel.setPlaylistId(playlistId);
    }

    public void setRefreshPlayHistory(boolean refreshPlayHistory) {
        this.refreshPlayHistory = refreshPlayHistory;
    }

    public void setPlayerUEHolder(VideoPlayerHolder videoPlayerUEHolder) {
        playerUEHolder = videoPlayerUEHolder;
    }

    public VideosBean getCurrentVideo() {
        return MediaDataManager.getInstance().getCurrentVideo();
    }

    public MediaBean getCurrentMedia() {
        return getMediaOf(getCurrentVideo());
    }


    public void releasePlayback() {
        endCurrentPlay();
    }

    /**
     * Clamps at 0; for example, from 3000 ms the target 3000 - 5000 = -2000 becomes 0.
     */
    public void seekBackward() {
        long newPos = playerView.getPosition() - SEEK_STEP_MS;
        if (newPos <= 0) {
            newPos = 0;
        }

        playerView.seekTo(newPos);
    }

    /**
     * Clamps to the duration; for example, from 58000 ms with duration 60000, the target 63000
     * becomes 60000.
     */
    public void seekForward() {
        long nextPos = playerView.getPosition() + SEEK_STEP_MS;
        long max = playerView.getDuration();
        long min = Math.min(nextPos, max);
        playerView.seekTo(min);
    }

    /**
     * Casts the host fragment, so the host must be a VideoPlayerFragment.
     */
    public ContentKey getContentKey() {
        VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) videoHost.getFragment();
        return videoPlayerFragment.getContentKey();
    }

    /**
     * Checks status 3 on PlayerManager, while pausePlayer then checks the view's own status before
     * pausing.
     */
    public void togglePlayPause() {
        if (PlayerManager.getInstance().getPlayerStatus() == 3) {
            pausePlayer();
        } else {
            resumeVideo();
        }
    }

    /**
     * Logs the event and hands it, with this controller, to PlayStatistics.reportPlayEvent.
     */
    public void trackVideoStat(MediaBean media, String eventName, String errorMsg, boolean isReport) {
        PLog.info(tag,"trackVideoStat: state = "+eventName);
        PlayStatistics.reportPlayEvent(this, media, eventName, errorMsg);
    }

    /**
     * Returns an empty map unless the models exist, the host is a VideoPlayerFragment, and both
     * the aggregation bean and the current video are present. first_play is "1" when the bean has
     * no play history and "0" otherwise.
     */
    public HashMap<String, String> buildStatParams() {
        HashMap<String, String> param = new HashMap<>();
        VideoPlayerFragment playerFragment = null;
        if (aggregationModel == null) return param;
        if (videoHost instanceof VideoPlayerFragment) {
            playerFragment = (VideoPlayerFragment) videoHost.getFragment();
        } else {
            return param;
        }

        MediaAggregationBean aggregationBean = aggregationModel.getMediaAggregationBean();
        VideosBean videosBean = getCurrentVideo();
        if (aggregationBean != null && videosBean != null) {
            param.put("first_play", aggregationBean.inPlayHistory == null ? "1" : "0");
            param.put("player_mode", "small_screen");
            param.put("start_type", playerFragment.getStartType());
        } else {
            return param;
        }
        return param;
    }

    /**
     * True when the current video is the last one in MediaDataManager.
     */
    private boolean isSingleLoop() {
        return MediaDataManager.getInstance().isLastVideo();
    }

    /**
     * A signed-out user gets type 0. A signed-in user with the flag gets type 3. A signed-in user
     * without the flag keeps whatever type the view already had.
     */
    private void applyVipStatus(VipStatus status) {
        if (status != null) {
            if (AccountUtils.INSTANCE.isSignedIn()) {
                if (status.hasMituVip)
                    playerView.setVipType(3);
            } else {
                playerView.setVipType(0);
            }
        }
    }

    /**
     * Ignores null resolutions from the bus, so the source is switched only for a real choice.
     */
    private void changeResolutionIfSet(MediaUrlBean.ResolutionBean resolution) {
        if (resolution != null) {
            changeResolution(resolution);
        }
    }

    private void applySpeed(PlayRateBean playRate) {
        playerView.setSpeed(playRate.getPlayRate());
    }


    /**
     * Reacts to raw status codes. Statuses 2 and 3 end buffering and save history (2 also reports
     * "pause"). Statuses 6 and 4 save history. Status 7 starts the play timer and the global play
     * flag, reports "begin" and marks the prepare time. Statuses 7 and 8 count as buffering unless
     * a seek is pending.
     */
    PlayerStatusListener mPlayerStatusListener = new PlayerStatusListener() {
        @Override
        public void onStatusChanged(int previousStatus, int status) {
            PLog.debug(tag, "previousStatus = " + previousStatus + " status = " + status);

            if (status == 2) {
                monitorInfo.onBufferingEvent(false);
                recordPlayHistory();
                trackVideoStat(getCurrentMedia(), "pause","", true);
            } else if (status == 6) {
                recordPlayHistory();
            } else if (status == 4) {
                recordPlayHistory();
            } else if (status == 3) {
                monitorInfo.onBufferingEvent(false);
                recordPlayHistory();
            } else if (status == 7) {
                VideoTimeStatisticsUtil.setPlayStatus(true);
                playTime.startTime();
                trackVideoStat(getCurrentMedia(), "begin", "", true);
                monitorInfo.setOnPrepareTime();
                // Buffering caused by a seek is not counted; the seek flag is consumed, so the
                // next buffering counts again.
                if (!PlayerManager.getInstance().isSeeking())
                    monitorInfo.onBufferingEvent(true);
                else {
                    PlayerManager.getInstance().setSeek(false);
                }
            } else if (status == 8) {
                if (!PlayerManager.getInstance().isSeeking()) {
                    monitorInfo.onBufferingEvent(true);
                } else {
                    PlayerManager.getInstance().setSeek(false);
                }
            }

            // A direct change from 7 to 3 is the only transition reported as "success".
            if (previousStatus == 7) {
                if (status == 3) {
                    trackVideoStat(getCurrentMedia(), "success", "",true);

                }
            }

        }

        @Override
        public void onRenderedFirstFrame() {
            monitorInfo.setOnFirstFrameTime();
        }
    };

    /**
     * Maps player events to ChangeVideoStateEvent codes and closes reports on end, error and
     * release.
     */
    private PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onPlayerBuffering(long position, long duration, int source) {
            PLog.debug(tag, "onPlayerBuffering");
            LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(1));
        }

        @Override
        public void onPlayerEnd(int source) {
            // In initialValue mode the next video plays, with state 8 posted first when the
            // current video is the last. In defaultMode the report closes and the default
            // resolution replays from position 0. Any other mode only closes the report.
            int repeatMode = getRepeatMode();
            PLog.debug(tag, "onPlayerEnd = " + repeatMode);

            if (repeatMode == PlayerConstants.initialValue) {
                if (isSingleLoop()) {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(8));
                }

                playNext();
            } else if (repeatMode == PlayerConstants.defaultMode) {
                endCurrentPlay();
                playDefaultResolution();
            } else {
                endCurrentPlay();
            }
        }

        @Override
        public void onPlayerError(PlayerError error, int source) {
            PLog.debug(tag, "onPlayerError error = " + error + ", source =  " + source);
            // Only ExoError is handled; other errors are logged only.
            if (error instanceof PlayerError.ExoError) {
                PlayerError.ExoError exoError = (PlayerError.ExoError) error;
                PLog.info(tag, "onPlayerError: exoError = " + exoError.getErrorMessage());
                // State 4 is posted when connected and the error type is 0; otherwise state 13.
                // The report closes in both cases.
                if (NetworkUtils.isConnected(videoHost.getContext())
                        && exoError.getErrorType() == 0) {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(4));
                } else {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(13));
                }
                endCurrentPlay();
            }
        }

        @Override
        public void onPlayerPause(int source) {
            PLog.debug(tag, "onPlayerPause");
            // State 5 is suppressed offline and after a buffer timeout.
            if (NetworkUtils.isConnected(videoHost.getContext()) && !isBufferTimeout()) {
                LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(5));
            }
        }

        @Override
        public void onPlayerPrepare(int source) {
            PLog.debug(tag, "onPlayerPrepare");
            if (NetworkUtils.isConnected(videoHost.getContext())) {
                LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(2));
            }
        }

        @Override
        public void onPlayerRelease(int source, long position, long duration) {
            PLog.debug(tag, "onPlayerRelease  = " + MediaDataManager.getInstance().getCurrentVideo());
            // Stops the detector without nulling it, so a later onPlayerStart can start it again.
            if (null != postureDetector) {
                postureDetector.stop();
            }
            endCurrentPlay();
        }

        @Override
        public void onPlayerStart(int source) {
            PLog.debug(tag, "onPlayerStart");
            if (NetworkUtils.isConnected(videoHost.getContext())) {
                LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(5));
            }

            // The stored play count rises on each onPlayerStart callback, whatever the network
            // state.
            LocalSettingManager.setPlayCount(LocalSettingManager.getPlayCount() + 1);
            if (null != postureDetector) {
                postureDetector.start();
            }
        }

        @Override
        public void onPlayerStop(int source) {
            PLog.debug(tag, "onPlayerStop");
            if (!NetworkUtils.isNetworkAvailable()) {
                LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(4));
            }
        }
    };

    public int getRepeatMode() {
        return playerView.getRepeatMode();
    }

    /**
     * A null resolution stops playback and, when there is a network, posts state 6. Otherwise
     * releaseCachePlayer runs before prepare2, so the one-time destroy of the shared player cannot
     * hit the new source. Then the resolution index, timing mark and start position are recorded,
     * and the URL is prepared at that position.
     */
    private void playResolution(final MediaUrlBean.ResolutionBean resolutionBean, long position, boolean autoPlay) {
        PLog.info(tag, "playVideo: resolutionBean = " + resolutionBean);
        if (resolutionBean == null) {
            playerView.stop();
            if (NetworkUtils.isNetworkAvailable()) {
                LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(6));
            }
        } else {
            releaseCachePlayer();
            MediaDataManager.getInstance().setVideoIndex(resolutionBean.resolutionType);
            monitorInfo.setDataSourceTime();
            monitorInfo.setCurrPlayPosition(position);
            playerView.prepare2(resolutionBean.getURL(), position, autoPlay, 2);
            LiveEventBus.get(ActivityLoadEvent.class).post(new ActivityLoadEvent(true));
        }
    }

    /**
     * UI-only updates (episode list, title, next button); a null video changes nothing.
     */
    private void applyVideo(VideosBean videosBean) {
        if (videosBean == null) return;
        updateEpisodesAdapter(videosBean);
        updateTitle(videosBean);
        updateNextEnable();
    }

    /**
     * The UI shows the new video even when it cannot be played. In that case the player stops, the
     * size event is posted with false, and state 12 carries a message chosen by screen mode.
     * Otherwise loading continues through the aggregation model.
     */
    private void playVideo(VideosBean videosBean) {
        applyVideo(videosBean);
        if (!isPlayable(videosBean)) {
            playerView.stop();
            LiveEventBus.get(ChangVideoSizeEvent.class).post(new ChangVideoSizeEvent(false));
            ChangeVideoStateEvent event = new ChangeVideoStateEvent(12);
            if (playerUEHolder.isFullScreen()) {
                event.mArguments = videoHost.getContext().getString(R.string.video_play_no_has_copy_right);
                event.mArguments = videoHost.getContext().getString(R.string.video_play_no_has_copy_right);
            } else {
                event.mArguments = videoHost.getContext().getString(R.string.video_play_no_has_copy_right_small_screen);
            }
            LiveEventBus.get(ChangeVideoStateEvent.class).post(event);
            return;
        }
        loadVideoByUrl(videosBean);
    }

    private void endCurrentPlay() {
        // The final position is saved into monitorInfo before the end event is tracked, and the
        // reset comes after it; without a view the old position is kept.
        monitorInfo.setCurrPlayPosition(playerView == null ? monitorInfo.getCurrPlayPosition() : playerView.getPosition());
        boolean active = hasActiveSession();
        // An idle player has no open play, so no "end" event is sent for it.
        if (active) {
            trackVideoStat(getCurrentMedia(), "end", "",true);
        }
        monitorInfo.reset();
    }

    private boolean hasActiveSession() {
        return !isIdle();
    }

    private void updateEpisodesAdapter(VideosBean videosBean) {
        PLog.info(tag, "updateMediaEpisodesAdapter: ");
        detailUEHolder.onVideoChanged(videosBean);
    }

    /**
     * Leaves the next button unchanged when there is no current video or the list is null or
     * empty.
     */
    private void updateNextEnable() {
        VideosBean currVideo = MediaDataManager.getInstance().getCurrentVideo();
        List<VideosBean> videoList = MediaDataManager.getInstance().getVideoList();
        if (currVideo == null || videoList == null || videoList.size() == 0) {
            return;
        }

        VideosBean lastVideo = videoList.get(videoList.size() - 1);
        PLog.debug(tag, " videosBean = " + currVideo.ci + " lastVideo = " + lastVideo.ci);
        // Compares by reference with the list's last element, so only that exact instance disables
        // next.
        playerView.setNextEnable(currVideo != lastVideo);
    }


    private void updateTitle(VideosBean videosBean) {
        if (videosBean == null) {
            return;
        }

        playerView.setVideoTitle(videosBean.getVideoTitle(true));
    }

    /**
     * Destroys the shared PlayerManager only on the first call per controller, then clears the
     * flag.
     */
    public void releaseCachePlayer() {
        PLog.debug(tag, "releaseCachePlayer mFirstPlayed = " + firstPlayed);
        if (firstPlayed) {
            PlayerManager.getInstance().destroy();
            firstPlayed = false;
        }
    }


    /**
     * Writes the local database record only for signed-in users with a non-null record and video.
     */
    private void updatePlayHistory(AddHistoryBean addHistoryBean, VideosBean videosBean) {
        if (!AccountUtils.INSTANCE.isSignedIn() || addHistoryBean == null || videosBean == null)
            return;
        VideoDatabaseUtils.Companion.getInstance().updateOrInsertVideoHistory(videoHost.getContext(), addHistoryBean,
                videosBean, getMediaOf(videosBean));
    }

    /**
     * Builds a history record from the view's live position. It skips playlists, a null current
     * video, and a position or duration of -1. percent takes the episode ratio index/size when the
     * video count is non-zero, and the position/duration ratio when the count is 0. moviepercent
     * always holds the position/duration ratio. The record is saved locally, then added to
     * aggregationModel, and the refresh flag is set.
     */
    private void recordPlayHistory() {
        if (MediaDataManager.getInstance().hasPlayList()) {
            return;
        }

        VideosBean videosBean = getCurrentVideo();
        if (videosBean == null) return;
        long currPlayPosition = playerView.getPosition();
        long duration = playerView.getDuration();
        if (currPlayPosition == -1 || duration == -1) return;
        String index = NumberUtils.formatRatio(videosBean.index, videosBean.size, 2);
        String percent = NumberUtils.formatRatio(currPlayPosition, duration, 2);
        String ci = videosBean.ci;
        int source = videosBean.source;
        int size = MediaDataManager.getInstance().getVideoCount();
        AddHistoryBean addHistoryBean = new AddHistoryBean();
        addHistoryBean.mediaid = mediaId;
        // Whole seconds since the epoch, from the millisecond clock divided by 1000.
        addHistoryBean.createtime = System.currentTimeMillis() / 1000;
        addHistoryBean.sub_source = MediaDataManager.getInstance().getSubSource2();
        addHistoryBean.type = MediaDataManager.getInstance().getKidsVideoType();
        if (size == 0) {
            addHistoryBean.percent = percent;
        } else {
            addHistoryBean.percent = index;
        }

        addHistoryBean.moviepercent = percent;
        addHistoryBean.ci = ci;
        addHistoryBean.seconds = currPlayPosition;
        addHistoryBean.source = source;
        addHistoryBean.mediaType = 0;
        updatePlayHistory(addHistoryBean, videosBean);
        aggregationModel.addPlayHistory(addHistoryBean);
        setRefreshPlayHistory(true);
    }

    /**
     * The outcome arrives asynchronously through the aggregationModel.getResult observer
     * registered in bindPlayerListeners.
     */
    private void loadVideoByUrl(VideosBean videosBean) {
        PLog.debug(tag, "loadVideoByUrl");
        MediaBean mediaBean = getMediaOf(videosBean);
        aggregationModel.loadMediaStatus(mediaBean, videosBean);
    }

    public @Nullable
    MediaBean getMediaOf(VideosBean videosBean) {
        // A null video yields null; otherwise the media is looked up by mediaid and ci.
        if (videosBean == null) return null;
        return MediaDataManager.getInstance().findMedia(videosBean.mediaid, videosBean.ci);
    }

    public @NonNull
    VideoMonitorInfo getMonitorInfo() {
        return monitorInfo;
    }

    /** Milliseconds from the start of the current play to the end prepareEndReport marked. */
    long getPlayTimeMs() {
        return playTime.getPlayTime();
    }

    /** Marks the end of the current play before its end event is built. */
    void prepareEndReport() {
        playTime.stopTime();
    }


    /**
     * The context must also be a ControllerHost, or the cast throws. initModels must come before
     * bindPlayerListeners, which observes the models it creates.
     */
    public VideoPlayerController(LogicContext context, CommPlayerView playerView) {
        PLog.debug(tag, "VideoPlayerController init");
        this.videoHost = (ControllerHost) context;
        this.playerView = playerView;
        initModels();
        initPlayHistoryFlag();
        bindPlayerListeners();
    }
}
