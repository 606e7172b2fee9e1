/*
 * Plays an interactive AI class in a fragment. The fragment arguments pick a media item and
 * episode, and the view model loads that episode's aggregation data. When the result carries class
 * info, that info goes to both the flow controller and the overlay view holder; when it does not,
 * the player is hidden and a VIP prompt appears. The controller then asks playNode to start each
 * node's video, pauses the player around voice or choice stops and resumes it afterwards, and
 * shows a summary with replay or next when all nodes end. Player status changes save play history,
 * network changes pause or resume through dialogs, and parseArguments must run before the first
 * playMedia because selectVideo reads mediaId and ci.
 */
package com.xiaomi.children.ai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.video.player.LogicContext;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.CommPlayerView;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.beans.AiClassInfo;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.dialog.CustomAlertDialog;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.children.ai.viewholder.AiClassSummaryViewHolder;
import com.xiaomi.children.ai.viewholder.AiClassViewHolder;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.mine.bean.AddHistoryBean;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.video.viewholder.VideoStateViewHolder;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.DeviceInfo;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.NumberUtils;

import params.TrackParamsBuilder;

import player.ui.ClickControlListener;
import player.ui.FullscreenControlListener;
import player.ui.PlayerEventListener;

import app.player.PlayerError;
import app.player.PlayerStatus;
import app.player.PlayerStatusListener;

import monitor.ActivityTracker;

import device.ActivityUtils;

import app.core.NetworkUtils;

import app.playback.PlayerDialogs;
import app.playback.PlayRemindHelper;

import app.lockscreen.LockScreenView;

import lockview.LockViewImpl;

import tracking.InventoryTracker;

/**
 * AI课播放界面
 */
public class AiPlayerFragment extends AppFragment implements LogicContext {

    private static final String TAG = "AiClassFragment";
    /**
     * 播放控制器
     */
    AiClassFlowController aiClassPlayController;
    /**
     * 控制浮层ViewHolder
     */
    AiClassViewHolder aiControlViewHolder;
    /**
     * Loads media status and saves play history. Its result LiveData feeds onMediaResult, and it
     * is created in onCreate so it already exists when onViewCreated observes it.
     */
    VideoAggregationModel videoAggregationModel;

    /**
     * Copied from the fragment arguments by parseArguments. mediaId and ci choose the episode on
     * the first load, on retry and on every reload.
     */
    int pageIndex;
    String ci;
    long mediaId;
    long playListId;
    int mediaType;
    /**
     * Each dialog field keeps at most one dialog of its kind: the show methods build a new one
     * only when the field is null or not showing, and the dismiss methods clear the field after
     * dismissing.
     */
    Dialog vipDialog;
    Dialog wifiDialog;
    Dialog mobileDataDialog;
    /**
     * Shown only while the player status is 3, 8 or 2, and hidden for any other status.
     */
    TextView markText;

