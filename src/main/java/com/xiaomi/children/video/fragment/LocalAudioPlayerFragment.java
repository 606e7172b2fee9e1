/*
 * Plays a locally stored audio album and keeps its screen in sync. onCreate reads the fragment
 * arguments (media id, episode, playlist id, media type, page index, source) and gets the view
 * models. onViewCreated runs initViews, which creates the LocalAudioPlayerController, then
 * setupListeners, which needs that controller, then setupPresenter, which creates the
 * MediaDataHolder shared with the controller and starts observing the database. Each successful
 * database result is mapped to episode beans sorted by local episode number and stored in the
 * holder; the controller then refreshes the list and the title, source, goal buttons and last-play
 * hint are redrawn. Player controls and the function buttons call the controller or
 * VideoAggregationModel and report a statistic, while event-bus events update the episode info and
 * the collect and playlist switch images.
 */
package com.xiaomi.children.video.fragment;

import app.activity.ActivityHost;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.video.player.LocalAudioPlayerController;
import app.video.player.PlayStatistics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import player.ui.PlayerListHost;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.EXOAudioView;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.beans.LocalAudioAlbumBean;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.database.entity.MediaWithCiList;
import com.xiaomi.businesslib.database.model.DataBaseModel;
import com.xiaomi.businesslib.dialog.NoNetworkDialog;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.animationview.PressAnimButton;
import com.xiaomi.businesslib.view.animationview.PressAnimSuperButton;
import com.xiaomi.businesslib.view.animationview.PressZoomImageView;
import com.xiaomi.businesslib.view.animationview.ZoomTransImageView;
import com.xiaomi.businesslib.view.refresh.RefreshHeaderView;
import com.xiaomi.businesslib.view.refresh.SwipeToLoadLayout;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.roundwidget.RoundLinearLayout;
import com.xiaomi.businesslib.view.textview.RollTextView;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.video.event.ChangeVideoAggregationEvent;
import com.xiaomi.children.video.model.MediaDataViewModel;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.video.view.AudioTimeView;
import com.xiaomi.children.video.view.VideoIntroView;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import app.core.NetworkUtils;
import app.playback.PlayerDialogs;
import device.ActivityUtils;
import media.data.MediaMapper;
import params.TrackParamsBuilder;
import player.ui.PlayerControlListener;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

/**
 * 本地音频播放
 */
