/*
 * Runs a TV play page for one video album or one playlist page. onCreate reads the arguments and
 * obtains fragment-scoped view models, and onViewCreated builds the VideoPlayerController and its
 * UI holders, then loads data through MediaDataViewModel. mediaDataObserver turns each Resource
 * into a page state; on success it registers the shared MediaDataHolder with MediaDataManager,
 * fills it, reloads the video and rebuilds the description, episodes, buttons and related-rows
 * grid. LiveEventBus events resize the player area, update bookmark status and run a pending
 * collect after sign-in. onDestroyView posts a viewed-video record before dropping the holders,
 * and public methods let the host drive playback and back handling.
 */
package com.xiaomi.children.video.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.video.player.VideoPlayerController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import player.ui.ControllerHost;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.CommPlayerView;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.fenrerex.lantarex.PLog;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter;
import com.fenrerex.tvhome.mitvui.presenter.BlockBasePresenter;
import com.fenrerex.tvhome.mitvui.presenter.ExpandedHeightProvider;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.presenter.BlockPresenterSelector;
import com.miui.lib_common.AppResources;
import com.xiaomi.businesslib.beans.IconBean;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoPlayListBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.children.video.event.ChangVideoSizeEvent;
import com.xiaomi.children.video.event.ChangeVideoAggregationEvent;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.event.OnVideoSizeChangeEvent;
import com.xiaomi.children.video.model.MediaDataViewModel;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.children.video.model.VideoResolutionModel;
import com.xiaomi.children.video.view.DescCustomFrameLayout;
import com.xiaomi.children.video.view.DetailBtnContainer;
import com.xiaomi.children.video.view.DetailCiInfoView;
import com.xiaomi.children.video.view.LockableNestedScrollView;
import com.xiaomi.children.video.view.viewpager.DetailPlayEpisodes;
import com.xiaomi.children.video.viewholder.VideoStateViewHolder;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.feature.account.data.AccountEvent;
import com.xiaomi.kidspace.R;
import com.xiaomi.talvorix.personal.database.VideoDatabaseUtils;
import com.xiaomi.talvorix.stat.TalvoRixStatUtilsKt;
import com.xiaomi.talvorix.stat.event.general.ContentKey;
import com.xiaomi.library.utils.ClickThrottle;

import video.detail.DetailUiHolder;
import video.detail.VideoPlayerHolder;
import video.detail.VideoResolutionHolder;

import app.media.MediaItem;
import params.TrackParamsBuilder;

import java.util.List;

/**
 * mvvm 版本的VideoPlayFragment
 */
public class VideoPlayerFragment extends VideoPlayerBaseFragment implements View.OnClickListener, ControllerHost {
    /**
     * Log tag shared by every PLog and Log call in this fragment.
     */
    private final String TAG = "VideoPlayerFragment";
    /**
     * Read from the "content_key" argument and returned by getContentKey; it keeps its earlier
     * value when the argument is missing or the cast fails.
     */
    private ContentKey contentKey;

    /**
     * ButterKnife fills these views in onCreateView and releases them at the end of onDestroyView,
     * so they are null outside that span.
     */
    @BindView(R.id.player_view)
    CommPlayerView mVideoView;
    @BindView(R.id.detail_ci_select)
    TextView mDetailCiSelect;
    @BindView(R.id.detail_container)
    LinearLayout mDetailContainer;
    @BindView(R.id.detail_play_episodes)
    DetailPlayEpisodes mPlayEpisodes;
    @BindView(R.id.desc_container_view)
    DescCustomFrameLayout mDescriptionContainerView;
    @BindView(R.id.episode_list_view_container)
    LinearLayout mEpisodeListViewContainer;
    @BindView(R.id.detail_ci_info_container)
    DetailCiInfoView mDetailCiInfoView;
    @BindView(R.id.detail_btn_container)
    DetailBtnContainer mDetailBtnContainerView;

    @BindView(R.id.video_and_desc_container)
    ConstraintLayout mVideoAndDescContainer;
    /**
     * Locked and scrolled to the top when a size event carries 3, and unlocked for any other
     * value.
     */
    @BindView(R.id.scroll_view)
    LockableNestedScrollView mScrollView;