    /**
     * Set by savePlayHistory once a history record has been added; onDestroyView posts a
     * viewed-video event only when this is true.
     */
    boolean historySaved = false;
    CommPlayerView playerView;
    private VideoStateViewHolder videoStateViewHolder;
    /**
     * Forwards each ActivityTracker status to the overlay's voice view. It is added in
     * onViewCreated and removed only in onDestroy, so it outlives a destroyed view.
     */
    private ActivityTracker.Listener playerStatusListener = new ActivityTracker.Listener() {
        @Override
        public void onStatusChanged(int status) {
            if (aiControlViewHolder != null) {
                aiControlViewHolder.setVoiceStatus(status);
            }
        }
    };
    ConstraintLayout rootLayout;
    /** The player's events reach the class flow through this; PlayerManager holds it only weakly. */
    private PlayerEventListener playerEventListener;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_ai_class;
    }

    /**
     * Null whenever the fragment is not attached, because Fragment.getContext is.
     */
    @Override
    public Context getHostContext() {
        return getContext();
    }

    public AiPlayerFragment() {

    }


    @Override
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo, NetworkStatusMonitor.NetworkState prevInfo, NetworkStatusMonitor.NetworkState prvConNetWorkInfo) {
        super.onNetworkChanged(curInfo, prevInfo, prvConNetWorkInfo);
        Logger.info(TAG, "onNetWorkChangeListener");
        // The overlay gets the first chance to handle the change; if it returns true, the fragment
        // does nothing more.
        if (aiControlViewHolder != null && aiControlViewHolder.onNetworkChanged(curInfo)) {
            return;
        }
        if (curInfo != null && curInfo.state != null) {
            // Any state other than connected or connecting counts as offline. A null info or a
            // null state skips all of this.
            if (NetworkInfo.State.CONNECTED != curInfo.state && NetworkInfo.State.CONNECTING != curInfo.state) {
                //网络不可用，暂停播放
                showMobileDataDialog();
                pausePlayback();
            } else {
                dismissMobileDataDialog();
                // On mobile data, the player pauses and the data prompt appears only when
                // PlayRemindHelper asks for a reminder; otherwise playback continues untouched.
                if (curInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    if (PlayRemindHelper.shouldRemind()) {
                        pausePlayback();
                        showNoWifiDialog();
                    }
                } else if (curInfo.type == ConnectivityManager.TYPE_WIFI) {
                    // On Wi-Fi, both dialogs are closed and resumeVideo decides from the player
                    // status whether to start or retry.
                    dismissWifiDialog();
                    resumeVideo();
                }
            }
        }
    }


    /**
     * 从Fragment绑定的Bundle中解析出业务所使用到的变量
     *
     */
    public void parseArguments() {
        Logger.info(TAG, "parse intent");
        // Without arguments, every field keeps its default value, including mediaId at 0.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String mMediaId = bundle.getString("mediaId");
        String mCi = bundle.getString("ci");
        long mPlayListId = bundle.getLong("playListId", 0);
        int mPageIndex = bundle.getInt("index", 0);
        int mediaType = bundle.getInt("mediaType", 0);
        Logger.info(TAG, "mediaId = " + mMediaId);
        Logger.info(TAG, "playlistId = " + mPlayListId);
        Logger.info(TAG, "mPageIndex = " + pageIndex);
        Logger.info(TAG, "mCi = " + mCi);

        pageIndex = mPageIndex;
        ci = mCi;
        playListId = mPlayListId;
        // The mediaId argument must be numeric text, since Long.valueOf throws
        // NumberFormatException on null or non-numeric input. The other keys fall back to 0.
        mediaId = Long.valueOf(mMediaId);
        this.mediaType = mediaType;
    }

    public void pausePlayback() {
        // Pauses only when the status is 3; in any other status the call does nothing, so repeated
        // calls are harmless.
        int playerStatus = playerView.getPlayerStatus();
        if (playerStatus == 3) {
            playerView.pause();
        }
    }

    public void resumeVideo() {
        // Status 2 resumes with start and status 4 retries the source; any other status is left
        // unchanged.
        int playerStatus = playerView.getPlayerStatus();
        Logger.info(TAG, "resumeVideo playerStatus " + PlayerStatus.statusName(playerStatus));
        if (playerStatus == 2) {
            playerView.start();
        } else if (playerStatus == 4) {
            playerView.retry();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Shows the exit confirmation unless the status is 1 and the overlay is hidden. Requires
        // onViewCreated to have set playerView and aiControlViewHolder.
        int playerStatus = playerView.getPlayerStatus();
        if (playerStatus != 1 || aiControlViewHolder.isShowing()) {
            showExitDialog();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * vip办卡后跳转返回 刷新接口
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult");
        // Any OK result reloads the media, whatever the request code, which covers the VIP page
        // opened with code 1000. Other result codes leave the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            reloadMedia();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment itself, not its view, so the same model instance is reused when
        // the view is recreated.
        videoAggregationModel = new ViewModelProvider(this).get(VideoAggregationModel.class).init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the shared PlayerManager only here, after the view has already stopped the
        // controller in onDestroyView.
        PlayerManager.getInstance().destroy();
        ActivityTracker.getInstance().removeListener(playerStatusListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Builds a viewed-video record only when a current video and its media exist and history
        // was saved during this view. The poster falls back to posterurl when poster_hr_url is
        // empty.
        VideosBean videosBean = MediaDataManager.getInstance().getCurrentVideo();
        MediaBean currentMedia = MediaDataManager.getInstance().getMediaOf(videosBean);
        if (videosBean != null && currentMedia != null && historySaved) {
            ViewedVideoBean viewedVideoBean = new ViewedVideoBean();
            viewedVideoBean.mediaId = String.valueOf(currentMedia.mediaid);
            viewedVideoBean.episodeNum = videosBean.ci;
            viewedVideoBean.moviePercent = Double.parseDouble(PlayerManager.getInstance().getFormattedPosition());
            viewedVideoBean.mediaName = currentMedia.medianame;
            if (!TextUtils.isEmpty(currentMedia.poster_hr_url)) {
                viewedVideoBean.postUrl = currentMedia.poster_hr_url;
            } else {
                viewedVideoBean.postUrl = currentMedia.posterurl;
            }
            viewedVideoBean.source = videosBean.source;
            // Uses the same media type value, 4, that playMedia and savePlayHistory use.
            viewedVideoBean.mediatype = 4;
            viewedVideoBean.isFree = currentMedia.isFree(MediaDataManager.getInstance().getVideoList());
            LiveEventBus.get(ViewedVideoBean.class).post(viewedVideoBean);
        }
        // Stops the overlay audio and the controller so that no stop node or audio keeps running
        // after the view is gone.
        if (aiControlViewHolder != null) {
            aiControlViewHolder.stopAudio();
        }
        if (aiClassPlayController != null) {
            aiClassPlayController.stop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPageState(PageStateFrameLayout.PageState.Loading);
        // Must run before selectVideo at the end of this method, which reads the mediaId and ci
        // set here.
        parseArguments();
        markText = view.findViewById(R.id.tv_mark);
        playerView = view.findViewById(R.id.video_view);
        rootLayout = view.findViewById(R.id.cl_ai_player_root);
        // 视频状态布局
        if (videoStateViewHolder == null) {
            videoStateViewHolder = new VideoStateViewHolder(this);
            playerView.addView(videoStateViewHolder.getStubView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // One controller per view. The overlay, the finish callback and every player listener
        // below share this instance.
        aiClassPlayController = new AiClassFlowController();
        // The native player controls are visible only in debug builds; in other builds they are
        // invisible.
        if (AppConfig.isDebug()) {
            playerView.setControllerVisibility(View.VISIBLE);
        } else {
            playerView.setControllerVisibility(View.INVISIBLE);
        }
        aiControlViewHolder = new AiClassViewHolder(this);
        aiControlViewHolder.setContainer(playerView);
        aiControlViewHolder.setFlowController(aiClassPlayController);
        // When the overlay reports that a stop is done, the controller advances to the next stop
        // node.
        aiControlViewHolder.setFinishCallback(new AiClassViewHolder.FinishCallback() {
            @Override
            public void onFinish() {
                Logger.info(TAG, "onNext");
                if (aiClassPlayController != null) {
                    aiClassPlayController.nextStopNode();
                }
            }
        });
        // Maps controller stop events onto the overlay. A voice stop shows or hides the voice
        // view, a QA stop shows or resets the choice view, and a null stop or any other type is
        // ignored. A group of nearby stops pauses playback on start and resumes it when finished.
        aiClassPlayController.setOnAiClassFlowAction(new AiClassFlowController.OnAiClassFlowAction() {
            @Override
            public void onStopStart(AiClassInfo.Stop stopNode) {
                if (stopNode == null) {
                    return;
                }
                Logger.info(TAG, "onStopNodeShow " + stopNode.type);
                if (stopNode.isVoice()) {
                    aiControlViewHolder.showVoiceView(stopNode);
                } else if (stopNode.isQa()) {
                    aiControlViewHolder.showChoiceView(stopNode);
                }
            }

            @Override
            public void onNearbyStopsStart() {
                Logger.info(TAG, "onStopNodeStart");
                pausePlayback();
            }

            @Override
            public void onStopFinished(AiClassInfo.Stop stopNode) {
                if (stopNode == null) {
                    return;
                }
                Logger.info(TAG, "onStopNodeHide " + stopNode.type);
                if (stopNode.isVoice()) {
                    aiControlViewHolder.hideVoiceView();
                } else if (stopNode.isQa()) {
                    aiControlViewHolder.resetChoiceView();
                }
            }

            @Override
            public void onNearbyStopsFinished() {
                Logger.info(TAG, "onStopNodeEnd");
                resumeVideo();
            }

            @Override
            public void onAllStopsFinished() {
                // Moves to the next node only when the status is 1. In any other status the move
                // is left to onPlayerEndHandled, which calls checkNextNode once no stop nodes are
                // left.
                int state = playerView.getPlayerStatus();
                Logger.info(TAG, "onNodeFinish status = " + PlayerStatus.statusName(state));
                if (aiClassPlayController != null) {
                    if (state == 1) {
                        aiClassPlayController.checkNextNode();
                    }
                }
            }
        });
        // Each node change starts that node's video through playNode. After the last node, the
        // controller is paused and the summary overlay appears.
        aiClassPlayController.setOnClassNodeListener(new AiClassFlowController.OnClassNodeListener() {
            @Override
            public void onNodeChanged(AiClassInfo.Node node) {
                playNode(node);
            }

            @Override
            public void onNodesFinished() {
                Logger.info(TAG, "onClassFinish");
                aiClassPlayController.pause();
                showClassSummary();
            }
        });

        // Lets the controller read the player's live position and duration whenever it asks.
        aiClassPlayController.setOnVideoProgress(new AiClassFlowController.VideoProgressProvider() {
            @Override
            public long getPosition() {
                return playerView.getPosition();
            }

            @Override
            public long getDuration() {
                return playerView.getDuration();
            }
        });
        playerView.attachSource(new PlayerStatusListener() {
            @Override
            public void onStatusChanged(int prevousStatus, int status) {
                Logger.info(TAG, "prevousStatus = " + PlayerStatus.statusName(prevousStatus) + " status = " + PlayerStatus.statusName(status));
                // Statuses 2, 6, 4 and 3 each trigger savePlayHistory, so a record is written at
                // each of these transitions and not only when the page closes.
                if (status == 2) {
                    savePlayHistory();
                } else if (status == 6) {
                    savePlayHistory();
                } else if (status == 4) {
                    savePlayHistory();
                } else if (status == 3) {
                    savePlayHistory();
                }

                if (markText != null) {
                    if (status == 3 || status == 8 || status == 2) {
                        markText.setVisibility(View.VISIBLE);
                    } else {
                        markText.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Start resumes the controller, while error, pause, stop and release pause it. Start and
        // pause post state event 5, prepare posts 2 and buffering posts 1, each only while
        // connected.
        playerView.addEventListener(playerEventListener = new PlayerEventListener() {
            @Override
            public void onPlayerStart(int source) {
                Logger.info(TAG, "onPlayerStart");
                if (aiClassPlayController != null) {
                    aiClassPlayController.start();
                }
                if (NetworkUtils.isConnected(getHostContext())) {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(5));
                }
            }

            @Override
            public void onPlayerError(PlayerError error, int source) {
                Logger.info(TAG, "onPlayerError");
                if (aiClassPlayController != null) {
                    aiClassPlayController.pause();
                }
            }

            @Override
            public void onPlayerPause(int source) {
                Logger.info(TAG, "onPlayerPause");
                if (aiClassPlayController != null) {
                    aiClassPlayController.pause();
                }
                if (NetworkUtils.isConnected(getHostContext())) {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(5));
                }
            }

            @Override
            public void onPlayerStop(int source) {
                Logger.info(TAG, "onPlayerStop");
                if (aiClassPlayController != null) {
                    aiClassPlayController.pause();
                }
                // A stop while offline also brings up the no-network dialog.
                if (!NetworkUtils.isNetworkAvailable()) {
                    showMobileDataDialog();
                }
            }

            @Override
            public void onPlayerEnd(int source) {
                Logger.info(TAG, "onPlayerEnd");
                onPlayerEndHandled();
            }

            @Override
            public void onPlayerPrepare(int source) {
                Logger.info(TAG, "onPlayerPrepare");
                if (NetworkUtils.isConnected(getHostContext())) {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(2));
                }
            }

            @Override
            public void onPlayerBuffering(long position, long duration, int source) {
                Logger.info(TAG, "onPlayerBuffering");
                if (NetworkUtils.isConnected(getHostContext())) {
                    LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(1));
                }
            }

            @Override
            public void onPlayerRelease(int source, long position, long duration) {
                Logger.info(TAG, "onPlayerRelease");
                if (aiClassPlayController != null) {
                    aiClassPlayController.pause();
                }
            }
        });
        // Title and more clicks pause and show the no-network dialog when offline and otherwise do
        // nothing. A fullscreen request opens the exit confirmation instead.
        playerView.setOnPlayerControlListener(new FullscreenControlListener() {
            @Override
            public void onClick(View v) {

            }

            @Override
            public void onTitleClick() {
                if (!NetworkUtils.isNetworkAvailable()) {
                    playerView.pause();
                    showMobileDataDialog();
                }
            }

            @Override
            public void onMoreClick() {
                if (!NetworkUtils.isNetworkAvailable()) {
                    playerView.pause();
                    showMobileDataDialog();
                }
            }

            @Override
            public void onReplayClick() {

            }

            @Override
            public void onNextClick() {

            }

            @Override
            public void enterFullscreen() {
                showExitDialog();
            }
        });
        playerView.setOnPlayerClickListener(new ClickControlListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
                // Offline, it returns without touching the player. Online, status 3 pauses and
                // status 2 starts, and any other status is left alone.
                if (!NetworkUtils.isNetworkAvailable()) {
                    return;
                }
                if (playerView.getPlayerStatus() == 3) {
                    playerView.pause();
                } else if (playerView.getPlayerStatus() == 2) {
                    playerView.start();
                }
            }

            @Override
            public void onClick(View v) {

            }
        });
        // Retry from the error page selects the same mediaId and ci again and reloads, like
        // reloadMedia but without dismissing a VIP dialog.
        setRetryListener(new StatefulFrameLayout.OnReloadClickListener() {
            @Override
            public void onReload() {
                setPageState(PageStateFrameLayout.PageState.Loading);
                VideosBean videosBean = MediaDataManager.getInstance().selectVideo(mediaId, ci);
                MediaBean targetMedia = MediaDataManager.getInstance().getMediaOf(videosBean);
                playMedia(targetMedia, videosBean);
            }
        });
        // Undone in onDestroy rather than onDestroyView.
        ActivityTracker.getInstance().addListener(playerStatusListener);
        // Bound to the view lifecycle, so results stop reaching onMediaResult after the view is
        // destroyed.
        videoAggregationModel.getResult().observe(getViewLifecycleOwner(), resultObserver);
        videoAggregationModel.setUsePlayHistory(false);
        // The first load selects the episode for mediaId and ci and requests its status; the
        // answer arrives in onMediaResult.
        VideosBean videosBean = MediaDataManager.getInstance().selectVideo(mediaId, ci);
        playMedia(MediaDataManager.getInstance().getMediaOf(videosBean), videosBean);
        // Reports the play page here; showClassSummary reports the result page.
        reportPageView(false, 0);
        observeSignIn();
    }



    /**
     * Sends every model result to onMediaResult.
     */
    private Observer<Resource<MediaAggregationBean>> resultObserver = this::onMediaResult;

    private String getErrorMessage(HttpException exception) {
        if (exception != null) {
            // Puts the exception's error code into the localized message; returns null when there
            // is no exception.
            return getHostContext().getString(R.string.audio_play_url_error, exception.getErrCode());
        }
        return null;
    }

    public void playMedia(MediaBean media, VideosBean video) {
        // Every load goes through here with media type 4, the same value that history records
        // carry.
        videoAggregationModel.loadMediaStatus(media, video, 4);
    }

    private void observeSignIn(){
        // 监听登录
        LiveEventBus.get(AccountEvent.SignIn.class).observe(getViewLifecycleOwner(), new Observer<AccountEvent.SignIn>() {
            @Override
            public void onChanged(@Nullable AccountEvent.SignIn signIn) {
                if (signIn == null) {
                    return;
                }
                // Only a sign-in event with status 0 reloads the media; null events and other
                // statuses are ignored.
                if (signIn.getStatus() == 0) {
                    reloadMedia();
                }
            }
        });
    }

    private void savePlayHistory() {
        // Returns early when there is no current video or node. Requires the controller created in
        // onViewCreated.
        VideosBean videosBean = MediaDataManager.getInstance().getCurrentVideo();
        AiClassInfo.Node currentNode = aiClassPlayController.getCurrentNode();
        if (videosBean == null || currentNode == null) {
            return;
        }
        long position = playerView.getPosition();
        long duration = playerView.getDuration();
        // A position or duration of -1 skips the record entirely.
        if (position == -1 || duration == -1) {
            return;
        }
        // The episode ratio uses index over size and the movie ratio uses position over duration,
        // both with 2 as the last argument. For example, position 30000 of duration 120000 becomes
        // formatRatio(30000, 120000, 2).
        String ratio = NumberUtils.formatRatio(videosBean.index, videosBean.size, 2);
        String movieRatio = NumberUtils.formatRatio(position, duration, 2);
        AddHistoryBean history = new AddHistoryBean();
        history.mediaid = mediaId;
        history.percent = ratio;
        history.moviepercent = movieRatio;
        history.ci = videosBean.ci;
        history.seconds = position;
        history.source = videosBean.source;
        history.mediaType = 4;
        //互动课
        history.node_id = currentNode.id;
        videoAggregationModel.addPlayHistory(history);
        // This enables the viewed-video post in onDestroyView.
        historySaved = true;
    }

    private void reloadMedia() {
        // Closes any VIP prompt left from the previous result, shows loading, and requests the
        // same mediaId and ci again. Used after sign-in and after an OK activity result.
        dismissVipDialog();
        setPageState(PageStateFrameLayout.PageState.Loading);
        VideosBean videosBean = MediaDataManager.getInstance().selectVideo(mediaId, ci);
        playMedia(MediaDataManager.getInstance().getMediaOf(videosBean), videosBean);
    }

    private void showVipDialog() {
        // Built only while the field is null. Confirm while signed in opens the lock screen; when
        // signed out, a pad opens the VIP page and finishes the activity, and any other device
        // shows the login dialog. Cancel and back both finish the activity.
        if (vipDialog == null) {
            vipDialog = PlayerDialogs.showVipTip(getHostContext(), new CustomAlertDialog.BackPressListener() {
                @Override
                public void confirm() {
                    if (AccountUtils.INSTANCE.isSignedIn()) {
                        if (vipDialog != null && vipDialog.isShowing()) {
                            vipDialog.dismiss();
                        }
                        vipDialog = null;
                        LockScreenView lockScreenView = new LockViewImpl(getHostContext());
                        lockScreenView.setListener(isPassed -> {
                            handleLockResult(isPassed);
                        });
                        lockScreenView.show();
                    } else {
                        if (DeviceInfo.isPad(activity)) {
                            openVipPage();
                            if (ActivityUtils.isActivityAlive(getActivity())) {
                                getActivity().finish();
                            }
                        } else {
                            PlayerDialogs.showLoginDialog(getHostContext(), null);
                        }
                    }
                }

                @Override
                public void cancel() {
                    vipDialog = null;
                    if (ActivityUtils.isActivityAlive(getActivity())) {
                        getActivity().finish();
                    }
                }

                @Override
                public boolean onBackPressed() {
                    if (vipDialog != null && vipDialog.isShowing()) {
                        vipDialog.dismiss();
                    }
                    vipDialog = null;
                    if (ActivityUtils.isActivityAlive(getActivity())) {
                        getActivity().finish();
                    }
                    return true;
                }

                // The activity finishes whether or not the lock passed; a pass first opens the VIP
                // page.
                private void handleLockResult(boolean isPassed) {
                    if (isPassed) {
                        //开通vip
                        openVipPage();
                    }
                    if (ActivityUtils.isActivityAlive(getActivity())) {
                        getActivity().finish();
                    }
                }
            }, null, false);
        }
    }

    private void dismissVipDialog() {
        // Dismisses and clears the field only when the dialog is showing.
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
            vipDialog = null;
        }
    }

    private void showMobileDataDialog() {
        // Creates a new tip only when none is showing, so repeated offline events do not stack
        // dialogs.
        if (mobileDataDialog == null || !mobileDataDialog.isShowing()) {
            mobileDataDialog = PlayerDialogs.showNoNetTip(getHostContext());
        }
    }

    private void dismissMobileDataDialog() {
        if (mobileDataDialog != null && mobileDataDialog.isShowing()) {
            mobileDataDialog.dismiss();
            mobileDataDialog = null;
        }
    }

    private void dismissWifiDialog() {
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
            wifiDialog = null;
        }
    }

    private void showNoWifiDialog() {
        // Follows the same single-instance rule. Confirm resumes playback, cancel finishes the
        // activity, and each new tip is reported to InventoryTracker.
        if (wifiDialog == null || !wifiDialog.isShowing()) {
            wifiDialog = PlayerDialogs.showNotWifiTip(getHostContext(), new CustomAlertDialog.ConfirmCallback() {
                @Override
                public void confirm() {
                    resumeVideo();
                }

                @Override
                public void cancel() {
                    getActivity().finish();
                }
            });
            InventoryTracker.getInstance().report("no_wifi_remind");
        }
    }

    private void playNode(AiClassInfo.Node currentNode) {
        // A null node is ignored. The tell position is set before startPlayback, so the player has
        // it when the node's video begins at its seek offset.
        if (currentNode != null) {
            String uri = currentNode.getVideoUrl();
            Logger.info(TAG, "onGetNode URL = " + uri + " seek = " + currentNode.getSeek() + " tell = " + currentNode.getTell());
            playerView.setTellPos(currentNode.getTell());
            playerView.startPlayback(uri, currentNode.getSeek(), 2);
        }
    }

    private void showClassSummary() {
        // Without an overlay there is nothing to show, so neither the summary nor the page view is
        // reported.
        if (aiControlViewHolder == null) {
            return;
        }
        AiClassSummaryViewHolder.SummaryListener listener = new AiClassSummaryViewHolder.SummaryListener() {
            @Override
            public void onReplay() {
                // Replay hands the already-loaded class info back to the controller and overlay
                // without loading again. Next selects the following video and loads it through
                // playMedia.
                VideoAggregationModel model = videoAggregationModel;
                AiClassInfo classInfo = model.getMediaAggregationBean().aiPlayUrls;
                aiClassPlayController.setClassInfo(classInfo);
                aiControlViewHolder.setClassInfo(classInfo);
                reportPageView(false, 0);
            }

            @Override
            public void onNext() {
                VideosBean videosBean = MediaDataManager.getInstance().nextVideo();
                MediaBean targetMedia = MediaDataManager.getInstance().getMediaOf(videosBean);
                playMedia(targetMedia, videosBean);
            }

            @Override
            public void onBackPressed() {
                getActivity().finish();
            }
        };
        // The overlay is told whether this is the last video, and the result-page view carries the
        // overlay's voice status.
        aiControlViewHolder.showSummaryView(listener, MediaDataManager.getInstance().isLastVideo());
        reportPageView(true, aiControlViewHolder.getVoiceStatus());
    }

    private void openVipPage() {
        // Request code 1000; the OK result comes back through onActivityResult, which reloads the
        // media.
        Router.getInstance().build("/vip")
                .setContext(getHostContext())
                .withRequestCode(1000)
                .navigation();
    }

    private void onMediaResult(Resource<MediaAggregationBean> resource) {
        // On success the title bar is hidden. A null aiPlayUrls hides the player over the main
        // page background and shows the VIP prompt; otherwise the background turns black and the
        // class info is handed on. A resource that is neither success nor error changes nothing.
        if (resource.isSuccess()) {
            setTitleBarVisibility(View.GONE);
            setPageState(PageStateFrameLayout.PageState.Success);
            MediaAggregationBean bean = resource.data;
            if (bean.aiPlayUrls == null) {
                playerView.setVisibility(View.INVISIBLE);
                rootLayout.setBackgroundColor(getHostContext().getResources().getColor(R.color.mainPageBg));
                showVipDialog();
            } else {
                rootLayout.setBackgroundColor(getHostContext().getResources().getColor(R.color.color_000000));
                playerView.setVisibility(View.VISIBLE);
                showAiPlayUrls(bean.aiPlayUrls);
            }
        } else if (resource.isError()) {
            setTitleBarVisibility(View.VISIBLE);
            // An error shows the title bar and the retry page with the formatted error code.
            setPageState(PageStateFrameLayout.PageState.Retry, getErrorMessage(resource.getException()));
        }
    }

    private void showAiPlayUrls(AiClassInfo aiPlayUrls) {
        // A null value only reaches playNode, which ignores it. Otherwise the controller and
        // overlay receive the same class info object.
        if (aiPlayUrls == null) {
            playNode(null);
            return;
        }
        aiClassPlayController.setClassInfo(aiPlayUrls);
        aiControlViewHolder.setClassInfo(aiPlayUrls);
    }

    private void reportPageView(boolean finish, int voiceStatus) {
        // Skipped when there is no current media.
        MediaBean mediaBean = MediaDataManager.getInstance().getCurrentMedia();
        if (mediaBean == null) {
            return;
        }
        TrackParamsBuilder params = new TrackParamsBuilder()
                .putMediaId(String.valueOf(mediaBean.mediaid))
                .putMediaName(mediaBean.medianame)
                .putMediaType("互动课")
                .putIsVip(VipModel.getInstance().isVip())
                .putIsFreecard(VipModel.getInstance().hasFreeCard());
        // finish selects the result page and adds the voice status as num; otherwise the event is
        // tagged with the play page.
        if (finish) {
            params.putBelongPage("互动课结果页");
            params.putString("num", String.valueOf(voiceStatus));
        } else {
            params.putBelongPage("播放页");
        }
        params.trackEvent("page_view");
    }

    private void onPlayerEndHandled() {
        Logger.info(TAG, "onPlayerEnd2");
        // Stops the player first. The controller then moves to the next node only when
        // checkLeftStopNodes returns false; when it returns true, nothing more happens here.
        playerView.stop();
        if (aiClassPlayController == null) {
            return;
        }
        if (!aiClassPlayController.checkLeftStopNodes()) {
            aiClassPlayController.checkNextNode();
        }
    }

    private void showExitDialog() {
        // Cancel leaves everything unchanged, while confirm finishes the host activity.
        PlayerDialogs.showExitConfirm(getHostContext(), new CustomAlertDialog.ConfirmCallback() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm() {
                getActivity().finish();
            }
        });
    }

    @Override
    public AppFragment getFragment() {
        return AiPlayerFragment.this;
    }

    @Override
    public MediaDataHolder getMediaDataHolder() {
        // Always returns null, so callers of this LogicContext get no holder from this fragment.
        return null;
    }
}
