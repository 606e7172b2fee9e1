/*
 * Drives an audio player page: it fills a vertical episode list, keeps the title, logo, prev/next
 * buttons and list selection in step with the chosen entry, and controls a background player
 * service by broadcasting start, play, pause, next and prev actions through PlayerManager. Most
 * lookups first call isSameMediaPlaying, then read the shared MediaDataManager when this page's
 * media is the one loaded in the service, or the page's own MediaDataHolder otherwise. Event-bus
 * observers and an observer on the view model's result react to the service, showing the not-Wi-Fi
 * tip, VIP prompts and error toasts. The setters for media id, type, playlist, content index and
 * holder must run before any of this, because isSameMediaPlaying reads them.
 */
package app.video.player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.CollectionUtils;
import app.core.NetworkUtils;
import app.core.ThreadUtils;
import app.lockscreen.LockScreenView;
import app.media.OnRadioListener;
import app.playback.PlayRemindHelper;
import app.playback.PlayerDialogs;
import player.ui.PlayerPageHost;
import lockview.LockViewImpl;
import params.TrackParamsBuilder;
import player.ui.PlayerEventListener;
import app.player.PlayerError;
import tracking.InventoryTracker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.EXOAudioView;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.mi.playerlib.envent.ChangePlaybackEvent;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.dialog.NoNetworkDialog;
import com.xiaomi.businesslib.utils.LinearLayoutManagerWrapper;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.HorizontalMultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.mine.bean.AddHistoryBean;
import com.xiaomi.children.video.dialog.NotWifiTipDialog;
import com.xiaomi.children.video.dialog.VipTipDialog;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.video.viewholder.AudioInfoViewHolder;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.NumberUtils;

import java.util.List;

/**
 * The context given to the constructor must also be a PlayerPageHost, because the constructor
 * casts it; all views, dialogs and observers are reached through that host.
 */
public class AudioPlayerController implements View.OnClickListener {
    /**
     * Called with null arguments and position 0 whenever a new entry is handed to the player
     * service, so the owner learns a switch happened; it is skipped when unset.
     */
    private OnItemClickListener onItemClickListener;
    HorizontalMultiItemQuickAdapter audioAdapter;
    PlayerPageHost host;
    int pageIndex;
    long mediaId;
    long playlistId;
    String contentIndex;