    /**
     * Taken from the "index" argument and passed as the page to loadPlaylist.
     */
    int pageIndex;
    /**
     * Created once in initPlayerViews, set to null in onDestroyView, and reused when reinitialize
     * runs again.
     */
    VideoPlayerController playerController;
    VideoPlayerHolder detailViewManager;
    DetailUiHolder episodeViewManager;

    /**
     * Stays 0 or keeps its previous value when the "mediaId" argument is absent or not a number.
     */
    long mediaId;
    /**
     * A non-zero value switches loadVideoData and onDestroyView into playlist mode through
     * isPlaylist.
     */
    long playListId;
    int mediaType;

    VideoAggregationModel aggregationModel;
    VideoModel videoModel;
    VideoResolutionModel resolutionModel;
    MediaDataViewModel mediaDataViewModel;
    /**
     * One holder created in onCreate and reused for every load; each successful load registers it
     * with MediaDataManager.setHolder before filling it.
     */
    MediaDataHolder playbackData;//播放数据
    MineModel mineModel;

    String ci;
    private String startType;
    /**
     * Becomes true after the first successful resource; onResume reports a page view only once it
     * is set, and later loading states no longer cover the page.
     */
    boolean hasLoaded = false;
    VideoStateViewHolder stateViewHolder;
    private VideoResolutionHolder floatingView;