public class LocalAudioPlayerFragment extends AppFragment implements View.OnClickListener, PlayerListHost,
        BaseQuickAdapter.RequestLoadMoreListener, ActivityHost, SwipeToLoadLayout.OnRefreshListener {
    /**
     * Log tag shared by every Logger call in this fragment.
     */
    private static final String TAG = "AudioPlayerFragment";
    @BindView(R.id.asl_audio_layout)
    SwipeToLoadLayout mAudioStlLayout;
    @BindView(R.id.rl_audio_list)
    RoundLinearLayout mRlAudioList;
    @BindView(R.id.tv_audio_title)
    TextView mTvAudioTitle;
    @BindView(R.id.media_player)
    EXOAudioView mAudioView;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.iv_audio_back)
    PressZoomImageView mIvAudioBack;
    @BindView(R.id.sb_audio_intro)
    PressAnimButton mTvAudioIntro;

    @BindView(R.id.ll_audio_function)
    LinearLayout mLlAudioFunction;
    @BindView(R.id.iv_audio_collect)
    ZoomTransImageView mIvAudioCollect;
    @BindView(R.id.iv_play_list)
    ZoomTransImageView mIvPlayList;
    @BindView(R.id.iv_audio_time)
    ImageView mIvAudioTime;
    /**
     * Bound to the download view id; initViews disables and hides it, and a click on that id
     * finishes the host activity.
     */
    @BindView(R.id.iv_audio_download)
    ZoomTransImageView mIvChangeVideo;
    @BindView(R.id.iv_video_setting)
    ImageView mIvVideoSetting;

    @BindView(R.id.sb_audio_target_1)
    PressAnimSuperButton mSbAudioTarget1;
    @BindView(R.id.sb_audio_target_2)
    PressAnimSuperButton mSbAudioTarget2;
    @BindView(R.id.sb_audio_target_3)
    PressAnimSuperButton mSbAudioTarget3;
    @BindView(R.id.tv_audio_origin)
    TextView mTvAudioOrigin;
    @BindView(R.id.tv_last_play)
    RollTextView mTvLastPlay;
    @BindView(R.id.tv_audio_download)
    TextView mAudioMyDownload;
    private Unbinder unbinder;

    // 播单ID, 为0表示没有播单
    long playlistId;
    /**
     * Holder for the loaded album, created in setupPresenter and handed to the presenter; it is
     * null until setupPresenter runs, so click handlers and getMediaDataHolder depend on
     * onViewCreated having finished.
     */
    MediaDataHolder playlistManager;

    /**
     * Created in initViews only when null, and destroyed and nulled in onDestroyView, so a
     * recreated view gets a fresh controller.
     */
    private LocalAudioPlayerController presenter;
    // 数据初始化成功
    boolean dataInited;
    // 媒资ID
    long mediaId;
    // 那一集
    String ci;
    // 媒资类型
    int mediaType;
    // 播放页面
    int pageIndex;

    // 页面来源
    int intentFrom;

    /**
     * Fragment-scoped model that holds the bookmark and playlist state; updateRightView writes
     * into it, and the collect and playlist clicks read from it.
     */
    private VideoAggregationModel aggregationModel;
    MediaDataViewModel mediaDataViewModel;
    DataBaseModel dataBaseModel;

    /**
     * Kept as fields so the same observer instances are registered with LiveEventBus against this
     * fragment's lifecycle in setupListeners.
     */
    private Observer<VideosBean> videosObserver = bean -> {
        onVideoChanged(bean);
    };
    private Observer<ChangeVideoAggregationEvent> aggregationEventObserver = event -> onAggregationChanged(event);

    /**
     * Requires the RecyclerView to already hold a MultiItemQuickAdapter. The load-more listener is
     * attached only when enabling, but the enable flag is written in both cases.
     */
    private void setLoadMoreEnabled(boolean enabled) {
        MultiItemQuickAdapter mAdapter = ((MultiItemQuickAdapter) mSwipeTarget.getAdapter());
        if (enabled) {
            mAdapter.setOnLoadMoreListener(this, mSwipeTarget);//开启上拉加载更多
        }
        mAdapter.setEnableLoadMore(enabled);//关闭或者打开上拉加载更多
    }

    /**
     * The refresh listener is registered even when refresh is disabled, so onRefresh is the target
     * whenever refresh is later switched on.
     */
    private void setRefreshEnabled(boolean enabled) {
        mAudioStlLayout.setRefreshEnabled(enabled);//关闭或者打开下拉刷新
        mAudioStlLayout.setOnRefreshListener(this);//开启下拉刷新
    }

    /**
     * Finishes the host activity only when ActivityUtils reports it as active, so calling this on
     * a detached fragment does nothing.
     */
    private void finishIfActive() {
        Activity activity = getActivity();
        if (ActivityUtils.isActive(activity)) {
            activity.finish();
        }
    }

    /**
     * Maps a load failure to page text. Only error code 13 gets the "video off" string; a null
     * exception or any other code returns null, and that null is what reaches setPageState in the
     * Retry state.
     */
    @Nullable
    private String getErrorMessage(HttpException e) {
        if (e == null) return null;

        String errorMessage = null;
        if (e.getErrCode() == 13) {
            errorMessage = getString(R.string.video_play_has_off);
        }

        return errorMessage;
    }

    /**
     * 判断是否有版权
     *
     * @return true, 表示有播放权利
     */
    private boolean checkCopyRight() {
        if (presenter == null) {
            return false;
        }

        if (!presenter.hasCopyright(presenter.getCurrentVideo())) {
            ToastUtils.showToastResId(R.string.video_play_no_has_copy_right);
            return false;
        }

        return true;
    }

    /**
     * Called from the event bus; events without an aggregation bean are dropped, so the switch
     * images keep their last state.
     */
    private void onAggregationChanged(ChangeVideoAggregationEvent aggregationEvent) {
        MediaAggregationBean mediaAggregationBean = aggregationEvent.mediaAggregationBean;

        if (mediaAggregationBean == null) {
            return;
        }

        updateRightView(mediaAggregationBean);
    }


    /**
     * Copies the fragment arguments into fields, defaulting to playlist 0, page 1, media type 0
     * and source 2. With no Bundle, every field keeps its previous value.
     */
    private void parseArguments() {
        Logger.info(TAG, "parse intent");
        Bundle bundle = getArguments();
        if (bundle == null) return;

        String mediaId = bundle.getString("mediaId");
        String ci = bundle.getString("ci");
        long playListId = bundle.getLong("playListId", 0);
        int pageIndex = bundle.getInt("index", 1);
        int mediaType = bundle.getInt("mediaType", 0);
        int intentFrom = bundle.getInt("intent_from", 2);

        Logger.info(TAG, "mediaId = " + mediaId);
        Logger.info(TAG, "playlistId = " + playListId);
        Logger.info(TAG, "mPageIndex = " + this.pageIndex);
        Logger.info(TAG, "mCi = " + ci);
        Logger.info(TAG, "mMediaType = " + mediaType);

        // 解析参数
        this.pageIndex = pageIndex;
        this.ci = ci;
        this.playlistId = playListId;
        // The mediaId argument must be a decimal string; Long.valueOf throws NumberFormatException
        // for null or for non-numeric text.
        this.mediaId = Long.valueOf(mediaId);
        this.mediaType = mediaType;
        this.intentFrom = intentFrom;
    }

    /**
     * Looks up play history for the current media id; with no history the hint is hidden,
     * otherwise its scroll is reset before it is shown with the last episode name.
     */
    private void updateLastPlay() {
        PlayHistory ph = MediaDataManager.getInstance().loadPlayHistory(mediaId);
        if (ph == null) {
            mTvLastPlay.setVisibility(View.GONE);
        } else {
            mTvLastPlay.resetScroll();
            mTvLastPlay.setVisibility(View.VISIBLE);
            mTvLastPlay.setText(getString(R.string.video_last_play, ph.videoname));
        }
    }

    /**
     * Sends a page_view event only when the holder has a media bean; both observer success and
     * onResume call it.
     */
    private void reportPageView() {
        MediaBean mediaBean = playlistManager.getMedia2();
        if (mediaBean != null) {
            String type = "";
            // Type label by mediaType: 0 gives "视频转音频", 3 or 1000 gives "音频", and any other value
            // sends an empty string. For example, mediaType 1000 is tracked as "音频".
            if (mediaType == 0) {
                type = "视频转音频";
            } else if (mediaType == 3 || mediaType == 1000) {
                type = "音频";
            }
            new TrackParamsBuilder()
                    .putBelongPage("播放页")
                    .putMediaId(String.valueOf(mediaBean.mediaid))
                    .putMediaName(mediaBean.medianame)
                    .putMediaType(type)
                    .putIsVip(VipModel.getInstance().getChildVipState())
                    .putIsFreecard(VipModel.getInstance().getMituVipState())
                    .trackEvent("page_view");
        }
    }

    /**
     * Pushes the aggregation state into the model first, so later clicks read the new bookmark and
     * playlist flags, then re-enables both switches that the click handlers disabled.
     */
    private void updateRightView(@Nullable MediaAggregationBean aggregationBean) {
        if (aggregationBean == null) {
            return;
        }
        Logger.info(TAG, "fragment updateRightView isPlayList " + aggregationBean.isPlayList);
        Logger.info(TAG, "fragment updateRightView inBookmark " + aggregationBean.inBookmark);

        aggregationModel.sysMediaAggregationBean(aggregationBean);

        mIvAudioCollect.setSwitchEnable(true);
        mIvPlayList.setSwitchEnable(true);

        // 如果收藏了,显示取消收藏功能
        if (aggregationBean.inBookmark) {
            // The switch image pair is reversed by state: when inBookmark is true the pair is
            // (collect_1, collect_0), and when it is false it is (collect_0, collect_1). The
            // playlist switch below follows the same rule with isPlayList.
            mIvAudioCollect.setSwitchImages(R.drawable.ic_big_collect_1, R.drawable.ic_big_collect_0);
        } else {
            mIvAudioCollect.setSwitchImages(R.drawable.ic_big_collect_0, R.drawable.ic_big_collect_1);
        }

        // 如果已加入播单,显示移除播单
        if (aggregationBean.isPlayList) {
            mIvPlayList.setSwitchImages(R.drawable.ic_big_broadcast_1, R.drawable.ic_big_broadcast_0);
        } else {
            mIvPlayList.setSwitchImages(R.drawable.ic_big_broadcast_0, R.drawable.ic_big_broadcast_1);
        }

    }

    /**
     * 根据媒资和集数刷新音频信息
     */
    private void updateAudioInfo(long mediaId, String ci) {
        // Returns without touching any view when the holder has no media for this id and episode,
        // such as before the first database result arrives.
        MediaBean media = playlistManager.findMedia(mediaId, ci);
        if (media == null) {
            return;
        }

        mTvAudioTitle.setText(media.medianame);

        // An empty source name leaves the previous origin text in place instead of clearing it.
        if (!TextUtils.isEmpty(media.cp_name)) {
            mTvAudioOrigin.setText(MessageFormat.format("内容来源: {0}", media.cp_name));
        }
        List<MediaBean.EduGoals> goals = media.getEduGoals();
        // Up to three goal buttons are filled from the goal list, and each button's tag holds its
        // goal for onViewClicked. With two goals, buttons 1 and 2 are visible and button 3 is GONE
        // with empty text and a null tag.
        if (goals != null && goals.size() != 0) {
            mSbAudioTarget1.setText(goals.get(0).name);
            mSbAudioTarget2.setText((goals.size() > 1) ? goals.get(1).name : "");
            mSbAudioTarget3.setText((goals.size() > 2) ? goals.get(2).name : "");
            mSbAudioTarget1.setTag(goals.get(0));
            mSbAudioTarget2.setTag((goals.size() > 1) ? goals.get(1) : null);
            mSbAudioTarget3.setTag((goals.size() > 2) ? goals.get(2) : null);
            mSbAudioTarget1.setVisibility(View.VISIBLE);
            mSbAudioTarget2.setVisibility((goals.size() > 1) ? View.VISIBLE : View.GONE);
            mSbAudioTarget3.setVisibility((goals.size() > 2) ? View.VISIBLE : View.GONE);
        } else {
            // With a null or empty goal list all three buttons become INVISIBLE, keeping their
            // space; their old text and tags stay.
            mSbAudioTarget1.setVisibility(View.INVISIBLE);
            mSbAudioTarget2.setVisibility(View.INVISIBLE);
            mSbAudioTarget3.setVisibility(View.INVISIBLE);
        }

        // For a single-episode media, widens the player with 40-unit side margins and spaces the
        // function buttons. Repeated calls write the same values, so they do not add up.
        if (presenter.isSingleVideo()) {
            //修改单集无推荐的ui
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAudioView.getLayoutParams();
            params.leftMargin = ScreenAdapter.scaleToDevice(40.0F);
            params.rightMargin = ScreenAdapter.scaleToDevice(40.0F);
            mAudioView.setLayoutParams(params);

            int childCount = mLlAudioFunction.getChildCount();
            // Stops at childCount - 1, so the last child of the function row keeps its margin;
            // with four children, only indices 0 to 2 get the 80-unit right margin.
            for (int i = 0; i < childCount - 1; i++) {
                View childAt = mLlAudioFunction.getChildAt(i);
                ViewGroup.MarginLayoutParams funcParams
                        = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                funcParams.rightMargin = ScreenAdapter.scaleToDevice(80.0F);
                childAt.setLayoutParams(funcParams);
            }

        }

    }

    /**
     * Only logs after the base-class handling; network changes trigger no reload here.
     */
    @Override
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState currNetworkInfo, NetworkStatusMonitor.NetworkState prevNetworkInfo,
                                        NetworkStatusMonitor.NetworkState prevConnectedNetworkInfo) {
        super.onNetworkChanged(currNetworkInfo, prevNetworkInfo, prevConnectedNetworkInfo);

        Logger.info(TAG, "onNetWorkChangeListener");
    }

    /**
     * Must run after initViews has created the presenter. It pushes the parsed argument fields
     * into the controller, so re-parsed arguments reach it only through this method.
     */
    public void setupPresenter() {
        // 设置数据
        presenter.setMediaId(mediaId);
        presenter.setPlaylistId(playlistId);
        presenter.setCi(ci);
        presenter.setMediaType(mediaType);
        presenter.setPageIndex(pageIndex);
        presenter.setIntentFrom(intentFrom);

        // A new holder is created on every call and replaces playlistManager, so the fragment and
        // the controller always share the same instance.
        MediaDataHolder mediaDataHolder = new MediaDataHolder();
        playlistManager = mediaDataHolder;
        presenter.setMediaDataHolder(mediaDataHolder);

        // 监听数据
        observeMediaData();
    }

    /**
     * Uses the presenter, so it must run after initViews. Both refresh and load-more are switched
     * off because the whole album comes from a single database query.
     */
    public void setupListeners() {
        // 禁止刷新
        setRefreshEnabled(false);
        // 禁止LoadMore
        setLoadMoreEnabled(false);
        // 返回键监听
        mIvAudioBack.setOnAnimEndListener(this::onBackAnimEnd);
        // 数据加载错误监听，可以手动刷新
        setRetryListener(new StatefulFrameLayout.OnReloadClickListener() {
            @Override
            public void onReload() {
                // Retry re-runs the database query and attaches the same observer to the returned
                // LiveData.
                observeMediaData();
            }
        });

        // Each player control delegates to the controller and reports the operation with the label
        // passed in the call.
        mAudioView.setOnPlayerControlListener(new PlayerControlListener() {
            @Override
            public void onTitleClick() {
                // A title click resumes playback and is reported as "播放".
                presenter.resumePlayback();
                PlayStatistics.reportMediaOperationDefault("播放", "播放", "", -1, playlistManager);
            }

            @Override
            public void onMoreClick() {
                // A more click pauses playback and is reported as "暂停".
                presenter.pausePlayback();
                PlayStatistics.reportMediaOperationDefault("暂停", "暂停", "", -1, playlistManager);

            }

            @Override
            public void onReplayClick() {
                // Throttled against fast repeat taps; it then starts playback and reports the
                // "下一集" operation.
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }

                presenter.startPlaying();
                PlayStatistics.reportMediaOperationDefault("下一集", "下一集", "", -1, playlistManager);

            }

            @Override
            public void onNextClick() {
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }

                // Calls playPrevious and reports "上一集".
                presenter.playPrevious();
                PlayStatistics.reportMediaOperationDefault("上一集", "上一集", "", -1, playlistManager);

            }

            @Override
            public void onClick(View view) {

            }
        });

        // Observers are bound to this fragment's lifecycle, so LiveEventBus removes them when the
        // fragment is destroyed.
        LiveEventBus.get(VideosBean.class).observe(this, videosObserver);
        LiveEventBus.get(ChangeVideoAggregationEvent.class).observe(this, aggregationEventObserver);

        // 空页面点击事件
        setEmptyClickListener(this::onClick);

        // 播放列表，选择集数
        presenter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing an episode from the list hides the last-play hint, since that choice
                // replaces resuming from history.
                mTvLastPlay.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows the Loading state until the first database result arrives. With a playlist (playlistId
     * != 0) only the playlist button is shown; with playlistId 0 only the collect button is shown.
     */
    public void initViews() {
        // 初始为加载状态
        setPageState(PageStateFrameLayout.PageState.Loading);
        // Reuses an existing controller so a second call does not create another one.
        if (presenter == null) {
            presenter = new LocalAudioPlayerController(this);
        }
        if (hasPlaylist()) {
            mIvAudioCollect.setVisibility(View.GONE);
            mIvPlayList.setVisibility(View.VISIBLE);
        } else {
            mIvAudioCollect.setVisibility(View.VISIBLE);
            mIvPlayList.setVisibility(View.GONE);
        }

        //隐藏下载功能
        mIvChangeVideo.setSwitchEnable(false);
        mIvChangeVideo.setAnimDuration(100L);
        mIvChangeVideo.setVisibility(View.GONE);
        mAudioMyDownload.setVisibility(View.GONE);
    }

    /**
     * Playlist id 0 means the page was opened without a playlist.
     */
    private boolean hasPlaylist() {
        return (playlistId != 0);
    }

    private void onBackAnimEnd() {
        finishIfActive();
    }

    /**
     * Null events are ignored; otherwise the title, source and goal views switch to the episode
     * named in the event.
     */
    private void onVideoChanged(VideosBean event) {
        if (event == null) return;

        updateAudioInfo(event.mediaid, event.ci);

    }


    /**
     * Starts a database query for the current mediaId and observes it with the shared
     * mediaWithCiListObserver, bound to this fragment's lifecycle.
     */
    private void observeMediaData() {
        // 查询数据库的数据，
        LiveData<Resource<MediaWithCiList>> mediaWithCiListLiveData = dataBaseModel.getMediaWithCiList(mediaId);

        // 监听本地 media 及其 ci 列表
        mediaWithCiListLiveData.observe(this, mediaWithCiListObserver);
    }

    /**
     * Turns each database Resource into a page state. A success result shows content or the Empty
     * state, an error shows Retry, and a loading result shows Loading.
     */
    private Observer<Resource<MediaWithCiList>> mediaWithCiListObserver = new Observer<Resource<MediaWithCiList>>() {
        @Override
        public void onChanged(@Nullable Resource<MediaWithCiList> iMediaDataResource) {
            if (iMediaDataResource.isSuccess()) {
                // 页面显示
                MediaWithCiList mediaWithCiList = iMediaDataResource.data;
                // A missing media entity or an empty episode list is treated as content taken
                // offline: the title bar stays visible so the user can leave.
                if (mediaWithCiList.mediaEntity == null || mediaWithCiList.ciEntityList == null || mediaWithCiList.ciEntityList.size() == 0) {
                    setTitleBarVisibility(View.VISIBLE);
                    setPageState(PageStateFrameLayout.PageState.Empty, getString(R.string.video_play_has_off));

                } else {
                    setTitleBarVisibility(View.GONE);
                    setPageState(PageStateFrameLayout.PageState.Success);

                    // 刷新数据
                    LocalAudioAlbumBean localAudioAlbumBean = new LocalAudioAlbumBean();
                    List<VideosBean> videosBeanList = MediaMapper.toVideosBeans(mediaWithCiList.ciEntityList);
                    //按照本地集数排序
                    Collections.sort(videosBeanList, (o1, o2) -> o1.localCi - o2.localCi);
                    localAudioAlbumBean.media = MediaMapper.toMediaBean(mediaWithCiList.mediaEntity);
                    localAudioAlbumBean.setMediaCiList(videosBeanList);
                    // The album must be in the holder before the controller initialises the video
                    // and refreshes the list, and before refreshMediaInfo, which reads it back
                    // through findMedia.
                    playlistManager.setMediaData(localAudioAlbumBean);

                    // 刷新列表
                    presenter.initVideo();
                    presenter.refreshPlaylist();

                    // 是否切换了其他播放页
                    if (presenter.isSame()) {
                        // When the controller reports the same content as before, the resume hint
                        // is hidden instead of being reloaded from history.
                        mTvLastPlay.setVisibility(View.GONE);
                    } else {
                        updateLastPlay();
                    }

                    // 刷新标签
                    refreshMediaInfo();

                    //上报打点
                    reportPageView();
                }
                // 标记数据已初始化
                dataInited = true;
            } else if (iMediaDataResource.isError()) {
                // The title bar is shown with the Retry state so the user can still navigate;
                // retrying goes through the reload listener set in setupListeners.
                setTitleBarVisibility(View.VISIBLE);
                setPageState(PageStateFrameLayout.PageState.Retry, getErrorMessage(iMediaDataResource.getException()));
            } else if (iMediaDataResource.isLoading()) {
                setPageState(PageStateFrameLayout.PageState.Loading);
            }
        }
    };


    /**
     * Refreshes the labels for the media id and episode that came from the arguments, not for the
     * episode currently selected.
     */
    private void refreshMediaInfo() {
        updateAudioInfo(mediaId, ci);
    }

    /**
     * Left empty; refresh is disabled in setupListeners.
     */
    @Override
    public void onRefresh() {

    }

    @OnClick({
            R.id.iv_audio_download,
            R.id.tv_last_play,
            R.id.iv_audio_time,
            R.id.iv_play_list,
            R.id.iv_video_setting,
            R.id.iv_audio_collect,
            R.id.sb_audio_intro,
            R.id.sb_audio_target_1,
            R.id.sb_audio_target_2,
            R.id.sb_audio_target_3
    })
    public void onViewClicked(View view) {
        // Read once for all branches; this needs setupPresenter to have created the holder, and it
        // is null until the database delivers an album.
        MediaBean mediaBean = playlistManager.getMedia2();
        switch (view.getId()) {
            case R.id.iv_audio_collect:
                // The collect switch is disabled before any check; it is enabled again only when
                // updateRightView runs on a later aggregation event.
                mIvAudioCollect.setSwitchEnable(false);
                if (!NetworkUtils.isNetworkAvailable()) {
                    NoNetworkDialog.create().showNoNetworkDialog(getContext());
                    break;
                }

                if (mediaBean == null) {
                    return;
                }

                if (!checkCopyRight()) {
                    return;
                }
                if (PlayerDialogs.ensureLoggedIn(getContext())) {
                    return;
                }
                // The label reflects the state before the toggle: a bookmarked item reports
                // "取消收藏", otherwise "收藏".
                if (aggregationModel.isInBookMark()) {
                    PlayStatistics.reportMediaOperationDefault("取消收藏", "取消收藏",
                            "", -1, playlistManager);
                } else {
                    PlayStatistics.reportMediaOperationDefault("收藏", "收藏",
                            "", -1, playlistManager);
                }
                // handleCollect receives the media id and source of the album bean, plus the fixed
                // value 3.
                aggregationModel.handleCollect(mediaBean.mediaid, mediaBean.getSource(), 3);
                break;
            case R.id.tv_last_play:
                // Resuming from history needs the album to be loaded; the hint is hidden before
                // the controller resumes.
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }
                if (mediaBean == null) {
                    return;
                }
                mTvLastPlay.setVisibility(View.GONE);
                presenter.resumeFromHistory();
            case R.id.iv_audio_download:
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }
                getActivity().finish();

                break;
            case R.id.iv_audio_time:
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }
                if (mediaBean == null) {
                    return;
                }

                if (!checkCopyRight()) {
                    return;
                }
                // Reports the timer operation and shows the timer view on this fragment.
                PlayStatistics.reportMediaOperationDefault("定时按钮", "定时", "", -1, playlistManager);
                AudioTimeView.show(this);

                break;
            case R.id.iv_play_list:
                // When offline this returns without a dialog and before disabling the switch.
                if (!NetworkUtils.isNetworkAvailable()) {
                    break;
                }
                // The label again reflects the state before the toggle: "加入播单" when not yet in the
                // playlist, "移除播单" when it is.
                mIvPlayList.setSwitchEnable(false);
                if (!aggregationModel.isInPlayList()) {
                    PlayStatistics.reportMediaOperationDefault("添加播单", "加入播单", "", -1, playlistManager);
                } else {
                    PlayStatistics.reportMediaOperationDefault("添加播单", "移除播单", "", -1, playlistManager);
                }
                // Acts on the selected episode rather than the album bean. Nothing is sent if no
                // episode is selected or its media cannot be found in the holder.
                VideosBean selectedVideo = playlistManager.getSelectedVideo();
                if (selectedVideo != null) {
                    MediaBean media = playlistManager.findMedia(selectedVideo.mediaid, selectedVideo.ci);
                    if (media != null) {
                        aggregationModel.handlePlayList(media.mediaid, selectedVideo.ci, "0", 3);
                    }

                }

                break;

            case R.id.iv_video_setting:
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }
                if (mediaBean == null) {
                    return;
                }

                if (!checkCopyRight()) {
                    return;
                }
                // This branch only reports the statistic after its checks; no settings view is
                // opened here.
                PlayStatistics.reportMediaOperationDefault("更多播放设置", "设置", "", -1, playlistManager);
                break;
            case R.id.sb_audio_intro:
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }
                if (mediaBean == null) {
                    return;
                }

                PlayStatistics.reportMediaOperationDefault("简介展开", "简介", "", -1, playlistManager);
                // Shows the intro view for the album's media bean.
                VideoIntroView.attachAndShow(this, mediaBean);
                break;
            case R.id.sb_audio_target_1:
            case R.id.sb_audio_target_2:
            case R.id.sb_audio_target_3:
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable()) {
                    break;
                }
                // Each goal button's tag was set in updateAudioInfo; a hidden button carries a
                // null tag, so nothing is routed.
                MediaBean.EduGoals eduGoals = (MediaBean.EduGoals) view.getTag();
                if (eduGoals != null) {
                    Router.getInstance()
                            .build("/filter_videos")
                            .withString("goals_id", String.valueOf(eduGoals.id))
                            .withString("goals_name", eduGoals.name)
                            .navigation();
                    // Reports the goal's position in the current media's goal list (-1 if it is
                    // not there), or 0 when no media bean is loaded.
                    PlayStatistics.reportMediaOperationDefault("培养目标-标题右边", "培养目标", "",
                            mediaBean != null ? mediaBean.getEduGoals().indexOf(eduGoals) : 0, playlistManager);
                }
                break;
        }
    }

    // Empty页面点击
    @Override
    public void onClick(View v) {
    }

    /**********************************
     * 生命周期
     **********************************/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are parsed before any view is built so initViews can already use playlistId.
        super.onCreate(savedInstanceState);

        Logger.info(TAG, "onCreate");

        parseArguments();

        // The view models are scoped to this fragment through ViewModelProvider(this), and the
        // aggregation model is given this fragment through init.
        aggregationModel = new ViewModelProvider(this).get(VideoAggregationModel.class);
        aggregationModel.init(this);
        mediaDataViewModel = new ViewModelProvider(this).get(MediaDataViewModel.class);
        dataBaseModel = new ViewModelProvider(this).get(DataBaseModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info(TAG, "onCreateView");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root from the base class; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order below matters: initViews creates the presenter that setupListeners uses, and
        // setupPresenter must come last because it starts the data flow that fills the views.
        super.onViewCreated(view, savedInstanceState);

        Logger.info(TAG, "onViewCreated");

        // 初始化View
        initViews();
        // 监听事件
        setupListeners();

        // 初始化数据
        setupPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info(TAG, "onDestroyView");

        // The controller is destroyed and nulled with the view, so initViews builds a new one if
        // the view is created again.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page_view comes from the observer, and this flag, set once any success result
        // arrives, gates the repeat report on each later resume.
        if (dataInited) {
            reportPageView();
        }
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public AppFragment getFragment() {
        return this;
    }

    /**
     * Left empty; load-more is disabled in setupListeners.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * No reset work is done here.
     */
    public void onDataReset() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_audio_player;
    }

    /**
     * Only overwrites this fragment's fields; the controller receives the new values when
     * setupPresenter runs again.
     */
    public void reparseArguments() {
        parseArguments();
    }

    // PlayerListHost
    @Override
    public RecyclerView getRecyclerView() {
        return mSwipeTarget;
    }

    @Override
    public EXOAudioView getPlayerView() {
        return mAudioView;
    }

    /**
     * Returns the holder shared with the controller, which is null before setupPresenter.
     */
    @Override
    public MediaDataHolder getMediaDataHolder() {
        return playlistManager;
    }


}