    /**
     * Per-page data, used whenever the service is playing some other media; isSameMediaPlaying
     * dereferences it without a null check, so it must be set before that runs.
     */
    private MediaDataHolder mediaDataHolder;
    private List<VideosBean> localCiList;
    int mediaType;
    /**
     * At most one such dialog is kept; showLoadingDialog reuses it while it is showing.
     */
    private Dialog loadingDialog;
    private Dialog networkDialog;
    /**
     * Non-null while a VIP tip is open, which blocks a second tip; every path that closes it
     * resets the field to null.
     */
    private VipTipDialog vipTipDialog;
    int intentFrom;
    /**
     * Same single-instance rule as vipTipDialog, for the not-Wi-Fi tip.
     */
    private NotWifiTipDialog notWifiTipDialog;
    private VideoAggregationModel videoModel;
    /**
     * Posted to the main thread by playVideo when this page's media is already in the service, and
     * removed in release so a pending play does not fire after teardown.
     */
    private Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.play");
        }
    };

    /**
     * Confirm closes the VIP tip, then opens the lock view on a pad, or on other devices only when
     * PlayerDialogs.ensureLoggedIn returns false; cancel only forgets the dialog.
     */
    private CustomAlertDialog.ConfirmCallback alertListener = new CustomAlertDialog.ConfirmCallback() {
        @Override
        public void confirm() {
            if (vipTipDialog != null && vipTipDialog.isShowing()) {
                vipTipDialog.dismiss();
            }
            vipTipDialog = null;
            if (DeviceInfo.isPad(host.getContext())) {
                showVipConfirm();
            } else {
                if (!PlayerDialogs.ensureLoggedIn(host.getContext())) {
                    showVipConfirm();
                }
            }
        }

        @Override
        public void cancel() {
            vipTipDialog = null;
        }
    };

    /**
     * The order matters: initAdapter must create audioAdapter before bindListeners attaches its
     * click listener. The model starts with play history enabled, so the first successful result
     * may restore the saved position.
     */
    public AudioPlayerController(LogicContext context) {
        host = (PlayerPageHost) context;
        videoModel = new ViewModelProvider(context.getFragment()).get(VideoAggregationModel.class);
        videoModel.init(context);
        videoModel.setUsePlayHistory(true);
        initAdapter();
        bindListeners();
        initHook();
    }

    /**
     * Refreshes all three parts of the UI for one entry; a null entry leaves the screen unchanged.
     */
    private void updateVideoInfo(VideosBean videosBean) {
        if (videosBean == null) return;
        updateTitleAndLogo(videosBean);
        updateNavButtons(videosBean);
        updateListSelection(videosBean);
    }



    /**
     * Builds each list row; rows for mediaType 3 also get setAllowed and setShowTime, while other
     * types keep the view holder's defaults.
     */
    private BindDataViewHolder createViewHolder(View view) {
        AudioInfoViewHolder audioInfoViewHolder = new AudioInfoViewHolder<>(view, host);
        if (mediaType == 3) {
            audioInfoViewHolder.setAllowed(true);
            audioInfoViewHolder.setShowTime(true);
        }
        return audioInfoViewHolder;
    }

    private void playVideoInternal(VideosBean videosBean, boolean playUserHistory) {
        if (!isSameMediaPlaying()) {
            AudioInfoViewHolder.setPreview(false);
            initMediaData(playUserHistory);
        } else {
            if (videosBean == getCurrentVideo()) return;
        }
        MediaDataManager.getInstance().setCurrentVideo(videosBean);

        if (onItemClickListener != null) {
            onItemClickListener.onSimpleItemClick(null, null, 0);
        }
        playVideo(videosBean);
    }


    /**
     * On success the history is always stored in MediaDataManager, but it is acted on only while
     * the model still allows history: with a history and no playlist, a state-11 event carrying
     * the history is posted; otherwise the selected row is redrawn. The flag is then cleared, so
     * history is applied once. On error, a state-9 event carries the exception to
     * onVideoStateChanged.
     */
    private Observer<Resource<MediaAggregationBean>> mediaResultObserver = result -> {
        if (result.isSuccess()) {
            PlayHistory playHistory = result.data.inPlayHistory;
            boolean playUserHistory = videoModel.canUserPlayHistory();
            Logger.info("AudioPlayerController", "canUserPlayHistory " + playUserHistory);
            MediaDataManager.getInstance().setPlayHistory(playHistory);
            if (playUserHistory) {
                boolean playList = videoModel.isPlayList();
                if (playHistory != null && !playList) {
                    Logger.info("AudioPlayerController", "ci = " + playHistory.ci);
                    ChangeVideoStateEvent changeVideoStateEvent = new ChangeVideoStateEvent(11);
                    changeVideoStateEvent.mArguments = playHistory;
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(changeVideoStateEvent);
                } else {
                    VideosBean videosBean = mediaDataHolder.getSelectedVideo();
                    audioAdapter.notifyItemChanged(videosBean.index);
                }
                videoModel.setUsePlayHistory(false);
            }
        } else if (result.isError()) {
            ChangeVideoStateEvent changeVideoStateEvent = new ChangeVideoStateEvent(9);
            changeVideoStateEvent.mArguments = result.getException();
            LiveEventBus.get(ChangeVideoStateEvent.class).post(changeVideoStateEvent);
        }
    };

    /**
     * Service events for another media are ignored. Next and prev refresh the UI for the service's
     * new current entry; create and release set up or tear down the player view.
     */
    private Observer<ChangePlaybackEvent> playbackObserver = event -> {
        if (event == null) return;
        if (!isSameMediaPlaying()) return;
        String action = event.action;
        Logger.info("AudioPlayerController", "mPlaybackEventObserver " + action);
        if ("com.xiaomi.children.video.service.next".equals(action) ||
                "com.xiaomi.children.video.service.prev".equals(action)) {
            updateVideoInfo(getCurrentVideo());
        } else if ("com.xiaomi.children.video.service.create".equals(action)) {
            host.getPlayerView().initPlayer();
        } else if ("com.xiaomi.children.video.service.release".equals(action)) {
            host.getPlayerView().releasePlayer();
        }
    };

    /**
     * An event whose argument is Boolean true is handled even when another media is playing; any
     * other argument, such as the exception in a state-9 event, needs this page's media to be the
     * playing one.
     */
    private Observer<ChangeVideoStateEvent> videoStateObserver = event -> {
        if (event == null) return;
        Logger.info("AudioPlayerController", "videoState = " + event.mVideoState);
        boolean isOtherPlayer = event.mArguments instanceof Boolean ? (boolean) event.mArguments : false;
        if (isOtherPlayer || isSameMediaPlaying()) {
            onVideoStateChanged(event);
        }
    };

    /**
     * The start broadcast is sent before next, so the service receives both, in that order, from a
     * single call.
     */
    private void startAndPlayNext() {

        PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.start");
        PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.next");
    }

    private void startAndPlayPrev() {
        PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.start");
        PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.prev");
    }

    /**
     * Does nothing unless both the entry and its media bean exist; media type is passed from this
     * controller's field.
     */
    private void loadMediaStatus(VideosBean videosBean) {
        MediaBean mediaBean = findMediaBean(videosBean);
        if (mediaBean == null || videosBean == null) return;
        videoModel.loadMediaStatus(mediaBean, videosBean, mediaType);
    }

    /**
     * navigateToVip opens the VIP route only when the lock view reports true.
     */
    private void showVipConfirm() {
        LockScreenView dialog = new LockViewImpl(host.getContext());
        dialog.setListener(AudioPlayerController::navigateToVip);
        dialog.show();
    }

    /**
     * Skips creating a second dialog while one is already visible.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = PlayerDialogs.showNoNetTip(host.getContext());
        }
    }

    /**
     * State 3 shows the not-Wi-Fi tip, state 6 shows a cancelable VIP tip unless one is open, and
     * state 9 toasts the error code when the argument is an HttpException; other states are
     * ignored.
     */
    private void onVideoStateChanged(ChangeVideoStateEvent changeVideoStateEvent) {
        if (changeVideoStateEvent.mVideoState == 3) {
            showNoWifiDialog();
        } else if (changeVideoStateEvent.mVideoState == 6) {
            if (vipTipDialog == null) {
                vipTipDialog = PlayerDialogs.showVipTipCancelable(host.getContext(), alertListener, mediaDataHolder);
                // Clearing the field on dismiss lets a later state-6 event show the tip again.
                vipTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        vipTipDialog = null;
                    }
                });
            }
        } else if (changeVideoStateEvent.mVideoState == 9) {
            Object url = changeVideoStateEvent.mArguments;
            if (url instanceof HttpException && url != null) {
                HttpException e = (HttpException) url;
                ToastUtils.showToastText(host.getContext().getString(R.string.audio_play_url_error, e.getErrCode()));
            }
        }
    }

    /**
     * The holder is installed in MediaDataManager before the service starts, so the service can
     * read this page's data for the ids and indexes passed.
     */
    private void initMediaData(boolean playUserHistory) {
        Logger.info("AudioPlayerController", "initMediaData");
        MediaDataManager.getInstance().setHolder(mediaDataHolder);
        PlayerManager.getInstance().startPlayerService(host.getContext(), mediaId, mediaType, playlistId, contentIndex, pageIndex, playUserHistory);
    }

    /**
     * Saves progress for a single media only, since playlists return early; a position or duration
     * of -1 also aborts. When the video count is 0 and the type is 0, the stored percent uses
     * position over duration; otherwise it uses the entry's index over its size, both through
     * NumberUtils.formatRatio with 2 as its third argument. For example, a count of 0 with type 0
     * stores moviePercent as both percent and moviepercent.
     */
    private void addPlayHistory() {
        if (MediaDataManager.getInstance().hasPlayList()) return;
        VideosBean videosBean = getCurrentVideo();
        long position = PlayerManager.getInstance().getPosition();
        long duration = PlayerManager.getInstance().getDuration();
        if (position == -1 || duration == -1) return;
        final String percent = NumberUtils.formatRatio(videosBean.index, videosBean.size, 2);
        final String moviePercent = NumberUtils.formatRatio(position, duration, 2);
        final String ci = videosBean.ci;
        int source = videosBean.source;
        int mediaType = getMediaType();
        int size = MediaDataManager.getInstance().getVideoCount();
        AddHistoryBean addHistoryBean = new AddHistoryBean();
        addHistoryBean.mediaid = mediaId;
        if (size == 0 && mediaType == 0) {
            addHistoryBean.percent = moviePercent;
        } else {
            addHistoryBean.percent = percent;
        }
        addHistoryBean.moviepercent = moviePercent;
        addHistoryBean.ci = ci;
        addHistoryBean.seconds = position;
        addHistoryBean.source = source;
        addHistoryBean.mediaType = mediaType;
        addHistoryBean.playId = videosBean.play_id;
        videoModel.addPlayHistory(addHistoryBean);
    }

    /**
     * An end event is reported only for player statuses 3, 2 and 7.
     */
    private void reportPlayEnd() {
        int statusT = PlayerManager.getInstance().getPlayerStatus();
        if (statusT == 3 || statusT == 2 || statusT == 7) {
            PlayStatistics.reportVoicePlay("end", "");
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Logs a click on the network-use reminder window; clickModel names the button or option that
     * was chosen.
     */
    private void reportVipClick(String clickModel) {
        new TrackParamsBuilder()
                .putBelongPage("播放页")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getFreecardState())
                .putString("content", "流量使用提醒")
                .putString("click_model", clickModel)
                .trackEvent("window_click");
    }


    /**
     * Logs that the reminder window was shown, with the same page, VIP and free-card fields as
     * reportVipClick.
     */
    private void reportVipShow() {
        new TrackParamsBuilder()
                .putBelongPage("播放页")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getFreecardState())
                .putString("content", "流量使用提醒")
                .trackEvent("window_show");
    }
    /**
     * Entries match by localCi, so exactly the matching entries are marked selected and all others
     * cleared. The list is scrolled so the last match sits at the top (offset 0) and is then fully
     * rebound. It needs a non-null list and the LinearLayoutManager set in initAdapter.
     */
    private void updateListSelection(VideosBean videosBean) {
        if (videosBean == null) return;
        List<VideosBean> list = getVideoList();
        int targetIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            VideosBean bean = list.get(i);
            if (bean.localCi == videosBean.localCi) {
                bean.isSelected = true;
                targetIndex = i;
            } else {
                bean.isSelected = false;
            }
        }
        Logger.info("AudioPlayerController", "updateMediaInfoRecycleView targetIndex = " + targetIndex);
        LinearLayoutManager manager = (LinearLayoutManager) host.getRecyclerView().getLayoutManager();

        manager.scrollToPositionWithOffset(targetIndex, 0);
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * Prev and next are hidden for a list of zero or one item. For longer lists, prev is disabled
     * only at localCi 0 and next only at the last entry (for the playing media, as MediaDataManager
     * reports it). A null list leaves the buttons untouched.
     */
    private void updateNavButtons(VideosBean videosBean) {
        if (videosBean == null) return;
        EXOAudioView playbackView = host.getPlayerView();
        List<VideosBean> list = getVideoList();
        if (list == null) return;
        if (CollectionUtils.isEmpty(list)) {
            playbackView.findViewById(R.id.iv_prev).setVisibility(View.INVISIBLE);
            playbackView.findViewById(R.id.iv_next).setVisibility(View.INVISIBLE);
        } else {
            int size = list.size();
            if (size <= 1) {
                playbackView.findViewById(R.id.iv_prev).setVisibility(View.INVISIBLE);
                playbackView.findViewById(R.id.iv_next).setVisibility(View.INVISIBLE);
            } else {
                Logger.info("AudioPlayerController", " videosBean = " + videosBean.localCi + " size = " + size);
                playbackView.setPreviousEnable(videosBean.localCi != 0);
                // For a list whose localCi values run 0 to 4, with another media in the service,
                // the entry with localCi 4 matches the last element, so next is disabled; when
                // this media is playing, the service's answer is used instead.
                boolean isLast = isSameMediaPlaying() ? MediaDataManager.getInstance().isLastVideo()
                        : list.get(size - 1).localCi == videosBean.localCi;
                playbackView.setNextEnable(!isLast);
            }
        }
    }

    /**
     * The title is set even when no media bean is found; only the logo needs the bean.
     */
    private void updateTitleAndLogo(VideosBean videosBean) {
        if (videosBean == null) return;
        host.getPlayerView().setVideoTitle(videosBean.getVideoTitle(true));
        MediaBean mediaBean = findMediaBean(videosBean);
        if (mediaBean == null) return;
        host.getPlayerView().setVideoLogo(mediaBean.getPosterurl());
    }

    /**
     * Looks the entry up in the service's data when this media is playing, otherwise in the page
     * holder, and returns null when there is no holder.
     */
    public VideosBean findVideo(long mediaid, String ci) {
        if (isSameMediaPlaying()) {
            return MediaDataManager.getInstance().selectVideo(mediaid, ci);
        }
        if (mediaDataHolder != null) {
            return mediaDataHolder.findVideoEntry(mediaid, ci);
        }
        return null;
    }

    /**
     * May return null when another media is playing and no holder is set.
     */
    public List<VideosBean> getVideoList() {
        if (isSameMediaPlaying()) {
            return MediaDataManager.getInstance().getVideoList();
        }
        return mediaDataHolder == null ? null : mediaDataHolder.getVideoList();
    }

    /**
     * With no holder and another media playing, every entry counts as playable.
     */
    public boolean hasCopyRight(VideosBean videosBean) {
        if (!isSameMediaPlaying()) {
            return mediaDataHolder == null ? true : mediaDataHolder.hasCopyRight(videosBean);
        }
        return MediaDataManager.getInstance().canPlay(videosBean);
    }

    /**
     * A tap on an episode needs a connection: without one a no-network dialog appears and nothing
     * else happens. With one, the end of the current play is reported, the service is told to
     * start, and the tapped entry is played with history off before the tap is tracked.
     */
    public void bindListeners() {
        audioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected(host.getContext())) {
                    NoNetworkDialog.create().showNoNetworkDialog(host.getContext());
                    return;
                }
                VideosBean videosBean = (VideosBean) adapter.getItem(position);
                reportPlayEnd();
                PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.start");
                playVideoInternal(videosBean, false);
                PlayStatistics.reportMediaOperationDefault("集数", "选集", videosBean.ci, position, mediaDataHolder);
            }
        });
        // Both observers are tied to the host fragment's lifecycle.
        LiveEventBus.get(ChangePlaybackEvent.class).observe(host.getFragment(), playbackObserver);
        LiveEventBus.get(ChangeVideoStateEvent.class).observe(host.getFragment(), videoStateObserver);

        videoModel.getResult().observe(host.getFragment(), mediaResultObserver);

        // Of these callbacks, only onPlayerStop has an effect: it shows the dialog from
        // showLoadingDialog.
        host.getPlayerView().setPlaybackListener(new PlayerEventListener() {
            @Override
            public void onPlayerPrepare(int position) {

            }

            @Override
            public void onPlayerStart(int duration) {
            }

            @Override
            public void onPlayerStop(int position) {
                showLoadingDialog();
            }

            @Override
            public void onPlayerRelease(int position, long current, long total) {
            }

            @Override
            public void onPlayerEnd(int position) {

            }

            @Override
            public void onPlayerPause(int position) {

            }

            @Override
            public void onPlayerBuffering(long current, long total, int position) {

            }

            @Override
            public void onPlayerError(PlayerError playerError, int position) {

            }
        });
    }

    /**
     * If this media is already in the service, the page attaches to it with history allowed and
     * replays the current entry. Otherwise it stays in preview mode and shows the entry named by
     * mediaId and contentIndex.
     */
    public void initVideo() {
        Logger.info("AudioPlayerController", "initVideo");
        VideosBean videosBean;
        if (isSameMediaPlaying()) {
            AudioInfoViewHolder.setPreview(false);
            initMediaData(true);
            videosBean = getCurrentVideo();
        } else {
            AudioInfoViewHolder.setPreview(true);
            videosBean = findVideo(mediaId, contentIndex);
        }
        playVideo(videosBean);

    }

    /**
     * Runs only once per controller, because later calls see an existing adapter.
     */
    public void initAdapter() {
        if (audioAdapter == null) {
            LinearLayoutManagerWrapper llm = new LinearLayoutManagerWrapper(host.getContext());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            host.getRecyclerView().setLayoutManager(llm);
            audioAdapter = new HorizontalMultiItemQuickAdapter<>();
            audioAdapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, this::createViewHolder, R.layout.item_audio_player);
            host.getRecyclerView().setAdapter(audioAdapter);
        }
    }

    public void refreshAdapter() {
        Logger.info("AudioPlayerController", "insertData");
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * Compares the service's current media with this page's mediaId, playlistId and holder media
     * type.
     */
    public boolean isSameMediaPlaying() {
        boolean isSame = MediaDataManager.getInstance().isCurrentMedia(mediaId, playlistId, mediaDataHolder.getMediaType());
        Logger.info("AudioPlayerController", "isSame = " + isSame);
        return isSame;
    }

    /**
     * Does nothing without a stored history or when its episode is not in the list. Passes true
     * so the service may use the history.
     */
    public void restorePlayHistory() {
        PlayHistory playHistory = MediaDataManager.getInstance().getPlayHistory();
        if (playHistory == null) return;
        VideosBean videosBean = findVideo(playHistory.mediaid, playHistory.ci);
        if (videosBean == null) return;
        updateVideoInfo(videosBean);
        playVideoInternal(videosBean, true);
    }

    /**
     * When another media is in the service, this page's first entry is made current and the
     * service restarted without history. The start and next broadcasts are then posted 100 ms
     * later on the main thread.
     */
    public void playNextAfterLoad() {
        AudioInfoViewHolder.setPreview(false);
        if (!isSameMediaPlaying() && mediaDataHolder != null) {
            reportPlayEnd();
            MediaDataManager.getInstance().setCurrentVideo(mediaDataHolder.getFirstVideo());
            initMediaData(false);
            if (onItemClickListener != null) {
                onItemClickListener.onSimpleItemClick(null, null, 0);
            }
        }
        ThreadUtils.postToMainDelayed(() -> startAndPlayNext(), 100);
    }

    /**
     * Only acts when this page's media is the one in the service and its media bean is found;
     * progress is saved only for statuses 3 and 2, and any pending play is cancelled.
     */
    public void release() {
        if (!isSameMediaPlaying()) return;
        Logger.info("AudioPlayerController", "onDestroy");
        MediaBean mainBean = findMediaBean(getCurrentVideo());
        if (mainBean == null) return;
        int status = PlayerManager.getInstance().getPlayerStatus();
        Logger.info("AudioPlayerController", "status = " + status);
        if (status == 3 || status == 2) {
            addPlayHistory();
        }
        ThreadUtils.removeMainCallbacks(playRunnable);

    }

    /**
     * Null or missing states, and states that are neither connected nor connecting, are ignored.
     * Type 0 shows the not-Wi-Fi tip and pauses when a reminder is due; type 1 closes open tips
     * and restarts playback. For any other type that passes these checks, only the loading dialog
     * is closed.
     */
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo, NetworkStatusMonitor.NetworkState preInfo, NetworkStatusMonitor.NetworkState preConInfo) {
        if (curInfo == null) return;
        if (null == curInfo.state) return;
        if (NetworkInfo.State.CONNECTED != curInfo.state && NetworkInfo.State.CONNECTING != curInfo.state) {
            return;
        }
        if (curInfo.type == 0) {
            if (PlayRemindHelper.shouldRemind()) {
                showNoWifiDialog();
                PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.pause");
            }
        } else if (curInfo.type == 1) {
            if (notWifiTipDialog != null && notWifiTipDialog.isShowing()) {
                notWifiTipDialog.dismiss();
                notWifiTipDialog = null;
            }
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
                networkDialog = null;
            }
            PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.start");
        }
        dismissLoadingDialog();
    }

    /**
     * Leaving preview mode here keeps the rows out of preview mode while paused.
     */
    public void pausePlayback() {
        AudioInfoViewHolder.setPreview(false);
        PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.pause");
    }

    /**
     * Mirrors playNextAfterLoad but sends prev after start; it also selects the holder's first
     * entry when switching media.
     */
    public void playPrevAfterLoad() {
        AudioInfoViewHolder.setPreview(false);
        if (!isSameMediaPlaying() && mediaDataHolder != null) {
            reportPlayEnd();
            MediaDataManager.getInstance().setCurrentVideo(mediaDataHolder.getFirstVideo());
            initMediaData(false);
            if (onItemClickListener != null) {
                onItemClickListener.onSimpleItemClick(null, null, 0);
            }
        }
        ThreadUtils.postToMainDelayed(() -> startAndPlayPrev(), 100);
    }

    /**
     * Replaces the adapter data with whichever list getVideoList picks for the current state.
     */
    public void refreshData() {
        Logger.info("AudioPlayerController", "refreshData");
        List<VideosBean> list = getVideoList();
        audioAdapter.setNewData(list);
    }

    /**
     * After reloading, the entry named by the stored history is highlighted without starting
     * playback; a missing entry leaves the UI as it is.
     */
    public void refreshDataAndLocate() {
        Logger.info("AudioPlayerController", "refreshDataAndLocationPlayHistory");
        refreshData();
        PlayHistory playHistory = MediaDataManager.getInstance().getPlayHistory();
        if (playHistory == null) return;
        VideosBean videosBean = findVideo(playHistory.mediaid, playHistory.ci);
        updateVideoInfo(videosBean);
    }

    /**
     * The list is only stored here and is not handed to the adapter; updateList just triggers a
     * rebind.
     */
    public void setVideoList(List<VideosBean> localCiList, boolean updateList) {
        this.localCiList = localCiList;
        if (updateList) {
            audioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept in the model too, so its playlist checks use the same id.
     */
    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
        videoModel.setPlaylistId(playlistId);
    }

    public void playVideo(VideosBean videosBean) {
        if (videosBean == null) return;
        if (!NetworkUtils.isConnected(host.getContext())) {
            return;
        }
        updateVideoInfo(videosBean);
        if (PlayRemindHelper.shouldRemind()) {
            PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.pause");
            showNoWifiDialog();
            return;
        }
        if (!hasCopyRight(videosBean)) {
            ToastUtils.showToastResId(R.string.video_play_no_has_copy_right);
            return;
        }
        if (isSameMediaPlaying()) {
            ThreadUtils.postToMain(playRunnable);
        } else {
            loadMediaStatus(findVideo(mediaId, contentIndex));
        }
    }

    /**
     * Shows at most one tip; each button clears the field so a later call can show it again.
     * Confirm restarts playback, and the show and inventory reports run once per dialog created.
     */
    public void showNoWifiDialog() {
        if (notWifiTipDialog == null) {
            notWifiTipDialog = PlayerDialogs.showNotWifiTip(host.getContext(), new CustomAlertDialog.ConfirmCallback() {
                @Override
                public void cancel() {
                    notWifiTipDialog = null;
                    reportVipClick("取消");

                }

                @Override
                public void confirm() {
                    notWifiTipDialog = null;
                    PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.start");
                    reportVipClick("确定");
                }
            });
            notWifiTipDialog.setWindowClick(new OnRadioListener() {
                @Override
                public void onRadioChanged(int checkedId) {
                    // Only the no-remind option is tracked; other radio choices are not reported.
                    if (checkedId == R.id.rb_no_remind) {
                        reportVipClick("不在提醒我");
                    }
                }
            });
            reportVipShow();
            InventoryTracker.getInstance().report("no_wifi_remind");
        }

    }

    /**
     * For another media, the holder's first entry is played through playVideoInternal with history
     * off; for this media, the service is just told to start.
     */
    public void playCurrent() {
        if (!isSameMediaPlaying()) {
            reportPlayEnd();
            VideosBean videosBean = mediaDataHolder.getFirstVideo();
            MediaDataManager.getInstance().setCurrentVideo(videosBean);
            playVideoInternal(videosBean, false);
        } else {
            PlayerManager.getInstance().sendBroadcastAction(host.getContext(), "com.xiaomi.children.video.service.start");
        }
        AudioInfoViewHolder.setPreview(false);
    }

    public void insertData() {
        Logger.info("AudioPlayerController", "insertData");
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * Null whenever another media is in the service, so callers must handle null.
     */
    public VideosBean getCurrentVideo() {
        if (isSameMediaPlaying()) {
            return MediaDataManager.getInstance().getCurrentVideo();
        }
        return null;
    }

    /**
     * Uses the entry's own media id and ci, from the service data or the holder, and returns null
     * when neither applies.
     */
    public MediaBean findMediaBean(VideosBean videosBean) {
        if (videosBean == null) return null;
        if (isSameMediaPlaying()) {
            return MediaDataManager.getInstance().findMedia(videosBean.mediaid, videosBean.ci);
        }
        return mediaDataHolder != null ? mediaDataHolder.findMedia(videosBean.mediaid, videosBean.ci) : null;
    }

    /**
     * A false result from the lock view leaves the page as it is.
     */
    private static void navigateToVip(boolean isVip) {
        if (isVip) {
            Router.getInstance().build("/vip").navigation();
        }
    }

    @Override
    public void onClick(View v) {
    }

    public List<VideosBean> getLocalCiList() {
        return localCiList;
    }

    public void initHook() {

    }

    public void setContentIndex(String contentIndex) {
        this.contentIndex = contentIndex;
    }

    public void setIntentFrom(int intentFrom) {
        this.intentFrom = intentFrom;
    }

    /**
     * Must be called before any lookup, because isSameMediaPlaying reads this holder's media type.
     */
    public void setMediaDataHolder(MediaDataHolder mediaDataHolder) {
        this.mediaDataHolder = mediaDataHolder;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Also decides the extra row options in createViewHolder and is passed to the service and the
     * status load.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