    private Unbinder unbinder;
    /**
     * Pending landscape collect waiting for sign-in; onStop removes it so a sign-in after leaving
     * the page does not collect.
     */
    private Observer<AccountEvent.SignIn> signInObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are parsed before the view models are fetched, so mediaId and playListId are
        // ready when onViewCreated loads data.
        super.onCreate(savedInstanceState);
        PLog.info(TAG, "onCreate");
        PlayerManager.getInstance().setPlayScene(1);
        parseArguments();
        playbackData = new MediaDataHolder();
        // ViewModelProvider(this) scopes each model to this fragment rather than the activity.
        mediaDataViewModel = new ViewModelProvider(this).get(MediaDataViewModel.class);
        videoModel = new ViewModelProvider(this).get(VideoModel.class);
        aggregationModel = new ViewModelProvider(this).get(VideoAggregationModel.class).init(this);
        resolutionModel = new ViewModelProvider(this).get(VideoResolutionModel.class);
        mineModel = new ViewModelProvider(this).get(MineModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView supplies the root view; binding must happen here because
        // onViewCreated immediately uses the bound fields.
        PLog.info(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNetworkStatusChanged(NetworkStatusMonitor.NetworkState curInfo, NetworkStatusMonitor.NetworkState preInfo, NetworkStatusMonitor.NetworkState preConInfo) {
        // Network changes reach the controller first, then the resolution model picks a resolution
        // type for the new network.
        super.onNetworkStatusChanged(curInfo, preInfo, preConInfo);
        PLog.info(TAG, "onNetWorkChangeListener");
        playerController.onNetworkChanged(curInfo, preInfo, preConInfo);
        resolutionModel.changeResolutionTypeByNetWork();
    }

    @Override
    public void onRetry() {
        // Hides the video views until mediaDataObserver gets a success and shows them again.
        super.onRetry();
        setVideoVisibility(false);
        loadVideoData();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_video_player;
    }

    /** The rows of related media sit under the episodes in the scroll view, not at the layout's root. */
    @Override
    public com.fenrerex.tvhome.mitvui.base.VerticalGridViewExtend findGridView(View view) {
        return view.findViewById(R.id.detail_rows_grid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PLog.info(TAG, "onDestroy");
    }

    /**
     * Posts a viewed-video record for album mode when the controller asks for a history refresh,
     * then releases the controller and holders and unbinds the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PLog.info(TAG, "onDestroyView");

        // aggregationObserver was added with observeForever, which is not tied to a lifecycle, so
        // it has to be removed by hand here.
        LiveEventBus.get(ChangeVideoAggregationEvent.class).removeObserver(aggregationObserver);

        VideosBean video = MediaDataManager.getInstance().getCurrentVideo();
        MediaBean mediaBean = MediaDataManager.getInstance().getMediaOf(video);
        if (video != null && mediaBean != null && !isPlaylist() && playerController.isRefreshPlayHistory()) {
            //更新播放状态
            ViewedVideoBean viewedVideo = new ViewedVideoBean();
            viewedVideo.mediaId = String.valueOf(mediaBean.mediaid);
            viewedVideo.episodeNum = video.ci;
            // The progress stored is PlayerManager's formatted position parsed as a Double.
            viewedVideo.moviePercent = Double.valueOf(PlayerManager.getInstance().getFormattedPosition());
            viewedVideo.mediaName = mediaBean.medianame;
            IconBean landscape_poster = mediaBean.landscape_poster;
            if (landscape_poster != null) viewedVideo.postUrl = landscape_poster.url;
            viewedVideo.source = video.source;
            viewedVideo.mediatype = 0;
            viewedVideo.isFree = mediaBean.isFree(MediaDataManager.getInstance().getVideoList());
            LiveEventBus.get(ViewedVideoBean.class).post(viewedVideo);
        }
        // The controller gets onDestroy before its reference is cleared; the holders are only
        // dereferenced.
        if (playerController != null) {
            playerController.onDestroy();
            playerController = null;
        }
        if (detailViewManager != null) {
            detailViewManager = null;
        }
        if (episodeViewManager != null) {
            episodeViewManager = null;
        }
        if (stateViewHolder != null) {
            stateViewHolder = null;
        }
        if (floatingView != null) {
            floatingView = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // onPause and onStop both pause the controller.
        super.onPause();
        playerController.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the page-view report on each return to the page, but only after data has loaded,
        // because reportPageView needs media in playbackData.
        if (hasLoaded) {
            reportPageView(false);
        }
        if (playerController != null) {
            playerController.checkResumePlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        playerController.onPause();
        if (signInObserver != null) {
            LiveEventBus.get(AccountEvent.SignIn.class).removeObserver(signInObserver);
            signInObserver = null;
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views and holders are built before data loads, because mediaDataObserver calls into
        // playerController and episodeViewManager.
        super.onViewCreated(view, savedInstanceState);
        PLog.info(TAG, "onViewCreated");
        initPlayerViews();//初始化播放器View相关
        setupListeners();//初始化事件监听
        initPlaybackData();//初始化播放数据
        setVideoVisibility(false);
        // The size observer is bound to the fragment's lifecycle, while the aggregation observer
        // stays until onDestroyView removes it.
        LiveEventBus.get(OnVideoSizeChangeEvent.class).observe(this, videoSizeObserver);
        LiveEventBus.get(ChangeVideoAggregationEvent.class).observeForever(aggregationObserver);
        LiveEventBus.get(ChangeVideoStateEvent.class).post(new ChangeVideoStateEvent(2));
    }

    public void initPlaybackData() {
        PlayerManager.getInstance();
        // Stops the player service before the new load starts.
        PlayerManager.stopPlayerService(getContext());
        loadVideoData();
    }

    /**
     * Can run more than once (see reinitialize): the controller and holders are created only on
     * the first call, while ids, ci and the hide-view list are refreshed each time.
     */
    public void initPlayerViews() {
        showPageState(PageStateFrameLayout.PageState.Loading);
        //init mVideoView
        if (playerController == null) {
            playerController = new VideoPlayerController(this, mVideoView);
        }
        playerController.setMediaId(mediaId);
        playerController.setPlaylistId(playListId);
        playerController.setContentIndex(ci);
        playerController.resetPlayerView();

        //init episodeViewManager
        if (episodeViewManager == null) {
            episodeViewManager = new DetailUiHolder(this, mPlayEpisodes, mDetailBtnContainerView, this);
        }
        if (detailViewManager == null) {
            detailViewManager = new VideoPlayerHolder(this, mVideoView);
        } else {
            // Clearing before re-adding keeps repeated calls from registering the same views
            // twice.
            detailViewManager.clearHideViews();
        }
        detailViewManager.addHideView(mDetailCiSelect);
        detailViewManager.addHideView(mDescriptionContainerView);
        detailViewManager.addHideView(getVerticalGridView());
        detailViewManager.addHideView(mDetailBtnContainerView);
        detailViewManager.addHideView(mDetailCiInfoView);
        detailViewManager.addHideView(mEpisodeListViewContainer);
        // The state stub and the resolution stub are added to mVideoView only when their holders
        // are first created, so the player view never gets duplicates.
        if (stateViewHolder == null) {
            stateViewHolder = new VideoStateViewHolder(this);
            stateViewHolder.setVideoPlayer(detailViewManager);
            mVideoView.addView(stateViewHolder.getStubView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        playerController.setPlayerUEHolder(detailViewManager);
        playerController.setDetailUEHolder(episodeViewManager);
        if (floatingView == null) {
            floatingView = new VideoResolutionHolder(this);
            // The resolution stub is sized to VideoPlayerHolder's static video width and height.
            mVideoView.addView(floatingView.getStub(), new ViewGroup.LayoutParams((int) VideoPlayerHolder.videoWidth, (int) VideoPlayerHolder.videoHeight));
        }

        // Nested scrolling is disabled on the grid so the outer scroll view moves the whole page,
        // with the grid height set by updateGridLayoutParams.
        getVerticalGridView().setNestedScrollingEnabled(false);
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    public void setupListeners() {
        mDescriptionContainerView.setDetailDescClickListener(this);
        mDetailCiInfoView.setOnClickListener(this);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                PLog.debug("NestedScrollView", "scrollY: " + scrollY);
            }
        });
        mDetailBtnContainerView.setOnBtnClickListener(this);
    }

    /**
     * Returns early without arguments, keeping earlier values. The defaults are playListId 0
     * (album mode), index 0 and start_type "normal". Example: mediaId "123" and no playListId give
     * mediaId 123 in album mode.
     */
    public void parseArguments() {
        PLog.info(TAG, "parse intent");
        String mediaIdStr;
        String playlistIdStr;
        int index;
        // These locals shadow the fields of the same names and are copied into the fields at the
        // end.
        String ci;
        long playlistId;
        String startType;

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mediaIdStr = arguments.getString("mediaId");//视频ID
        ci = arguments.getString("ci");// 视频所在的媒资ci
        playlistId = arguments.getLong("playListId", 0L);
        index = arguments.getInt("index", 0);
        mediaType = arguments.getInt("mediaType", 0);
        startType = arguments.getString("start_type", "normal");
        //传递KeyContent
        try {
            contentKey = (ContentKey) arguments.getSerializable("content_key");
        } catch (Exception e) {
            Log.d(TAG, "parseDataFromIntent: e = " + e);
        }

        playlistIdStr = String.valueOf(playlistId);

        PLog.info(TAG, "mediaId = "
                + mediaIdStr + "playlistId = "
                + playlistIdStr + "mPageIndex = "
                + pageIndex + "mCi = "
                + ci);

        pageIndex = index;
        this.ci = ci;
        this.playListId = playlistId;
        // A non-numeric mediaId is caught, leaving mediaId unchanged.
        try {
            if (!TextUtils.isEmpty(mediaIdStr)) {
                mediaId = Long.parseLong(mediaIdStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.startType = startType;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * startPlayer and restartPlayer both resume the video.
     */
    public void startPlayer() {
        if (playerController != null) {
            playerController.resumeVideo();
        }
    }

    public void restartPlayer() {
        if (playerController != null) {
            playerController.resumeVideo();
        }
    }

    public void pausePlayer() {
        if (playerController != null) {
            playerController.pausePlayer();
        }
    }

    /**
     * Drops the current playback so a new argument set starts from an empty player.
     */
    private void resetPlayer() {
        if (playerController != null) {
            playerController.releasePlayback();
        }
    }

    /**
     * Order matters: new arguments first, then release of the old playback, then the views are
     * rebuilt with the new ids before data is loaded for them.
     */
    public void reinitialize() {
        PLog.info(TAG, "onNewIntent");
        parseArguments();
        resetPlayer();
        initPlayerViews();
        initPlaybackData();
    }

    /**
     * Releases the controller's cached player, unlike clearPlayback, which releases the current
     * playback.
     */
    public void releasePlayer() {
        if (playerController != null) {
            playerController.releaseCachePlayer();
        }
    }

    public void clearPlayback() {
        if (playerController != null) {
            playerController.releasePlayback();
        }
    }

    /**
     * Error code 13 maps to the video_play_has_off text; any other code or a null exception gives
     * null, which is passed on to showPageStateMessage.
     */
    private String getErrorMessage(HttpException e) {
        if (e != null && e.getErrCode() == 13) {
            return getString(R.string.video_play_has_off);
        }
        return null;
    }

    /**
     * 检查版权，不可播放时提示
     */
    private boolean checkCopyright() {
        // A missing controller counts as not playable but shows no toast.
        if (playerController == null) {
            return false;
        }
        VideosBean videosBean = playerController.getCurrentVideo();
        if (!playerController.isPlayable(videosBean)) {
            ToastUtils.showToastResId(R.string.video_play_no_has_copy_right);
            return false;
        }
        return true;
    }

    // 处理video切换
    private void onVideoSizeChanged(OnVideoSizeChangeEvent changeEvent) {
        PLog.debug(TAG, "mChangeEventObserver : changeEvent = " + changeEvent.mVideoChange);
        if (changeEvent.mVideoChange == 3) {
            mScrollView.setScrollingEnabled(false);
            mScrollView.scrollTo(0, 0);
        } else {
            mScrollView.setScrollingEnabled(true);
        }
        updateVideoViewHeight(changeEvent);
    }

    private void onAggregationChanged(ChangeVideoAggregationEvent event) {
        final MediaAggregationBean mediaAggregationBean = event.mediaAggregationBean;
        // Events without an aggregation bean are ignored.
        if (mediaAggregationBean == null) {
            return;
        }
        applyAggregation(mediaAggregationBean);
    }

    /**
     * Playlist mode asks for page pageIndex of playListId, album mode for mediaId; the observer
     * follows the view lifecycle, so it detaches when the view is destroyed.
     */
    private void loadVideoData() {
        if (isPlaylist()) {
            mediaDataViewModel.loadPlaylist(playListId, pageIndex, false).observe(getViewLifecycleOwner(), mediaDataObserver);
        } else {
            mediaDataViewModel.loadVideoAlbum(mediaId).observe(getViewLifecycleOwner(), mediaDataObserver);
        }
    }

    private Observer<OnVideoSizeChangeEvent> videoSizeObserver = (changeEvent) -> onVideoSizeChanged(changeEvent);

    // 监听MediaDataViewModel的LiveData数据
    private Observer<Resource<MediaItem>> mediaDataObserver = new Observer<Resource<MediaItem>>() {

        // Media type 1 is the album path; type 2 acts only when the playlist bean reports a
        // refresh. A type-2 result without a refresh only marks hasLoaded. Errors show the Retry
        // state with the mapped message.
        @Override
        public void onChanged(@Nullable Resource<MediaItem> iMediaDataResource) {
            if (iMediaDataResource.isSuccess()) {
                LiveEventBus.get(ChangVideoSizeEvent.class).post(new ChangVideoSizeEvent(false));
                setVideoVisibility(true);
                MediaItem mediaItem = iMediaDataResource.data;
                if (mediaItem.getMediaType() == 1) {
                    //设置播放数据
                    if (mediaItem.isEmpty()) {
                        showPageStateMessage(PageStateFrameLayout.PageState.Empty, getString(R.string.video_play_has_off));
                        setTitleBarVisibility(View.VISIBLE);
                        return;
                    }
                    // The holder is registered and filled before reloadVideo and refreshLayout,
                    // which read the current media through MediaDataManager and playbackData.
                    MediaDataManager.getInstance().setHolder(playbackData);
                    setTitleBarVisibility(View.GONE);
                    showPageState(PageStateFrameLayout.PageState.Success);
                    //设置播放器数据 playerController mediaID
                    playbackData.setMediaData(mediaItem);
                    playerController.reloadVideo();
                    refreshLayout();
                    reportPageView(false);
                } else if (mediaItem.getMediaType() == 2 && ((VideoPlayListBean) mediaItem).isRefresh()) {
                    // An empty playlist shows the Empty state without a message and keeps the
                    // title bar as it was.
                    if (mediaItem.isEmpty()) {
                        showPageState(PageStateFrameLayout.PageState.Empty);
                        return;
                    }
                    showPageState(PageStateFrameLayout.PageState.Success);
                    MediaDataManager.getInstance().setHolder(playbackData);
                    playbackData.setMediaData(mediaItem);
                    playerController.reloadVideo();
                    // Only the playlist path notifies the episode holder here; the album path does
                    // it through updateEpisodeList when it has more than one video.
                    episodeViewManager.notifyMediaDataChanged();
                    refreshLayout();
                    reportPageView(true);
                }
                hasLoaded = true;
            } else if (iMediaDataResource.isError()) {
                showPageStateMessage(PageStateFrameLayout.PageState.Retry, getErrorMessage(iMediaDataResource.getException()));
                setTitleBarVisibility(View.VISIBLE);
            } else if (iMediaDataResource.isLoading() && !hasLoaded) {
                // Only a load before any data has arrived covers the page: a playlist's next page
                // never sets Success again.
                showPageState(PageStateFrameLayout.PageState.Loading);
            }
        }
    };

    /**
     * Lambda fields keep a single observer instance, so removeObserver in onDestroyView matches
     * the one registered.
     */
    private Observer<ChangeVideoAggregationEvent> aggregationObserver = (event) -> onAggregationChanged(event);

    /**
     * Takes the episode container and ci info view off the player holder's hide list after
     * updateEpisodeList has set them GONE.
     */
    private void hideDetailInfo() {
        if (detailViewManager != null) {
            detailViewManager.removeHideView(mEpisodeListViewContainer);
            detailViewManager.removeHideView(mDetailCiInfoView);
        }
    }

    /**
     * Toggles the local favorite: not bookmarked saves it as a favorite, bookmarked saves it as
     * not favorite. The aggregation model then handles the collect for the media's id and source.
     */
    private void collectVideo(VideosBean currPlayingVideo, MediaBean mediaBean) {
        if (!aggregationModel.isInBookMark()) {
            saveFavorite(currPlayingVideo, mediaBean, true);
        } else {
            saveFavorite(currPlayingVideo, mediaBean, false);
        }
        aggregationModel.handleCollect(mediaBean.mediaid, mediaBean.getSource(), 0);
    }

    /**
     * INVISIBLE rather than GONE keeps these views' layout space while data loads.
     */
    private void setVideoVisibility(boolean visible) {
        if (mVideoView != null) mVideoView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (mDetailCiSelect != null) mDetailCiSelect.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (mDetailCiInfoView != null) mDetailCiInfoView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 上报页面访问信息
     */
    private void reportPageView(boolean isPlaylist) {
        // Reports nothing until playbackData holds media; the event carries the media id and name
        // and both VIP states from VipModel.
        MediaBean bean = playbackData.getMedia2();
        if (bean != null) {
            new TrackParamsBuilder()
                    .putBelongPage("\u64ad\u653e\u9875")
                    .putMediaId(String.valueOf(bean.mediaid))
                    .putMediaName(bean.medianame)
                    .putMediaType("\u89c6\u9891")
                    .putIsVip(VipModel.getInstance().getChildVipState())
                    .putIsFreecard(VipModel.getInstance().getMituVipState())
                    .trackEvent("page_view");
        }
    }

    @Override
    public void onClick(View v) {
        PLog.info(TAG, "onClick v = " + v.getId());
        // Every click needs a current video; the media is then looked up by that video's media id
        // and ci.
        VideosBean video = MediaDataManager.getInstance().getCurrentVideo();
        if (video == null) return;
        MediaBean media = MediaDataManager.getInstance().findMedia(video.mediaid, video.ci);
        switch (v.getId()) {
            case R.id.detail_ci_info_container: {
                // The ci info and description clicks are throttled against fast double clicks;
                // collect is not.
                if (ClickThrottle.isFastDoubleClick()) return;
                if (media == null) return;
                // 显示分集界面
                episodeViewManager.showCiInfo(getContext(), media, baseView);
                break;
            }
            case R.id.desc_content:
                if (ClickThrottle.isFastDoubleClick()) return;
                if (media == null) return;
                episodeViewManager.showIntro(getContext(), media);
                break;
            case R.id.collect_btn:
                if (media == null) return;
                // checkCopyright shows its own toast when the video cannot be played.
                if (!checkCopyright()) {
                    return;
                }

                // In landscape the collect waits for a sign-in event with status 0. Each click
                // replaces the observer, so it keeps the video and media from the latest click
                // and collects only once.
                if (playerController.isLandscape()) {
                    if (signInObserver != null) {
                        LiveEventBus.get(AccountEvent.SignIn.class).removeObserver(signInObserver);
                    }
                    signInObserver = new Observer<AccountEvent.SignIn>() {
                        @Override
                        public void onChanged(AccountEvent.SignIn signIn) {
                            int status = signIn.getStatus();
                            if (status == 0) {
                                LiveEventBus.get(AccountEvent.SignIn.class).removeObserver(this);
                                if (signInObserver == this) {
                                    signInObserver = null;
                                }
                                collectVideo(video, media);
                            }
                        }
                    };
                    // Bound to the fragment's lifecycle and also removed in onStop.
                    LiveEventBus.get(AccountEvent.SignIn.class).observe(this, signInObserver);
                } else {
                    collectVideo(video, media);
                }
                break;
        }
    }

    /**
     * VIP状态更新
     */
    private void updateVipState(boolean isVip) {
        // VIP media hides the button group while the container stays visible; for example, isVip
        // true calls setBtnGroupVisible(false).
        DetailUiHolder manager = episodeViewManager;
        if (manager != null) {
            manager.setBtnContainerVisible(true);
            episodeViewManager.setBtnGroupVisible(!isVip);
        }
    }

    private void applyAggregation(final MediaAggregationBean mediaAggregationBean) {
        if (mediaAggregationBean == null) {
            return;
        }
        // The collect button reflects inBookmark, and the bean is stored in playbackData.
        episodeViewManager.setCollectStatus(mediaAggregationBean.inBookmark);
        playbackData.setAggregation(mediaAggregationBean);
    }

    private boolean isPlaylist() {
        // Any non-zero id, negative ones included, counts as a playlist.
        return playListId != 0;
    }

    private void saveFavorite(VideosBean videosBean, MediaBean mediaBean, boolean isFavorite) {
        // requireContext throws if the fragment is not attached.
        VideoDatabaseUtils.Companion.getInstance().updateOrInsertVideoFavorite(requireContext(), videosBean, mediaBean, isFavorite);
    }

    private void updateDescription() {
        PLog.debug(TAG, "updateDescView: ");
        if (mDescriptionContainerView != null) {
            MediaBean bean = MediaDataManager.getInstance().getCurrentMedia();
            mDescriptionContainerView.bindMedia(bean);
        }
    }

    /**
     * Zero or one video hides the episode list and ci info and takes them off the hide list; a
     * null list or more videos refreshes the episodes and their count. Example: 1 video hides
     * both, 5 videos notify the holder.
     */
    private void updateEpisodeList() {
        List<VideosBean> videoList = MediaDataManager.getInstance().getVideoList();
        if (videoList != null && videoList.size() <= 1) {
            if (mEpisodeListViewContainer != null) {
                mEpisodeListViewContainer.setVisibility(View.GONE);
            }
            if (mDetailCiInfoView != null) {
                mDetailCiInfoView.setVisibility(View.GONE);
            }
            hideDetailInfo();
        } else {
            episodeViewManager.notifyMediaDataChanged();
            mDetailCiInfoView.updateEpisodeCount();
        }
    }

    // 处理推荐列表的动态高度问题
    private void updateGridLayoutParams() {
        Log.d(TAG, "updateVerticalGridViewLayoutParams: ");
        if (getVerticalGridView() == null || playbackData == null
                || playbackData.getBlocks() == null || playbackData.getBlocks().blocks == null) {
            return;
        }
        java.util.List<?> blockList = playbackData.getBlocks().blocks;
        int height = 0;
        int blockSize = blockList.size();
        ViewGroup verticalGridView = getVerticalGridView();
        View lastChildView = verticalGridView.getChildAt(blockSize - 1);
        if (lastChildView != null) {
            Presenter presenter = getPresenterSelector().getPresenter(blockList.get(blockSize - 1));
            if (presenter instanceof ExpandedHeightProvider) {
                height += ((ExpandedHeightProvider) presenter).getExpandedRowHeight();
            } else if (presenter instanceof BlockBasePresenter) {
                height += ((BlockBasePresenter) presenter).getExpandedRowHeight();
            }
            height += lastChildView.getTop();
        }
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = getVerticalGridView().getLayoutParams();
            layoutParams.height = height;
            getVerticalGridView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Event value 3 fills the parent; otherwise zero or one video uses the px768 dimension, while
     * a null list or more videos use px1240.
     */
    private void updateVideoViewHeight(OnVideoSizeChangeEvent changeEvent) {
        List<VideosBean> videoList = MediaDataManager.getInstance().getVideoList();
        ViewGroup.LayoutParams layoutParams = mVideoAndDescContainer.getLayoutParams();
        if (changeEvent.mVideoChange == 3) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (videoList != null && videoList.size() <= 1) {
            layoutParams.height = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px768);
        } else {
            layoutParams.height = AppResources.INSTANCE.getDimenOffset(R.dimen.detail_size_px1240);
        }
        mVideoAndDescContainer.setLayoutParams(layoutParams);
        // getHeight still shows the size from the last layout pass, not the one just requested.
        PLog.debug(TAG, "updateVideoView: height = " + mVideoAndDescContainer.getHeight());

    }

    /**
     * 刷新视频列表、描述
     */
    private void refreshLayout() {
        // Uses the fragment's mediaId and ci, then asks the base view to lay out and redraw with
        // the new content.
        loadMediaDetail(mediaId, ci);
        baseView.requestLayout();
        baseView.invalidate();
    }

    private void loadMediaDetail(long mediaId, String ci) {
        // Does nothing when the holder has no media for this id and ci.
        MediaBean media = playbackData.findMedia(mediaId, ci);
        if (media == null) {
            return;
        }
        updateDescription();
        updateVipState(media.isVip());
        updateEpisodeList();
        setupBlockAdapter();
        if (playerController != null) {
            // Passes 3 when the player holder is full screen and 0 otherwise, so the height
            // follows the same rules as a size event.
            updateVideoViewHeight(new OnVideoSizeChangeEvent(detailViewManager.isFullScreen() ? 3 : 0));
            detailViewManager.updatePlayerLayout();
        }
    }

    @SuppressLint("RestrictedApi")
    public void setupBlockAdapter() {
        if (playbackData != null) {
            Block blocks = playbackData.getBlocks();
            resetAdapter();
            if (blocks != null) {
                setAdapter(new BlockAdapter(blocks, new BlockPresenterSelector(getActivity())));
                ContentKey contentKey = new ContentKey(TalvoRixStatUtilsKt.getFragmentContentKey(this).paramsMap());
                MediaBean media = MediaDataManager.getInstance().getCurrentMedia();
                if (media != null && !TextUtils.isEmpty(media.medianame)) {
                    contentKey.setPage_name(contentKey.getPage_name() + "," + media.medianame);
                }
                setStatContentKey(contentKey);
                if (getVerticalGridView() != null) {
                    getVerticalGridView().setExtraLayoutSpace(0);
                }
            }
        }
        PLog.debug(TAG, "setMediaBlockAdapter: getVerticalGridView = " + getVerticalGridView());
        // vertical recyclerview 使用动态提高高度
        getVerticalGridView().post(new Runnable() {
            @Override
            public void run() {
                updateGridLayoutParams();
            }
        });
    }


    @Override
    public ContentKey getContentKey() {
        // Returns the key from the arguments, not the stat key built in setupBlockAdapter.
        return contentKey;
    }

    public String getStartType() {
        return startType;
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public VideoPlayerController getPlaybackController() {
        return playerController;
    }

    @Override
    public MediaDataHolder getMediaDataHolder() {
        return playbackData;
    }

    /** The activity's remote keys: play/pause, seek, and pause/resume around headset changes. */
    public void togglePlayback() {
        if (playerController != null) {
            playerController.togglePlayPause();
        }
    }

    public void seekForward() {
        if (playerController != null) {
            playerController.seekForward();
        }
    }

    public void seekBackward() {
        if (playerController != null) {
            playerController.seekBackward();
        }
    }

    /**
     * pause and resume call the same controller methods as pausePlayer and startPlayer.
     */
    public void pause() {
        if (playerController != null) {
            playerController.pausePlayer();
        }
    }

    public void resume() {
        if (playerController != null) {
            playerController.resumeVideo();
        }
    }

    public boolean onBackPressed() {
        // Back is consumed when the player holder handles it or the episode UI closes an open panel.
        // Otherwise playback stops and false lets the host finish.
        if (detailViewManager != null && (detailViewManager.onBackPressed() || episodeViewManager.dismissIfShowing())) {
            return true;
        }
        if (playerController != null) {
            playerController.stopPlayback();
        }
        return false;
    }
}
