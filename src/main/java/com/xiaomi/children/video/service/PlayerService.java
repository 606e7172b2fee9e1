/*
 * Runs media playback as a lifecycle-bound service around the shared PlayerManager and
 * MediaDataManager singletons, which hold the player and the current list and episode.
 * onStartCommand stores the requested media and playlist ids. A later play or start action reaches
 * playMedia, which either plays a local album file directly or asks VideoAggregationModel for
 * URLs; aggregationObserver then picks a resolution and starts the player. Broadcast actions from
 * the notification go through performAction. Player status and event callbacks save history, drive
 * the sleep timer and statistics, and refresh the notification. next and prev page in more list
 * data via mediaListObserver.
 */
package com.xiaomi.children.video.service;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import app.video.player.PlayStatistics;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.envent.ChangePlaybackEvent;
import com.mi.playerlib.envent.ChangePlayerStatusEvent;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerConstants;
import com.mi.playerlib.PlayerManager;
import com.mi.playerlib.PlayerUtils;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.beans.AudioAlbumBean;
import com.xiaomi.businesslib.beans.AudioPlayListBean;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.VideoPlayListBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.children.home.HomeActivity;
import com.xiaomi.children.mine.bean.AddHistoryBean;
import com.xiaomi.children.video.VideoPlayerActivity;
import com.xiaomi.children.video.broadcast.PlayerBroadcast;
import com.xiaomi.children.video.event.AudioTimeEvent;
import com.xiaomi.children.video.event.ChangeVideoSpeedEvent;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.model.AudioResolutionModel;
import com.xiaomi.children.video.model.AudioStatisticsModel;
import com.xiaomi.children.video.model.AudioTimeModel;
import com.xiaomi.children.video.model.MediaDataViewModel;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.feature.account.AccountSession;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.NumberUtils;

import java.lang.ref.WeakReference;
import java.util.Set;

import monitor.ActivityTracker;

import player.ui.PlayerEventListener;

import app.player.PlayerError;
import app.player.PlayerStatusListener;

import app.media.MediaItem;

import app.notification.MediaNotifier;
import app.notification.MediaNotificationBuilder;
import app.notification.PendingIntents;

import app.core.NetworkUtils;

import device.ActivityUtils;

import app.util.FileUriUtils;

/**
 * 视频与声音的服务层
 */
public class PlayerService extends LifecycleService implements NetworkStatusMonitor.OnNetworkChangeListener {
    private static final String TAG = "PlayerService";

    private MediaNotifier notificationManager;

    /**
     * Episode index taken from the start intent's "index" extra, 0 when absent.
     */
    int index;

    /**
     * From the start intent. 0 selects play scene 3, while 3 or 1000 select scene 2. 1000 also
     * marks a local album (see isAudioAlbum), and 3 enables chapter paging for a single audio
     * media.
     */
    int mediaType;

    String ci;

    /**
     * 0 means the request has no playlist. onStartCommand compares it with the previous request to
     * detect a restart of the same list.
     */
    long playListId;

    /**
     * Parsed from the string extra "mediaId". Used for blacklist checks, chapter paging and
     * loading a local album's play history.
     */
    long mediaId;

    private VideoAggregationModel videoAggregationModel;

    /**
     * Set when a load-more request is observed, and cleared by mediaListObserver on a result of a
     * recognised kind or on an error. Prevents overlapping requests for the next page.
     */
    private boolean isLoadingMore;

    /**
     * Same guard as isLoadingMore, for requests that fetch the page before the current one.
     */
    private boolean isRefreshingMore;

    /**
     * While true, mediaListObserver drops every page result without touching the data or the
     * in-flight flags.
     */
    private boolean playerActivityGone;

    /**
     * Set by onStartCommand when the new request targets the same media (no playlist) or the same
     * playlist. While set, the "begin" and "success" reports are skipped. Only the status change
     * from 7 to 3 clears it.
     */
    private boolean sameMediaRestart;

    private AudioStatisticsModel audioStatisticsModel;

    /**
     * Registered in onCreate and unregistered in onDestroy through PlayerBroadcast's static
     * helpers.
     */
    private PlayerBroadcast playerBroadcast = new PlayerBroadcast();

    /**
     * Overwritten by every received broadcast, defaulting to 3. Only the value 3 lets the content
     * action open an activity.
     */
    private int intentFrom;

    private MediaDataViewModel mediaDataViewModel;
    private AudioTimeModel audioTimeModel;
    /**
     * Set by the sleep-timer observer when pauseVideo found nothing to pause, so the next play
     * call starts paused through shouldStayPaused. Each play call clears it right after reading
     * it.
     */
    private boolean manuallyPaused;
    private AudioResolutionModel audioResolutionModel;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "onCreate");
        playerActivityGone = false;
        // Every action in this filter is handled by performAction. The release action is left out
        // and is only invoked from inside the service. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiaomi.children.video.service.next");
        filter.addAction("com.xiaomi.children.video.service.prev");
        filter.addAction("com.xiaomi.children.video.service.pause");
        filter.addAction("com.xiaomi.children.video.service.play");
        filter.addAction("com.xiaomi.children.video.service.start");
        filter.addAction("com.xiaomi.children.video.service.content");
        filter.addAction("com.xiaomi.children.video.show_notification");
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        notificationManager = new MediaNotifier(this);
        videoAggregationModel = new VideoAggregationModel();
        videoAggregationModel.init();
        audioResolutionModel = new AudioResolutionModel();
        audioTimeModel = new AudioTimeModel();

        mediaDataViewModel = new MediaDataViewModel();
        audioStatisticsModel = new AudioStatisticsModel();

        CommonApplication.requireInstance().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        ActivityTracker.getInstance().addListener(backgroundCallback);
        NetworkStatusMonitor.getInstance().addListener(this);

        // These observers are bound to this service's lifecycle, so they stop when the service is
        // destroyed.
        LiveEventBus.get(MediaUrlBean.ResolutionBean.class).observe(this, resolutionObserver);
        LiveEventBus.get(ChangeVideoSpeedEvent.class).observe(this, speedObserver);
        LiveEventBus.get(AudioTimeEvent.class).observe(this, audioTimeObserver);
        LiveEventBus.get(AccountEvent.SignOut.class).observe(this, signOutObserver);
        videoAggregationModel.getResult().observe(this, aggregationObserver);

        // The status listener and event listener below drive history saving, timers, statistics
        // and the notification for the whole lifetime of the service.
        PlayerManager.getInstance().attachSource(playerStatusListener);
        PlayerManager.getInstance().addEventListener(playerEventListener);

        // observeForever is not tied to a lifecycle, which is why onDestroy removes these two
        // observers explicitly.
        BlackListModel.getInstance().getVideoLiveData().observeForever(videoBlackListObserver);
        BlackListModel.getInstance().getAudioLiveData().observeForever(audioBlackListObserver);

        PlayerBroadcast.register(this,playerBroadcast);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        // Reports the end of voice play before the player is destroyed, then removes the
        // notification and leaves the foreground state.
        PlayStatistics.reportVoicePlay("end", "");
        MediaNotifier.removeNotification();
        PlayerManager.getInstance().destroy();
        stopForeground(true);

        CommonApplication.requireInstance().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        unregisterReceiver(mBroadcastReceiver);
        ActivityTracker.getInstance().removeListener(backgroundCallback);
        NetworkStatusMonitor.getInstance().removeListener(this);

        // Also releases the player and stops the sleep timer, after the listeners that would react
        // to these changes are unregistered.
        releasePlayer();
        stopTimeModel();

        if (null != mediaDataViewModel) {
            mediaDataViewModel.clear();
        }

        AudioStatisticsModel m = audioStatisticsModel;
        // Stops play-time counting and resets the static play and background time totals, so a new
        // service instance starts counting from zero.
        if (m != null) {
            m.stopTime();
            AudioStatisticsModel.clearPlayTime();
            AudioStatisticsModel.clearBackGroundTime();
        }

        //发送通知
        PlayerUtils.postPlayerStatusEvent(new ChangePlayerStatusEvent(6));

        BlackListModel.getInstance().getVideoLiveData().removeObserver(videoBlackListObserver);
        BlackListModel.getInstance().getAudioLiveData().removeObserver(audioBlackListObserver);

        PlayerBroadcast.unregister(this,playerBroadcast);

        // The shared media data is cleared last, after everything that reads it has been stopped.
        MediaDataManager.getInstance().clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(TAG, "onStartCommand startId = " + startId);
        // A null intent carries no media, so the stored ids are left unchanged.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }
        String mediaIdStr = intent.getStringExtra("mediaId");
        long playListId = intent.getLongExtra("playListId", 0);
        String ci = intent.getStringExtra("ci");
        int mediaType = intent.getIntExtra("mediaType", 0);
        int index = intent.getIntExtra("index", 0);
        boolean mediaHistory = intent.getBooleanExtra("mediaHistory", false);

        long mediaId = NumberUtils.parseLong(mediaIdStr);

        // Example: with no playlist, a previous mediaId of 42 and a new mediaId of 42, the flag is
        // set. With playlist 7 requested twice, it is set whatever the mediaId. In any other case
        // the flag keeps its earlier value.
        if (playListId == 0 && this.mediaId == mediaId) {
            sameMediaRestart = true;
        } else if (playListId != 0 && playListId == this.playListId) {
            sameMediaRestart = true;
        }

        this.mediaId = mediaId;
        this.playListId = playListId;
        this.ci = ci;
        this.mediaType = mediaType;
        this.index = index;

        // Chooses the play scene from the new mediaType before anything is shown or loaded.
        setDataProviderByType();

        //显示通知栏
        showNotification();

        // Playback does not start here. These values are read when a later play action reaches
        // playMedia and the aggregation model loads the media.
        videoAggregationModel.setPlaylistId(playListId);
        videoAggregationModel.setUsePlayHistory(mediaHistory);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.info(TAG, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.info(TAG, "onTrimMemory level = " + level);
    }

    @Override
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo, NetworkStatusMonitor.NetworkState preInfo, NetworkStatusMonitor.NetworkState preConInfo) {
        Logger.info(TAG, "onNetWorkChangeListener");
        // Only lets the resolution model re-pick its type for the new network. The stream already
        // playing is not switched here.
        if (null != audioResolutionModel) {
            audioResolutionModel.changeResolutionTypeByNetWork();
        }
    }

    /**
     * 发送用户观看历史
     */
    private void addPlayHistory() {
        // For mediaType 1000 the current position is saved through MediaDataManager. Otherwise
        // history is sent only for a single media, not a playlist, and only when a current video
        // exists.
        Logger.info(TAG, "addPlayHistory");
        MediaDataManager dataManager = MediaDataManager.getInstance();
        if (mediaType == 1000) {
            MediaDataManager.getInstance().savePlayHistory(PlayerManager.getInstance().getPosition());
        } else {
            if (dataManager.hasPlayList()) {
                return;
            }
            VideosBean videosBean = dataManager.getCurrentVideo();
            if (null == videosBean) {
                return;
            }
            PlayerManager playerManager = PlayerManager.getInstance();
            String index = NumberUtils.formatRatio(videosBean.index, videosBean.size, 2);
            String position = NumberUtils.formatRatio(playerManager.getPosition(), playerManager.getDuration(), 2);
            String ci = videosBean.ci;
            long seconds = playerManager.getPosition();
            int source = videosBean.source;
            int type = MediaDataManager.getInstance().getKidsVideoType();
            AddHistoryBean bean = new AddHistoryBean();
            bean.mediaid = videosBean.mediaid;
            // A plain video (kids type 0 and mediaType 0) records the playback ratio
            // position/duration as percent. Everything else records the episode ratio index/size.
            // moviepercent always holds the playback ratio.
            if (type == 0 && mediaType == 0) {
                bean.percent = position;
            } else {
                bean.percent = index;
            }
            bean.moviepercent = position;
            bean.ci = ci;
            bean.seconds = seconds;
            bean.source = source;
            bean.mediaType = mediaType;
            bean.playId = videosBean.play_id;
            videoAggregationModel.addPlayHistory(bean);
        }
    }

    /**
     * 媒体信息加载完成后按清晰度播放
     */
    private Observer<Resource<MediaAggregationBean>> aggregationObserver = resource -> {
        // On success, getPlayUrls receives the paused state, and the resulting URLs go to both the
        // resolution model and MediaDataManager before the start position is chosen.
        if (resource.isSuccess()) {
            Logger.info(TAG, "mediaAggregationBeanResource");
            MediaAggregationBean mediaAggregationBean = resource.data;
            PlayHistory playHistory = mediaAggregationBean.inPlayHistory;
            MediaUrlBean mediaUrlBean = mediaAggregationBean.getPlayUrls(PlayerManager.getInstance().isPaused());
            audioResolutionModel.setMediaUrlBean(mediaUrlBean);
            MediaDataManager dataManager = MediaDataManager.getInstance();
            //设置MediaDataManager数据
            dataManager.setMediaUrl(mediaUrlBean);
            // The start position defaults to 0 and only changes when play history may be used for
            // this load.
            long seconds = 0;
            boolean usePlayHistory = videoAggregationModel.canUserPlayHistory();
            Logger.info(TAG, "canUserPlayHistory " + usePlayHistory);
            if (usePlayHistory) {
                //设置历史信息
                MediaDataManager.getInstance().setPlayHistory(playHistory);
                boolean isPlayList = dataManager.hasPlayList();
                // With no history, or when a playlist is playing, signed-out users resume at the
                // player's current position and signed-in users start at 0.
                if (playHistory == null || isPlayList) {
                    if (!AccountUtils.INSTANCE.isSignedIn()) {
                        seconds = PlayerManager.getInstance().getPosition();
                        Logger.info(TAG, "seconds = " + seconds);
                    }
                } else {
                    String ci = playHistory.ci;
                    VideosBean videosBean = dataManager.getMediaDataHolder().findVideoEntry(playHistory.mediaid, ci);
                    // The history episode is not in the loaded list, so state event 11 is posted
                    // carrying the history for the UI to handle. Playback still seeks to the
                    // history seconds.
                    if (videosBean == null) {
                        dataManager.setPlayHistory(playHistory);
                        ChangeVideoStateEvent videoState = new ChangeVideoStateEvent(11);
                        videoState.mArguments = playHistory;
                        LiveEventBus.get(ChangeVideoStateEvent.class).post(videoState);
                    }
                    seconds = playHistory.seconds;
                    Logger.info(TAG, "seconds = " + seconds + " ci = " + ci);
                }
                // Clearing the flag limits history use to the first load after a start request.
                // Later episode changes start at 0.
                videoAggregationModel.setUsePlayHistory(false);
            }
            MediaUrlBean.ResolutionBean resolutionBean = audioResolutionModel.getResolutionByType();
            playWithResolution(resolutionBean, seconds);
        } else if (resource.isError()) {
            ChangeVideoStateEvent videoState = new ChangeVideoStateEvent(9);
            videoState.mArguments = resource.getException();
            LiveEventBus.get(ChangeVideoStateEvent.class).post(videoState);
        }
    };

    /**
     * 切换清晰度
     * @param resolutionBean 资源信息
     */
    private void changeResolution(MediaUrlBean.ResolutionBean resolutionBean) {
        // Only replaces the data source with the chosen resolution's URL. Unlike
        // playWithResolution, it neither re-creates the player nor passes a start position.
        Logger.info(TAG, "changeResolution " + resolutionBean.resolutionType);
        PlayerManager.getInstance().setDataSource(resolutionBean.getURL());
    }

    /**
     * 按清晰度播放，清晰度为空时释放播放器
     */
    private void playWithResolution(MediaUrlBean.ResolutionBean resolutionBean, long seconds) {
        // A null resolution means nothing is playable. The player is released, release status 2 is
        // posted through performAction, and state event 6 and a release playback event are sent.
        if (null == resolutionBean) {
            releasePlayer();
            performAction("com.xiaomi.children.video.service.release");
            LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(6));
            LiveEventBus.get(ChangePlaybackEvent.class).post(new ChangePlaybackEvent("com.xiaomi.children.video.service.release"));
        } else {
            createPlayer();
            // shouldStayPaused is evaluated before manuallyPaused is cleared, so a sleep-timer
            // pause carries over into exactly one new play call.
            PlayerManager.getInstance().play(resolutionBean.getURL(), seconds, !shouldStayPaused(), 2);
            manuallyPaused = false;
            LiveEventBus.get(VideosBean.class).post(getCurrentVideo());
        }
    }

    /**
     * 记录应用前后台状态
     */
    private ActivityTracker.Listener backgroundCallback = i -> {
        // A value of 1 marks the app as in the background for the statistics, and 0 marks it as in
        // the foreground. Any other value leaves the flag unchanged.
        if (i == 1) {
            audioStatisticsModel.setBackGround(true);
        } else if (i == 0) {
            audioStatisticsModel.setBackGround(false);
        }
    };

    /**
     * 切换清晰度
     */
    private Observer<MediaUrlBean.ResolutionBean> resolutionObserver = bean -> {
        // Null resolution events are ignored.
        if (null != bean) {
            changeResolution(bean);
        }
    };

    /**
     * Only pause and destroy have bodies. The other lifecycle callbacks are required by the
     * interface and do nothing.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Leaving HomeActivity saves play history.
            if (activity instanceof HomeActivity) {
                addPlayHistory();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroying VideoPlayerActivity leaves playerActivityGone false, the value under
            // which mediaListObserver applies page results.
            if (activity instanceof VideoPlayerActivity) {
                playerActivityGone = false;
            }
        }
    };

    /**
     * Static because it only touches the PlayerManager singleton, which lets speedObserver be a
     * plain method reference.
     */
    private static void changeVideoSpeed(ChangeVideoSpeedEvent event) {
        Logger.info(TAG, "ChangeVideoSpeedEvent " + event.speed);
        PlayerManager.getInstance().setSpeed(event.speed);
    }

    /**
     * 创建播放器
     */
    private void createPlayer() {
        Logger.info(TAG, "createPlayer");
        // Called before every play. The player is initialised first and a create playback event is
        // posted afterwards.
        PlayerManager.getInstance().init();
        LiveEventBus.get(ChangePlaybackEvent.class).post(new ChangePlaybackEvent("com.xiaomi.children.video.service.create"));
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        Logger.info(TAG, "releasePlayer");
        PlayerManager.getInstance().releasePlayer(true);
    }

    /**
     * 重新播放当前内容
     */
    private void retry() {
        // A local album replays the current file from 0. Other media need a connection and replay
        // the chosen resolution from 0. When offline, nothing happens.
        if (isAudioAlbum()) {
            playVideo(getCurrentVideo(), 0);
        } else {
            if (!NetworkUtils.isConnected(this)) {
                return;
            }
            playWithResolution(audioResolutionModel.getResolutionByType(), 0);
        }
    }

    /**
     * 下一个视频
     */
    private void next() {
        Logger.info(TAG, "next");
        MediaDataManager dataManager = MediaDataManager.getInstance();
        // Reports the end of the previous item before advancing.
        PlayStatistics.reportVoicePlay("end", "");
        VideosBean videosBean = dataManager.nextVideo();
        // Checked after advancing. When the new episode is the last one, the next page is
        // requested now, so it can arrive before it is needed. playMedia ignores a null episode.
        boolean last = MediaDataManager.getInstance().isLastVideo();
        Logger.info(TAG, "loadMoreMediaData isLastVideo = " + last);
        //自动加载更多的
        if (last) {
            loadMoreMediaData();
        }
        playMedia(videosBean);
        LiveEventBus.get(ChangePlaybackEvent.class).post(new ChangePlaybackEvent("com.xiaomi.children.video.service.next"));
    }

    /**
     * 上一个视频
     */
    private void prev() {
        Logger.info(TAG, "prev");
        MediaDataManager dataManager = MediaDataManager.getInstance();
        PlayStatistics.reportVoicePlay("end", "");
        VideosBean videosBean = dataManager.prevVideo();
        // Mirror of next: landing on the first episode requests the page before it.
        boolean isTopVideo = MediaDataManager.getInstance().isFirstVideo();
        Logger.info(TAG, "refreshMoreMediaData isTopVideo = " + isTopVideo);
        if (isTopVideo) {
            refreshMoreMediaData();
        }
        playMedia(videosBean);
        LiveEventBus.get(ChangePlaybackEvent.class).post(new ChangePlaybackEvent("com.xiaomi.children.video.service.prev"));
    }

    /**
     * 播放指定剧集，单视频直接播放，否则先加载媒体信息
     */
    private void playMedia(VideosBean videosBean) {
        // Needs both the episode and its media. A null episode, or media not found in
        // MediaDataManager, does nothing.
        MediaBean mediaBean = getMediaBean(videosBean);
        if (mediaBean != null && videosBean != null) {
            if (isAudioAlbum()) {
                boolean usePlayHistory = videoAggregationModel.canUserPlayHistory();
                long seconds = 0;
                // For a local album, history may replace the episode with the recorded one. The
                // start position comes from the player's current position when it is not negative,
                // not from the history seconds. The flag is then cleared, so only the first play
                // uses history.
                if (usePlayHistory) {
                    PlayHistory playHistory = MediaDataManager.getInstance().loadPlayHistory(mediaId);
                    if (playHistory != null) {
                        VideosBean historyVideo = MediaDataManager.getInstance().getMediaDataHolder().findVideoEntry(playHistory.mediaid, playHistory.ci);
                        if (historyVideo != null) {
                            videosBean = historyVideo;
                        }
                    }
                    videoAggregationModel.setUsePlayHistory(false);
                    long position = PlayerManager.getInstance().getPosition();
                    if (position >= 0) {
                        seconds = position;
                    }
                }
                playVideo(videosBean, seconds);
            } else {
                // Network media are not played here. The aggregation model loads URLs, and
                // aggregationObserver starts playback when the result arrives.
                videoAggregationModel.loadMediaStatus(mediaBean, videosBean,
                        MediaDataManager.getInstance().getMediaType(), AccountUtils.INSTANCE.isSignedIn());
            }
        }
    }

    /**
     * 播放单个视频，非免费且非会员时不播放
     */
    private void playVideo(VideosBean videosBean, long seconds) {
        // Any isVip value other than 1 counts as not a member. Example: a paid episode with isVip
        // 0 posts state event 6 and a release playback event, and the player is not created.
        if (!videosBean.isFree() && VipModel.getInstance().isVip() != 1) {
            LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(6));
            LiveEventBus.get(ChangePlaybackEvent.class).post(new ChangePlaybackEvent("com.xiaomi.children.video.service.release"));
            return;
        }
        createPlayer();
        // file_path is turned into a file URI because album episodes are played from local files.
        String url = FileUriUtils.toFileUri(videosBean.file_path);
        Logger.info(TAG, "url = " + url);
        PlayerManager.getInstance().play(url, seconds, !shouldStayPaused(), 2);
        manuallyPaused = false;
        LiveEventBus.get(VideosBean.class).post(getCurrentVideo());
    }

    /**
     * 播放器已暂停或被手动暂停
     */
    private boolean shouldStayPaused() {
        // Read just before a play call, so a player sitting at status 2 keeps the next episode
        // paused too.
        return PlayerManager.getInstance().getPlayerStatus() == 2 || manuallyPaused;
    }

    /**
     * 获取当前播放的bean
     * @return 存储播放的bean
     */
    public VideosBean getCurrentVideo() {
        return MediaDataManager.getInstance().getCurrentVideo();
    }

    public MediaBean getMediaBean(VideosBean videosBean) {
        // Returns null for a null episode, otherwise looks the media up by the episode's mediaid
        // and ci.
        if (videosBean == null) {
            return null;
        }
        return MediaDataManager.getInstance().findMedia(videosBean.mediaid, videosBean.ci);
    }

    /**
     * 具体执行哪一个action逻辑
     * @param action action
     */
    private void performAction(String action) {
        // Passes no intent, so the content action does nothing on this path.
        performAction(action, null);
    }

    /**
     * 具体执行哪一个action逻辑
     * @param action action
     * @param bundle 传值
     */
    private void performAction(String action, Intent bundle) {
        // Actions that match no branch are ignored. prev and next also count an episode on the
        // sleep timer.
        if ("com.xiaomi.children.video.service.pause".equals(action)) {
            pauseVideo();
        } else if ("com.xiaomi.children.video.service.start".equals(action)) {
            //播放当前的视频
            resumeVideo();
        } else if ("com.xiaomi.children.video.service.play".equals(action)) {
            playMedia(getCurrentVideo());
        } else if ("com.xiaomi.children.video.service.prev".equals(action)) {
            prev();

            addEpisodes();
        } else if ("com.xiaomi.children.video.service.next".equals(action)) {
            next();

            addEpisodes();
        } else if ("com.xiaomi.children.video.service.release".equals(action)) {
            // The release action only posts player status 2. Callers release the player themselves
            // before invoking it.
            PlayerUtils.postPlayerStatusEvent(new ChangePlayerStatusEvent(2));
        } else if ("com.xiaomi.children.video.service.content".equals(action)) {
            // Opens an activity only when the last broadcast carried intent_from 3 (or no such
            // extra) and an intent is present. The broadcast's extras are forwarded to the new
            // activity.
            if (intentFrom == 3 && null != bundle) {
                if (isHomeMainActivityAlive()) {
                    Logger.info(TAG, "HomeMainActivity is alive");
                    //只能启动 VideoPlayerActivity
                    Intent intent = new Intent(this, VideoPlayerActivity.class);
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service context, which has no task of its own.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    //创建HomeActivity
                    Logger.info(TAG, "HomeMainActivity is not alive");
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("intent_from", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        } else if ("com.xiaomi.children.video.show_notification".equals(action)) {
            showNotification();
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info(TAG, "mBroadcastReceiver onReceive");
            if (intent != null) {
                String action = intent.getAction();
                // Stored before dispatch, so performAction sees this broadcast's value. A missing
                // extra counts as 3.
                intentFrom = intent.getIntExtra("intent_from", 3);
                Logger.info(TAG, "mBroadcastReceiver action = " + action + " mIntentFrom = " + intentFrom);
                performAction(action, intent);
            }
        }
    };

    private void showNotification() {
        // Returns silently without a current episode or its media, which leaves any notification
        // already shown unchanged.
        VideosBean videosBean = MediaDataManager.getInstance().getCurrentVideo();
        if (null == videosBean) {
            return;
        }
        MediaBean mediaBean = MediaDataManager.getInstance().findMedia(videosBean.mediaid, videosBean.ci);
        if (null == mediaBean) {
            return ;
        }

        MediaNotificationBuilder builder = new MediaNotificationBuilder(this);
        builder.setMediaStyle(null);
        builder.setContentTitle(mediaBean.medianame);
        builder.setContentText(videosBean.getVideoTitle(true));
        builder.addPreviousAction(PendingIntents.createActionIntent("com.xiaomi.children.video.service.prev", this));
        boolean isPlaying;
        int playerStatus = PlayerManager.getInstance().getPlayerStatus();
        // Status 3 shows a pause button. Every other status shows a play button that sends the
        // start action.
        isPlaying = playerStatus == 3;
        Logger.info(TAG, "showNotification playerStatus = " + playerStatus + " isPlaying = " + isPlaying);
        if (isPlaying) {
            builder.addPauseAction(PendingIntents.createActionIntent("com.xiaomi.children.video.service.pause", this));
        } else {
            builder.addPlayAction(PendingIntents.createActionIntent("com.xiaomi.children.video.service.start", this));
        }
        builder.addNextAction(PendingIntents.createActionIntent("com.xiaomi.children.video.service.next", this));
        // The tap intent is rebuilt on each call from the current playlist id, page and media
        // type, so it reopens the episode that is current at that moment.
        builder.setContentIntent(PendingIntents.createPlayIntent(this, videosBean,
                MediaDataManager.getInstance().getPlayListId(),
                MediaDataManager.getInstance().getPage(),
                MediaDataManager.getInstance().getMediaType()
                ));
        notificationManager.showNotification(videosBean.poster_link_1080p, builder);
    }

    /**
     * Status 2 saves history, pauses the timer and statistics, posts status 2 and reports pause.
     * Status 6 only pauses the timer and statistics. Status 4 also saves history. Status 3 saves
     * history, resumes counting and posts status 3.
     */
    private PlayerStatusListener playerStatusListener = new PlayerStatusListener() {

        @Override
        public void onStatusChanged(int previousStatus, int status) {
            Logger.info(TAG, "previousStatus = " +previousStatus + " status = " + status);
            if (status == 2) {
                addPlayHistory();
                pauseTimeModel();
                audioStatisticsModel.stopTime();
                PlayerUtils.postPlayerStatusEvent(new ChangePlayerStatusEvent(2));
                PlayStatistics.reportVoicePlay("pause", "");
            } else if (status == 6) {
                pauseTimeModel();
                audioStatisticsModel.stopTime();
            } else if (status == 4) {
                addPlayHistory();
                pauseTimeModel();
                audioStatisticsModel.stopTime();
            } else if (status == 3) {
                addPlayHistory();
                resumeTimeModel();
                audioStatisticsModel.startTime();
                PlayerUtils.postPlayerStatusEvent(new ChangePlayerStatusEvent(3));
            } else if (status == 7 && !sameMediaRestart) {
                PlayStatistics.reportVoicePlay("begin", "");
            }
            // Example: restarting the same playlist sets sameMediaRestart, so status 7 reports no
            // "begin" and the change from 7 to 3 reports no "success". That change clears the
            // flag, so the next load reports both.
            if (previousStatus == 7 && status == 3) {
                if (!sameMediaRestart) {
                    PlayStatistics.reportVoicePlay("success", "");
                }
                sameMediaRestart = false;
            }
        }
    };

    /**
     * The start, pause, error and stop callbacks refresh the notification, so its play or pause
     * button follows the player's status.
     */
    private PlayerEventListener playerEventListener = new PlayerEventListener() {
        @Override
        public void onPlayerPrepare(int type) {
            Logger.info(TAG, "onPlayerPrepare");
        }

        @Override
        public void onPlayerStart(int type) {
            Logger.info(TAG, "onPlayerStart");
            showNotification();
        }

        @Override
        public void onPlayerBuffering(long position, long duration, int type) {
            Logger.info(TAG, "onPlayerBuffering");
        }

        @Override
        public void onPlayerPause(int type) {
            Logger.info(TAG, "onPlayerPause");
            showNotification();
        }

        @Override
        public void onPlayerError(PlayerError error, int type) {
            Logger.info(TAG, "onPlayerError");
            // Only ExoError carries a message that is reported as a "fail" play event. Other
            // errors are not reported.
            if (null != error) {
                if (error instanceof PlayerError.ExoError) {
                    PlayerError.ExoError exoError = (PlayerError.ExoError) error;
                    PlayStatistics.reportVoicePlay("fail", exoError.getErrorMessage());
                }
            }
            showNotification();
        }

        @Override
        public void onPlayerEnd(int type) {
            Logger.info(TAG, "onPlayerEnd");
            // With repeat off, the last episode posts state event 8 and release status 2, and
            // next() runs in every case. REPEAT_MODE_ALL replays the current item from 0. Other
            // modes only count the episode.
            int repeatMode = PlayerManager.getInstance().getRepeatMode();
            boolean last = MediaDataManager.getInstance().isLastVideo();
            if (repeatMode == com.google.android.exoplayer2.Player.REPEAT_MODE_OFF) {
                if (last) {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(8));
                    performAction("com.xiaomi.children.video.service.release");
                }
                next();
            } else if (repeatMode == com.google.android.exoplayer2.Player.REPEAT_MODE_ALL) {
                retry();
            }
            addEpisodes();
        }

        @Override
        public void onPlayerStop(int type) {
            Logger.info(TAG, "onPlayerStop");
            showNotification();
        }

        @Override
        public void onPlayerRelease(int type, long current, long max) {
            Logger.info(TAG, "onPlayerRelease");
        }
    };

    private boolean isHomeMainActivityAlive() {
        // Walks the tracker's weak references and skips cleared ones. The result comes from the
        // first HomeMainActivity found. An empty set, a null set or no match returns false.
        boolean isAlive = false;
        Set<WeakReference<Activity>> set = ActivityTracker.getInstance().getActivities();
        if (set == null || set.size() == 0) {
            return isAlive;
        }
        for (WeakReference<Activity> activityRef : set) {
            if (activityRef == null || activityRef.get() == null) {
                continue;
            }
            if (activityRef.get() instanceof HomeMainActivity) {
                return ActivityUtils.isAlive(activityRef.get());
            }
        }
        return isAlive;
    }

    /**
     * The observed beans are not read. Each change re-checks the current mediaId against the list.
     */
    private Observer audioBlackListObserver = (Observer<ViewedVideoBeans>) beans -> {
        Logger.info(TAG, "BlackListModel audio");
        checkAudioBlackList();
    };

    private Observer videoBlackListObserver = (Observer<ViewedVideoBeans>) beans -> {
        Logger.info(TAG, "BlackListModel video");
        checkBlackList();
    };

    private void checkAudioBlackList() {
        // The id is compared as its decimal string. Blacklisted single media stop the service,
        // while playlists are never stopped here.
        boolean inAudioBlackList = BlackListModel.getInstance().containAudio(String.valueOf(mediaId));
        boolean playList = MediaDataManager.getInstance().hasPlayList();
        if (inAudioBlackList && !playList) {
            showAlbumList();
        }
    }

    private void checkBlackList() {
        boolean inBlackList = BlackListModel.getInstance().containVideo(String.valueOf(mediaId));
        boolean playList = MediaDataManager.getInstance().hasPlayList();

        if (inBlackList && !playList) {
            showAlbumList();
        }
    }

    private void showAlbumList() {
        // The service is stopped only while the player is paused or playing. In other states
        // nothing happens.
        if (PlayerManager.getInstance().isPaused() || PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stopPlayerService(this);
        }
    }

    private void setDataProviderByType() {
        PlayerManager playerManager = PlayerManager.getInstance();
        // Types other than 0, 3 and 1000 leave the play scene as it was.
        if (this.mediaType == 0) {
            playerManager.setPlayScene(3);
        } else if (this.mediaType == 3 || this.mediaType == 1000) {
            playerManager.setPlayScene(2);
        }
    }

    private void addEpisodes() {
        // The null checks make the timer helpers below do nothing if audioTimeModel is absent.
        if (null != audioTimeModel) {
            audioTimeModel.addEpisodes();
        }
    }

    private void resumeTimeModel() {
        if (null != audioTimeModel) {
            audioTimeModel.resume();
        }
    }

    /**
     * 暂停视频
     * @return 是否执行了暂停
     */
    private boolean pauseVideo() {
        int playerStatus = PlayerManager.getInstance().getPlayerStatus();
        Logger.info(TAG, "pauseVideo playerStatus " + playerStatus);
        // Only status 3 is paused. The false result tells audioTimeObserver that nothing was
        // playing.
        if (playerStatus == 3) {
            PlayerManager.getInstance().pause();
            return true;
        }
        return false;
    }

    /**
     * 恢复播放
     */
    private void resumeVideo() {
        int playerStatus = PlayerManager.getInstance().getPlayerStatus();
        Logger.info(TAG, "resumeVideo playerStatus " + playerStatus);
        // Statuses 1 and -1 go through the full playMedia path. Status 2 resumes in place, and
        // status 4 retries. Any other status is ignored.
        if (playerStatus == 1 || playerStatus == -1) {
            playMedia(getCurrentVideo());
        } else if (playerStatus == 2) {
            PlayerManager.getInstance().start();
        } else if (playerStatus == 4) {
            PlayerManager.getInstance().retry();
        }
    }

    private void stopTimeModel() {
        if (null != audioTimeModel) {
            audioTimeModel.stop();
        }
    }

    private void pauseTimeModel() {
        if (null != audioTimeModel) {
            audioTimeModel.pause();
        }
    }

    private void startTimeModel(int type) {
        if (null != audioTimeModel) {
            audioTimeModel.start(type);
        }
    }


    /**
     * 定时停止播放
     */
    private Observer<AudioTimeEvent> audioTimeObserver = audioTimeEvent -> {
        // Status 1 starts the timer with the event's type. Status 2 pauses playback and posts
        // status 2. Example: if the player is already at status 2, pauseVideo returns false, so
        // manuallyPaused becomes true and the next episode starts paused.
        Logger.info(TAG, "mAudioTimeEventObserver " + audioTimeEvent.status);
        if (audioTimeEvent.status == 1 && null != audioTimeModel) {
            startTimeModel(audioTimeEvent.timeType);
        } else if (audioTimeEvent.status == 2 && null != audioTimeModel) {
            manuallyPaused = !pauseVideo();
            PlayerUtils.postPlayerStatusEvent(new ChangePlayerStatusEvent(2));
        }

    };

    private Observer<ChangeVideoSpeedEvent> speedObserver = PlayerService::changeVideoSpeed;

    private Observer<AccountEvent.SignOut> signOutObserver = out -> {
        // Only sign-out status 0 acts. The account is cleared, then the service stops if the
        // player is paused, and otherwise playback is paused.
        if (out.getStatus() == 0) {
            AccountSession.clearAccount();
            if (PlayerManager.getInstance().isPaused()) {
                PlayerManager.stopPlayerService(this);
            } else {
                pauseVideo();
            }
        }
    };

    private boolean isAudioAlbum() {
        // A play action can arrive before onStartCommand sets mediaType; the local album's holder
        // already reports playback mode 1000 then.
        return this.mediaType == 1000 || MediaDataManager.getInstance().getPlaybackMode() == 1000;
    }

    private Observer<Resource<MediaItem>> mediaListObserver = resource -> {
        // Checked before the in-flight flags are cleared, so while playerActivityGone is true
        // those flags stay set.
        if (playerActivityGone) {
            return;
        }
        if (resource.isSuccess()) {
            MediaItem mediaItem = resource.data;
            MediaDataHolder mediaDataHolder = MediaDataManager.getInstance().getMediaDataHolder();
            Logger.info(TAG, "getMediaType = " + mediaItem.getMediaType());
            // For video (2) and audio (3) playlists, a refresh replaces the holder's data and
            // anything else appends a page. An empty result clears the flag but keeps the existing
            // data.
            if (mediaItem.getMediaType() == 2) {//视频播放列表
                VideoPlayListBean videoPlayListBean = (VideoPlayListBean) mediaItem;
                if (videoPlayListBean.isRefresh()) {//刷新数据
                    isRefreshingMore = false;
                    if (mediaItem.isEmpty()) {
                        //没有数据
                        return;
                    }
                    mediaDataHolder.setMediaData(mediaItem);
                } else {
                    isLoadingMore = false;
                    if (mediaItem.isEmpty()) {
                        //没有数据
                        return;
                    }
                    mediaDataHolder.appendPage(mediaItem);
                }
            } else if (mediaItem.getMediaType() == 3) {//音频播放列表
                AudioPlayListBean audioPlayListBean = (AudioPlayListBean) mediaItem;
                if (audioPlayListBean.isRefresh()) {//刷新数据
                    isRefreshingMore = false;
                    if (mediaItem.isEmpty()) {
                        //没有数据
                        return;
                    }
                    mediaDataHolder.setMediaData(mediaItem);
                } else {
                    isLoadingMore = false;
                    if (mediaItem.isEmpty()) {
                        //没有数据
                        return;
                    }
                    mediaDataHolder.appendPage(mediaItem);
                }
            } else if (mediaItem.getMediaType() == 4) {//音频专辑
                AudioAlbumBean audioAlbumBean = (AudioAlbumBean) mediaItem;
                Logger.info(TAG, "pageStatus = " + audioAlbumBean.getPageStatus());
                Logger.info(TAG, "RefreshMorePage = " + audioAlbumBean.getRefreshMorePage());
                if (audioAlbumBean.isRefresh()) {//刷新数据
                    isRefreshingMore = false;
                    if (mediaItem.isEmpty()) {
                        //没有数据
                        return;
                    }
                    mediaDataHolder.setMediaData(mediaItem);
                } else if (audioAlbumBean.isRefreshMore()) {//刷新更多
                    isRefreshingMore = false;
                    if (mediaItem.isEmpty()) {
                        //没有数据
                        return;
                    }
                    mediaDataHolder.insertPage(mediaItem);
                } else if (audioAlbumBean.isloadMore()) {//加载更多
                    isLoadingMore = false;
                    if (mediaItem.isEmpty()) {
                        //没有数据
                        return;
                    }
                    mediaDataHolder.appendPage(mediaItem);
                }
            }
        } else if (resource.isError()) {
            MediaItem mediaItem = resource.data;
            if (mediaItem.getMediaType() == 2) {
                VideoPlayListBean videoPlayListBean = (VideoPlayListBean) mediaItem;
                Logger.info(TAG, "VIDEO_PLAY_LIST");
            } else if (mediaItem.getMediaType() == 4) {
                AudioAlbumBean videoPlayListBean = (AudioAlbumBean) mediaItem;
                Logger.info(TAG, "AUDIO_ALBUM");
            } else if (mediaItem.getMediaType() == 3) {
                AudioPlayListBean videoPlayListBean = (AudioPlayListBean) mediaItem;
                Logger.info(TAG, "AUDIO_PLAY_LIST");
            }
            // Any error clears both flags, so the next next or prev call can request the page
            // again.
            isLoadingMore = false;
            isRefreshingMore = false;
        }
    };

    /**
     * 自动刷新上一个视频
     */
    private void refreshMoreMediaData() {
        // Skipped while a request is in flight and for local albums. Only a single audio media
        // (mediaType 3, no playlist) has an earlier page to fetch.
        if (isRefreshingMore || isAudioAlbum()) {
            return;
        }

        boolean isPlayList = MediaDataManager.getInstance().hasPlayList();
        int page = MediaDataManager.getInstance().getRefreshMorePage();
        Logger.info(TAG, "refreshMoreMediaData isPlayList = " + isPlayList + " refreshMorePage = " + page);
        if (this.mediaType == 3 && !isPlayList) {
            mediaDataViewModel.setMediaBean(MediaDataManager.getInstance().getCurrentMedia());
            mediaDataViewModel.refreshMoreAudioChapter(mediaId, page).observe(this, mediaListObserver);
            // The flag is set after observing, and mediaListObserver clears it.
            isRefreshingMore = true;
        }
    }

    /**
     * 自动加载更多
     */
    private void loadMoreMediaData() {
        if (isLoadingMore || isAudioAlbum()) {
            return;
        }

        boolean isPlayList = MediaDataManager.getInstance().hasPlayList();
        // A playlist pages by the stored playlist id: mediaType 0 loads a video playlist and any
        // other type loads an audio playlist. A single audio media loads more chapters. In all
        // other cases nothing is requested and the flag stays false.
        if (isPlayList) {
            long albumId = MediaDataManager.getInstance().getPlayListId();
            int page = MediaDataManager.getInstance().getPage();
            Logger.info(TAG, "loadMoreMediaData playListId = " + albumId + " pageIndex = " + page);
            if (this.mediaType == 0) {
                mediaDataViewModel.loadPlaylist(albumId, page,true).observe(this, mediaListObserver);
            } else {
                mediaDataViewModel.loadAudioPlaylist(albumId, page,true).observe(this, mediaListObserver);
            }
            isLoadingMore = true;
        } else if (this.mediaType == 3) {
            mediaDataViewModel.setMediaBean(MediaDataManager.getInstance().getCurrentMedia());
            int page = MediaDataManager.getInstance().getPage();
            Logger.info(TAG, "loadMoreMediaData pageIndex = " + page);
            mediaDataViewModel.loadMoreAudioChapter(mediaId, page).observe(this, mediaListObserver);
            isLoadingMore = true;
        }
    }
}
