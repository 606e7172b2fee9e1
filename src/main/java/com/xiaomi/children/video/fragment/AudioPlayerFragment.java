/*
 * Runs the audio player page: it reads launch arguments, first loads the chapter list stored in
 * the local database, then asks MediaDataViewModel for remote album or playlist pages and feeds
 * each result into a MediaDataHolder that the AudioPlayerController renders and plays. Lifecycle
 * order matters: onCreate parses arguments and gets the view models, then onViewCreated builds the
 * controller (initViews), wires controls and bus events (bindListeners), and finally creates the
 * holder and starts loading (initPlayer). Paging state lives in MediaDataViewModel and the holder,
 * and the shared playlistObserver routes results by media type and by refresh, refresh-more or
 * load-more status. The collect and playlist switches are re-enabled when an aggregation event
 * reaches updateRightView.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.video.player.AudioPlayerController;
import app.video.player.PlayStatistics;
import app.video.player.PlayerCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import player.ui.PlayerPageHost;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.EXOAudioView;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.beans.AudioAlbumBean;
import com.xiaomi.businesslib.beans.AudioPlayListBean;
import com.xiaomi.businesslib.beans.LocalAudioAlbumBean;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.VideoPlayListBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.database.entity.CiEntity;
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
import com.xiaomi.children.mine.event.DownloadDeleteEvent;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.children.video.event.ChangeVideoAggregationEvent;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.model.MediaDataViewModel;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.children.video.view.AudioTimeView;
import com.xiaomi.children.video.view.VideoIntroView;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.commonlib.monitor.NetworkStatusMonitor;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ClickThrottle;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.NumberUtils;

import app.playback.PlayRemindHelper;
import app.playback.PlayerDialogs;

import app.core.NetworkUtils;

import app.media.MediaItem;

import media.data.MediaMapper;

import device.ActivityUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import player.ui.PlayerControlListener;

import params.TrackParamsBuilder;

/**
 * Acts as the PlayerPageHost the controller drives, its own load-more and pull-to-refresh
 * listener, and the ActivityHost for helper views such as AudioTimeView and VideoIntroView.
 */
public class AudioPlayerFragment extends AppFragment implements View.OnClickListener, PlayerPageHost, BaseQuickAdapter.RequestLoadMoreListener, ActivityHost,
        SwipeToLoadLayout.OnRefreshListener {

    @BindView(R.id.audio_view)
    EXOAudioView mAudioView;
    @BindView(R.id.tv_audio_title)
    TextView mTvAudioTitle;
    @BindView(R.id.tv_audio_origin)
    TextView mTvAudioOrigin;
    @BindView(R.id.sb_audio_target_1)
    PressAnimSuperButton mSbAudioTarget1;
    @BindView(R.id.sb_audio_target_2)
    PressAnimSuperButton mSbAudioTarget2;
    @BindView(R.id.sb_audio_target_3)
    PressAnimSuperButton mSbAudioTarget3;
    @BindView(R.id.sb_audio_intro)
    PressAnimButton mTvAudioIntro;
    @BindView(R.id.iv_audio_back)
    PressZoomImageView mIvAudioBack;
    @BindView(R.id.tv_last_play)
    RollTextView mTvLastPlay;
    @BindView(R.id.iv_change_video)
    ZoomTransImageView mIvChangeVideo;
    @BindView(R.id.tv_audio_my_download)
    TextView mAudioMyDownload;
    @BindView(R.id.ll_audio_function)
    LinearLayout mLlAudioFunction;
    @BindView(R.id.iv_audio_time)
    ImageView mIvAudioTime;
    @BindView(R.id.iv_video_setting)
    ImageView mIvVideoSetting;
    @BindView(R.id.iv_audio_collect)
    ZoomTransImageView mIvAudioCollect;
    @BindView(R.id.iv_play_list)
    ZoomTransImageView mIvPlayList;
    @BindView(R.id.rl_audio_list)
    RoundLinearLayout mRlAudioList;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.audio_stl_layout)
    SwipeToLoadLayout mAudioStlLayout;
    /**
     * View models come from ViewModelProvider scoped to this fragment, so each one keeps its state
     * across view recreation for as long as the fragment lives.
     */
    VideoModel videoModel;
    MineModel mineModel;
    //视频聚合数据(是否访问过，是否是播单，是否在书签中)
    private VideoAggregationModel aggregationModel;
    MediaDataViewModel mediaDataViewModel;
    /**
     * Created in initViews and released and nulled in onDestroyView; methods that can run without
     * a view (checkCopyright, onNetworkChanged) check it for null first.
     */
    private AudioPlayerController playerController;
    /**
     * Created fresh in initPlayer, so anything that touches it before onViewCreated finishes, such
     * as onViewClicked or reportPagePlay, depends on that order.
     */
    MediaDataHolder playlistManager;
    private DataBaseModel dataBaseModel;
    private Unbinder butterKnifeUnbinder;
    /**
     * Launch values from parseArguments; playListId 0 means album mode (see isPlaylistMode), and
     * pageIndex is passed as-is to the playlist loaders.
     */
    long mediaId;
    long playListId;
    int pageIndex;
    String ci;
    int mediaType;
    int intentFrom;
    /**
     * Set after the first successful result of any type; afterwards loading emissions no longer
     * switch the page to the full loading state, and onResume starts reporting page views.
     */
    boolean dataLoaded;
    /**
     * Keeps the latest refreshed album result of type 4 so jumpToLastPlay can restore its page and
     * paging counters later.
     */
    private AudioAlbumBean audioAlbum;
    /**
     * Observers are held in fields so the same instance is reused each time a LiveData is observed
     * again, for example after a retry or a load-more request.
     */
    private Observer<VideosBean> videoBeanObserver = bean -> onVideoBeanChanged(bean);
    private Observer<ChangeVideoAggregationEvent> aggregationObserver = event -> onAggregationChanged(event);
    private Observer<ChangeVideoStateEvent> videoStateObserver = event -> onVideoStateChanged(event);
    private Observer<Resource<MediaWithCiList>> localDataObserver = result -> onLocalDataChanged(result);
    private Observer<Resource<MediaWithCiList>> localRefreshObserver = result -> onLocalRefreshChanged(result);
    /**
     * Single handler for every remote result, whether from loadRemoteData or from the playlist
     * load-more requests; it branches on the type the data reports and, for paged types, on
     * whether the result is a first load or an extra page.
     */
    private Observer<Resource<MediaItem>> playlistObserver = new Observer<Resource<MediaItem>>() {
        @Override
        public void onChanged(@Nullable Resource<MediaItem> iMediaDataResource) {
            MediaItem mediaData;
            // Success carries data; the error branch below also reads data, because the type and
            // paging status it needs are taken from that object.
            if (iMediaDataResource.isSuccess()) {
                mediaData = iMediaDataResource.data;

                Logger.info("AudioPlayerFragment", "getMediaType = " + mediaData.getMediaType());
                // Type 1 carries no paging status here: empty data shows the empty page, otherwise
                // the holder is filled, the controller set up and the title and tags refreshed.
                if (mediaData.getMediaType() == 1) {
                    setTitleBarVisibility(View.GONE);
                    if (mediaData.isEmpty()) {
                        setPageState(PageStateFrameLayout.PageState.Empty, getString(R.string.video_play_has_off));
                        return;
                    } else {
                        setPageState(PageStateFrameLayout.PageState.Success);
                        playlistManager.setMediaData(mediaData);
                        // initVideo runs before refreshData, so the list is filled once the
                        // controller is set up for the new holder contents.
                        playerController.initVideo();
                        playerController.refreshData();
                        refreshMediaInfo();
                        reportPagePlay();
                    }
                } else if (mediaData.getMediaType() == 2) {
                    // Type 2 data is a VideoPlayListBean; a refresh result replaces the holder,
                    // any other result is a further page for the adapter.
                    final VideoPlayListBean playListBean = (VideoPlayListBean) mediaData;
                    if (playListBean.isRefresh()) {
                        setTitleBarVisibility(View.GONE);
                        if (mediaData.isEmpty()) {
                            setPageState(PageStateFrameLayout.PageState.Empty);
                            return;
                        } else {
                            playlistManager.setMediaData(mediaData);
                            playerController.initVideo();
                            playerController.refreshData();
                            refreshMediaInfo();
                            // Success is set through a posted call, so it runs after the view work
                            // already queued on the player view.
                            mAudioView.post(() -> onPlaylistLoaded());
                            reportPagePlay();
                        }
                    } else {
                        // A non-refresh result ends the adapter's load-more: empty marks the end
                        // of the list, otherwise the page is appended to the holder and inserted
                        // into the list.
                        BaseQuickAdapter adapter = (BaseQuickAdapter) mSwipeTarget.getAdapter();
                        if (mediaData.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            playlistManager.appendPage(mediaData);
                            playerController.insertData();
                        }
                    }
                } else if (mediaData.getMediaType() == 3) {
                    // Type 3 follows the same steps as type 2 but casts to AudioPlayListBean and
                    // posts its own success callback.
                    final AudioPlayListBean playListBean = (AudioPlayListBean) mediaData;
                    if (playListBean.isRefresh()) {
                        setTitleBarVisibility(View.GONE);
                        if (mediaData.isEmpty()) {
                            setPageState(PageStateFrameLayout.PageState.Empty);
                            return;
                        } else {
                            playlistManager.setMediaData(mediaData);
                            playerController.initVideo();
                            playerController.refreshData();
                            refreshMediaInfo();
                            mAudioView.post(() -> onAudioPlaylistLoaded());
                            reportPagePlay();
                        }
                    } else {
                        BaseQuickAdapter adapter = (BaseQuickAdapter) mSwipeTarget.getAdapter();
                        if (mediaData.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            playlistManager.appendPage(mediaData);
                            playerController.insertData();
                        }
                    }
                } else if (mediaData.getMediaType() == 4) {
                    // Type 4 is an AudioAlbumBean, whose status tells a first load (refresh), a
                    // pull-down page (refresh-more) and a scroll-down page (load-more) apart.
                    AudioAlbumBean audioAlbumBean = (AudioAlbumBean) mediaData;
                    Logger.info("AudioPlayerFragment", "pageStatus = " + audioAlbumBean.getPageStatus());
                    Logger.info("AudioPlayerFragment", "RefreshMorePage = " + audioAlbumBean.getRefreshMorePage());
                    if (audioAlbumBean.isRefresh()) {
                        //刷新视频资源数据 ，停留在库存主页
                        setTitleBarVisibility(View.GONE);
                        audioAlbum = audioAlbumBean;
                        // The album page number decides the path: page 1 starts playback from it,
                        // while a later page first checks whether that media is already the one
                        // playing.
                        int pageSize = audioAlbumBean.getPage();
                        // Only an empty first page counts as empty content; an empty later page
                        // still goes through the success path.
                        if (mediaData.isEmpty() && pageSize == 1) {
                            setPageState(PageStateFrameLayout.PageState.Empty, getString(R.string.video_play_has_off));
                            reportPagePlay();
                        } else {
                            setPageState(PageStateFrameLayout.PageState.Success);
                            if (pageSize == 1) {
                                playlistManager.setMediaData(mediaData);
                                playerController.initVideo();
                                playerController.refreshData();
                                reportPagePlay();
                            } else {
                                // When the same media is already playing, the holder takes the
                                // later page and the controller re-locates the current item;
                                // otherwise the view model's paging is reset to page 1 with no
                                // refresh-more page, and the "last played" hint is offered
                                // instead.
                                if (playerController.isSameMediaPlaying()) {
                                    playlistManager.setMediaData(mediaData);
                                    playerController.refreshDataAndLocate();
                                } else {
                                    mediaDataViewModel.setPage(1);
                                    mediaDataViewModel.setPageStatus(1);
                                    mediaDataViewModel.setRefreshMorePage(0);
                                    showLastPlayIfInList(audioAlbumBean);
                                }
                            }
                            refreshMediaInfo();
                        }
                        // Pull-to-refresh is off after a first load and turned back on by
                        // jumpToLastPlay when it switches to a later page.
                        setRefreshEnabled(false);
                    } else if (audioAlbumBean.isRefreshMore()) {
                        //刷新视频资源数据集 并且停留在列表页面
                        mAudioStlLayout.setRefreshing(false);
                        if (!mediaData.isEmpty()) {
                            // An empty refresh-more page changes nothing in the holder, but the
                            // spinner above is stopped either way.
                            playlistManager.insertPage(mediaData);
                            playerController.refreshAdapter();
                        }
                        // Pull-to-refresh stays on until the refresh-more page reaches 1, e.g.
                        // after loading page 2 the next page is 1, so refresh is turned off.
                        setRefreshEnabled(audioAlbumBean.getRefreshMorePage() != 1);
                    } else if (audioAlbumBean.isloadMore()) {
                        //加载更多数据
                        MultiItemQuickAdapter baseQuickAdapter = (MultiItemQuickAdapter) mSwipeTarget.getAdapter();
                        // Empty ends load-more; otherwise the page is appended before
                        // loadMoreComplete, so the adapter already has the new rows when it leaves
                        // the loading state.
                        if (mediaData.isEmpty()) {
                            baseQuickAdapter.loadMoreEnd();
                        } else {
                            playlistManager.appendPage(mediaData);
                            playerController.insertData();
                            baseQuickAdapter.loadMoreComplete();
                        }
                    }
                }
                // Runs after every success branch, including the empty-page returns only where
                // they fall through; the type 1 to 3 empty cases return before it.
                dataLoaded = true;
            } else if (iMediaDataResource.isError()) {
                mediaData = iMediaDataResource.data;
                // Errors mirror the success branches: first loads show the retry page with a
                // message from getErrorMessage, paged loads only mark the adapter's load-more as
                // failed.
                if (mediaData.getMediaType() == 1) {
                    setTitleBarVisibility(View.VISIBLE);
                    setPageState(PageStateFrameLayout.PageState.Retry, getErrorMessage(iMediaDataResource.getException()));
                } else if (mediaData.getMediaType() == 2) {
                    final VideoPlayListBean playListBean = (VideoPlayListBean) mediaData;
                    if (playListBean.isRefresh()) {
                        setTitleBarVisibility(View.VISIBLE);
                        setPageState(PageStateFrameLayout.PageState.Retry, getErrorMessage(iMediaDataResource.getException()));
                    } else {
                        BaseQuickAdapter adapter = (BaseQuickAdapter) mSwipeTarget.getAdapter();
                        adapter.loadMoreFail();
                    }
                } else if (mediaData.getMediaType() == 4) {
                    // For type 4, only a failed page-1 refresh replaces the page with retry; a
                    // failed later page keeps what is shown, and a failed refresh-more just stops
                    // the spinner.
                    AudioAlbumBean audioAlbumBean = (AudioAlbumBean) mediaData;
                    Logger.info("AudioPlayerFragment", "failed pageStatus = " + audioAlbumBean.getPageStatus());

                    if (audioAlbumBean.isRefresh()) {
                        //刷新视频资源数据 ，停留在库存主页
                        if (audioAlbumBean.getPage() == 1) {
                            setTitleBarVisibility(View.VISIBLE);
                            setPageState(PageStateFrameLayout.PageState.Retry, getErrorMessage(iMediaDataResource.getException()));
                        }
                    } else if (audioAlbumBean.isRefreshMore()) {
                        //刷新视频资源数据集 并且停留在列表页面
                        mAudioStlLayout.setRefreshing(false);
                    } else if (audioAlbumBean.isloadMore()) {
                        //加载更多数据
                        BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) mSwipeTarget.getAdapter();
                        baseQuickAdapter.loadMoreFail();
                    }
                } else if (mediaData.getMediaType() == 3) {
                    final AudioPlayListBean playListBean = (AudioPlayListBean) mediaData;
                    if (playListBean.isRefresh()) {
                        setTitleBarVisibility(View.VISIBLE);
                        setPageState(PageStateFrameLayout.PageState.Retry, getErrorMessage(iMediaDataResource.getException()));
                    } else {
                        BaseQuickAdapter adapter = (BaseQuickAdapter) mSwipeTarget.getAdapter();
                        adapter.loadMoreFail();
                    }
                }
            } else if (iMediaDataResource.isLoading()) {
                // Only a load before any data has arrived shows the full-page loading state, so
                // paged requests keep the current page visible.
                if (!dataLoaded) {
                    setPageState(PageStateFrameLayout.PageState.Loading);
                }
            }
        }

        // Both helpers only set the page to Success; each is posted from its own playlist type.
        private void onPlaylistLoaded() {
            setPageState(PageStateFrameLayout.PageState.Success);
        }

        private void onAudioPlaylistLoaded() {
            setPageState(PageStateFrameLayout.PageState.Success);
        }

    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_audio_player;
    }

    /**
     * Copies the launch bundle into fields, using defaults of 0 for playlist id and media type, 1
     * for index and 2 for the intent source; with no bundle every field keeps its previous value.
     */
    private void parseArguments() {
        Logger.info("AudioPlayerFragment", "parse intent");
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String mediaIdStr = bundle.getString("mediaId");
        String ciStr = bundle.getString("ci");

        long playlistId = bundle.getLong("playListId", 0);
        int currIndex = bundle.getInt("index", 1);

        int mediaType = bundle.getInt("mediaType", 0);
        int intentFrom = bundle.getInt("intent_from", 2);

        Logger.info("AudioPlayerFragment", "mediaId = " + mediaIdStr);
        Logger.info("AudioPlayerFragment", "playlistId = " + playlistId);
        Logger.info("AudioPlayerFragment", "mPageIndex = " + pageIndex);
        Logger.info("AudioPlayerFragment", "mCi = " + ciStr);
        Logger.info("AudioPlayerFragment", "mMediaType = " + mediaType);

        this.pageIndex = currIndex;
        this.ci = ciStr;
        this.playListId = playlistId;
        // Long.valueOf throws NumberFormatException on a missing or non-numeric string, so a
        // "mediaId" string argument is required whenever a bundle is given.
        this.mediaId = Long.valueOf(mediaIdStr);
        this.mediaType = mediaType;
        this.intentFrom = intentFrom;
    }

    /**
     * Passes the parsed launch values to the controller, then attaches a new holder before
     * loading, because the local and remote results are written into that holder.
     */
    public void initPlayer() {
        playerController.setMediaId(mediaId);
        playerController.setPlaylistId(playListId);
        playerController.setContentIndex(ci);
        playerController.setMediaType(mediaType);
        playerController.setPageIndex(pageIndex);
        playerController.setIntentFrom(intentFrom);
        playlistManager = new MediaDataHolder();
        playerController.setMediaDataHolder(playlistManager);
        loadLocalData();
    }

    /**
     * Needs playerController from initViews and an adapter already on the RecyclerView, since
     * setLoadMoreEnabled casts it.
     */
    public void bindListeners() {
        // Playlists page only downward; albums allow pull-down and load-more only when mediaType
        // is 3.
        if (isPlaylistMode()) {
            mTvAudioIntro.setVisibility(View.INVISIBLE);
            setRefreshEnabled(false);
            setLoadMoreEnabled(true);
        } else {
            setRefreshEnabled(mediaType == 3);
            setLoadMoreEnabled(mediaType == 3);
        }
        // Change-video and back act when their press animation ends, not on the raw click.
        mIvChangeVideo.setOnAnimEndListener(() -> onChangeVideoClick());
        mIvAudioBack.setOnAnimEndListener(() -> onBackClick());
        playerController.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a list item may first fetch the earlier page (see refreshIfTopVideo) and
                // always hides the "last played" hint.
                refreshIfTopVideo();
                hideLastPlay();
            }
        });
        setRetryListener(new StatefulFrameLayout.OnReloadClickListener() {
            @Override
            public void onReload() {
                // Retry repeats only the remote load; the local chapter list is not read again.
                loadRemoteData();
            }
        });

        mAudioView.setOnPlayerControlListener(new PlayerControlListener() {
            @Override
            public void onNextClick() {
                // Each control is throttled against double taps and stops with a no-network dialog
                // when offline before calling the controller.
                if (ClickThrottle.isFastDoubleClick()) return;

                if (!NetworkUtils.isNetworkAvailable()) {
                    // 网络异常显示无网络连接弹窗
                    NoNetworkDialog.create().showNoNetworkDialog(getContext());
                    return;
                }

                refreshIfTopVideo();
                // This callback refreshes the head page if needed, then asks the controller to
                // load and play the previous entry and reports that action.
                playerController.playPrevAfterLoad();
                PlayStatistics.reportMediaOperationDefault("上一集", "上一集", "", -1, playlistManager);
            }

            @Override
            public void onClick(View v) {

            }

            @Override
            public void onMoreClick() {
                if (!NetworkUtils.isNetworkAvailable()) {
                    // 网络异常显示无网络连接弹窗
                    NoNetworkDialog.create().showNoNetworkDialog(getContext());
                    return;
                }
                // This callback pauses playback.
                playerController.pausePlayback();
                PlayStatistics.reportMediaOperationDefault("暂停", "暂停", "", -1, playlistManager);
            }

            @Override
            public void onTitleClick() {
                if (!NetworkUtils.isNetworkAvailable()) {
                    // 网络异常显示无网络连接弹窗
                    NoNetworkDialog.create().showNoNetworkDialog(getContext());
                    return;
                }
                // 监听是否开启移动流量提示，同时当前使用移动流量，不继续播放
                if (PlayRemindHelper.shouldRemind()) {
                    playerController.showNoWifiDialog();
                    playerController.pausePlayback();
                } else {
                    playerController.playCurrent();
                    PlayStatistics.reportMediaOperationDefault("播放", "播放", "", -1, playlistManager);
                }
            }

            @Override
            public void onReplayClick() {
                if (ClickThrottle.isFastDoubleClick()) return;

                if (!NetworkUtils.isNetworkAvailable()) {
                    // 网络异常显示无网络连接弹窗
                    NoNetworkDialog.create().showNoNetworkDialog(getContext());
                    return;
                }

                // This callback asks the controller to load and play the next entry.
                playerController.playNextAfterLoad();
                PlayStatistics.reportMediaOperationDefault("下一集", "下一集", "", -1, playlistManager);
            }
        });

        // Bus observers are bound to the fragment lifecycle: selected-item changes update the
        // title and tags, aggregation changes update the right-side switches, and state changes
        // drive the "last played" hint.
        LiveEventBus.get(VideosBean.class).observe(this, videoBeanObserver);
        LiveEventBus.get(ChangeVideoAggregationEvent.class).observe(this, aggregationObserver);
        LiveEventBus.get(ChangeVideoStateEvent.class).observe(this, videoStateObserver);

        setEmptyClickListener(this::onClick);

        // A download deletion re-reads the local chapter list through observeLocalMediaRefresh,
        // which updates the controller list without another remote load.
        LiveEventBus.get(DownloadDeleteEvent.class).observe(this, new Observer<DownloadDeleteEvent>() {
            @Override
            public void onChanged(@Nullable DownloadDeleteEvent downloadDeleteEvent) {
                observeLocalMediaRefresh();
            }
        });
    }


    /**
     * Starts on the loading state and creates the controller only when none exists, so a recreated
     * view after onDestroyView gets a new one.
     */
    public void initViews() {
        setPageState(PageStateFrameLayout.PageState.Loading);
        if (playerController == null) {
            playerController = new AudioPlayerController(this);
        }
        mIvChangeVideo.setSwitchEnable(false);
        mIvChangeVideo.setAnimDuration(100);
        // Playlist mode shows the add-to-playlist switch and hides collect; album mode shows the
        // reverse.
        if (isPlaylistMode()) {
            mIvAudioCollect.setVisibility(View.GONE);
            mIvPlayList.setVisibility(View.VISIBLE);
        } else {
            mIvAudioCollect.setVisibility(View.VISIBLE);
            mIvPlayList.setVisibility(View.GONE);
        }
        mTvLastPlay.setVisibility(View.GONE);
        // The download entry is hidden but keeps its space when mediaType is 0.
        if (mediaType == 0) {
            mAudioMyDownload.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("AudioPlayerFragment", "onCreate");

        // Arguments are parsed before the views exist, so initViews and bindListeners can read
        // mediaType and playListId.
        parseArguments();
        aggregationModel = new ViewModelProvider(this).get(VideoAggregationModel.class);
        // The aggregation model is given this fragment through init right after it is obtained.
        aggregationModel.init(this);

        videoModel = new ViewModelProvider(this).get(VideoModel.class);
        mineModel = new ViewModelProvider(this).get(MineModel.class);
        mediaDataViewModel = new ViewModelProvider(this).get(MediaDataViewModel.class);
        dataBaseModel = new ViewModelProvider(this).get(DataBaseModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info("AudioPlayerFragment", "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is released in onDestroyView.
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The controller is released and dropped with the view, and the bindings are undone last.
        super.onDestroyView();
        if (playerController != null) {
            playerController.release();
            playerController = null;
        }
        Logger.info("AudioPlayerFragment", "onDestroyView");
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        if (isPlaylistMode()) {
            if (mediaType == 0) {
                mediaDataViewModel.loadPlaylist(playListId, pageIndex, true).observe(this, playlistObserver);
            } else {
                mediaDataViewModel.loadAudioPlaylist(playListId, pageIndex, true).observe(this, playlistObserver);
            }
        } else {
            if (mediaType == 3) {
                mediaDataViewModel.loadMoreAudioChapter(mediaId);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (mediaType == 3 && !isPlaylistMode()) {
            mediaDataViewModel.refreshMoreAudioChapter(mediaId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page view is reported again on each resume, but only once content has loaded.
        if (dataLoaded) {
            reportPagePlay();
        }
    }

    @OnClick({R.id.sb_audio_intro, R.id.sb_audio_target_1, R.id.sb_audio_target_2, R.id.sb_audio_target_3,
            R.id.tv_last_play,
            R.id.iv_audio_time, R.id.iv_change_video, R.id.iv_audio_collect, R.id.iv_play_list, R.id.iv_video_setting})
    public void onViewClicked(View view) {
        // Read before the switch so each case can reject a click when no media is selected; it
        // requires initPlayer to have created the holder.
        MediaBean mediaBean = playlistManager.getMedia2();
        switch (view.getId()) {
            case R.id.iv_audio_collect:
                // The switch is turned off before any check and turned back on by updateRightView
                // when the next aggregation event arrives.
                mIvAudioCollect.setSwitchEnable(false);
                if (!NetworkUtils.isNetworkAvailable()) {
                    NoNetworkDialog.create().showNoNetworkDialog(getContext());
                    return;
                }

                if (mediaBean == null) {
                    return;
                }

                if (!checkCopyright()) {
                    return;
                }

                // A true result from ensureLoggedIn ends the click here.
                if (PlayerDialogs.ensureLoggedIn(getContext())) {
                    return;
                }

                // The report is chosen from the bookmark state before handleCollect changes it.
                if (aggregationModel.isInBookMark()) {
                    PlayStatistics.reportMediaOperationDefault("取消收藏", "取消收藏", "", -1, playlistManager);
                } else {
                    PlayStatistics.reportMediaOperationDefault("收藏", "收藏", "", -1, playlistManager);
                }
                aggregationModel.handleCollect(mediaBean.mediaid, mediaBean.getSource(), mediaType);
                break;
            case R.id.iv_play_list:
                mIvPlayList.setSwitchEnable(false);
                if (!aggregationModel.isInPlayList()) {
                    PlayStatistics.reportMediaOperationDefault("添加播单", "加入播单", "", -1, playlistManager);
                } else {
                    PlayStatistics.reportMediaOperationDefault("添加播单", "移除播单", "", -1, playlistManager);
                }
                // The playlist action uses the media found for the selected chapter, so nothing
                // happens when no chapter is selected or its media is not in the holder.
                VideosBean mSelectedVideo = playlistManager.getSelectedVideo();
                if (mSelectedVideo != null) {
                    MediaBean mediaBean2 = playlistManager.findMedia(mSelectedVideo.mediaid, mSelectedVideo.ci);
                    if (mediaBean2 != null) {
                        aggregationModel.handlePlayList(mediaBean2.mediaid, mSelectedVideo.ci, "0", mediaType);
                    }
                }
                break;
            case R.id.iv_change_video:
                // This only reports; switching to video itself runs from the animation end
                // listener in onChangeVideoClick.
                PlayStatistics.reportVoicePlay("end", "");
                PlayStatistics.reportMediaOperationDefault("视频播放", "转视频", "", -1, playlistManager);
                break;
            case R.id.iv_audio_time:
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }
                if (mediaBean == null) {
                    return;
                }
                if (!checkCopyright()) {
                    return;
                }
                PlayStatistics.reportMediaOperationDefault("定时按钮", "定时", "", -1, playlistManager);
                AudioTimeView.show(this);
                break;
            case R.id.iv_video_setting:
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }

                if (mediaBean == null) {
                    return;
                }

                if (!checkCopyright()) {
                    return;
                }
                //更多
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
                VideoIntroView.attachAndShow(this, mediaBean);
                break;
            case R.id.sb_audio_target_1:
            case R.id.sb_audio_target_2:
            case R.id.sb_audio_target_3:
                if (ClickThrottle.isFastDoubleClick()) {
                    return;
                }
                // Each tag is the EduGoals object set in updateMediaInfo; an unused button has a
                // null tag and does nothing.
                MediaBean.EduGoals eduGoals = (MediaBean.EduGoals) view.getTag();
                if (eduGoals != null) {
                    Router.getInstance().build("/filter_videos")
                            .withString("goals_id", String.valueOf(eduGoals.id))
                            .withString("goals_name", eduGoals.name)
                            .navigation();
                    // The reported position is the goal's index in the current media's goal list,
                    // or 0 when no media is selected.
                    PlayStatistics.reportMediaOperationDefault("培养目标-标题右边", "培养目标", "", mediaBean != null ? mediaBean.getEduGoals().indexOf(eduGoals) : 0, playlistManager);
                }
                break;
            case R.id.tv_last_play:
                jumpToLastPlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.info("AudioPlayerFragment", "onViewCreated");
        initViews();
        bindListeners();
        initPlayer();
    }

    /**
     * Sends a page_view event for the current media with VIP and free-card state; the type label
     * is set only for mediaType 0 or 3 and is empty for others, and nothing is sent with no
     * current media.
     */
    private void reportPagePlay() {
        MediaBean mediaBean = playlistManager.getMedia2();
        if (mediaBean != null) {
            String mediaTypeStr = "";
            if (mediaType == 0) {
                mediaTypeStr = "视频转音频";
            } else if (mediaType == 3) {
                mediaTypeStr = "音频";
            }

            new TrackParamsBuilder().putBelongPage("播放页")
                    .putMediaId(String.valueOf(mediaBean.mediaid))
                    .putMediaName(mediaBean.medianame)
                    .putMediaType(mediaTypeStr)
                    .putIsVip(VipModel.getInstance().getChildVipState())
                    .putIsFreecard(VipModel.getInstance().getFreeCardState())
                    .trackEvent("page_view");
        }
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    public void onHostEvent() {
    }

    @Override
    public AudioPlayerController getPlayerController() {
        return playerController;
    }

    /**
     * Stores the aggregation in the model and re-enables both switches; each switch gets its
     * images in the order that matches the current bookmark or playlist state.
     */
    private void updateRightView(MediaAggregationBean bean) {
        if (bean == null) {
            return;
        }
        Logger.info("AudioPlayerFragment", "fragment updateRightView isPlayList " + bean.isPlayList);
        Logger.info("AudioPlayerFragment", "fragment updateRightView inBookmark " + bean.inBookmark);
        aggregationModel.sysMediaAggregationBean(bean);
        mIvAudioCollect.setSwitchEnable(true);
        mIvPlayList.setSwitchEnable(true);
        if (bean.inBookmark) {
            mIvAudioCollect.setSwitchImages(R.drawable.ic_big_collect_1, R.drawable.ic_big_collect_0);
        } else {
            mIvAudioCollect.setSwitchImages(R.drawable.ic_big_collect_0, R.drawable.ic_big_collect_1);
        }
        if (bean.isPlayList) {
            mIvPlayList.setSwitchImages(R.drawable.ic_big_broadcast_1, R.drawable.ic_big_broadcast_0);
        } else {
            mIvPlayList.setSwitchImages(R.drawable.ic_big_broadcast_0, R.drawable.ic_big_broadcast_1);
        }
    }

    /**
     * Shows the media the page was opened for, using the launch id and chapter.
     */
    private void refreshMediaInfo() {
        updateMediaInfo(mediaId, ci);
    }

    /**
     * Fills the title, source and up to three goal buttons from the matching media, and does
     * nothing when the holder has no match.
     */
    private void updateMediaInfo(long mediaId, String ci) {
        MediaBean mediaBean = playlistManager.findMedia(mediaId, ci);
        if (mediaBean == null) {
            return;
        }
        //更新标题
        mTvAudioTitle.setText(mediaBean.medianame);
        if (!TextUtils.isEmpty(mediaBean.cp_name)) {
            //更新来源
            mTvAudioOrigin.setText(MessageFormat.format("内容来源: {0}", mediaBean.cp_name));
        }
        // 更新培养目标
        List<MediaBean.EduGoals> eduGoals = mediaBean.getEduGoals();
        // Unused buttons are GONE with a null tag; e.g. two goals show buttons 1 and 2 with their
        // names, and button 3 is GONE with no tag.
        if (eduGoals != null && eduGoals.size() != 0) {
            mSbAudioTarget1.setText(eduGoals.get(0).name);
            mSbAudioTarget2.setText(eduGoals.size() > 1 ? eduGoals.get(1).name : "");
            mSbAudioTarget3.setText(eduGoals.size() > 2 ? eduGoals.get(2).name : "");
            mSbAudioTarget1.setTag(eduGoals.get(0));
            mSbAudioTarget2.setTag(eduGoals.size() > 1 ? eduGoals.get(1) : null);
            mSbAudioTarget3.setTag(eduGoals.size() > 2 ? eduGoals.get(2) : null);
            mSbAudioTarget1.setVisibility(View.VISIBLE);
            mSbAudioTarget2.setVisibility(eduGoals.size() > 1 ? View.VISIBLE : View.GONE);
            mSbAudioTarget3.setVisibility(eduGoals.size() > 2 ? View.VISIBLE : View.GONE);
        } else {
            // 没有培养目标时，不显示按钮，占位即可
            mSbAudioTarget1.setVisibility(View.INVISIBLE);
            mSbAudioTarget2.setVisibility(View.INVISIBLE);
            mSbAudioTarget3.setVisibility(View.INVISIBLE);
        }

        // Pure audio content (mediaType 3) has no switch-to-video button.
        if (mediaType == 3) {
            mIvChangeVideo.setVisibility(View.GONE);
        }
    }

    private void hideLastPlay() {
        mTvLastPlay.setVisibility(View.GONE);
    }

    /**
     * The listener is only set when enabling; disabling just turns load-more off on the adapter.
     */
    private void setLoadMoreEnabled(boolean enable) {
        MultiItemQuickAdapter baseQuickAdapter = (MultiItemQuickAdapter) mSwipeTarget.getAdapter();
        if (enable) {
            baseQuickAdapter.setOnLoadMoreListener(this, mSwipeTarget);
        }
        baseQuickAdapter.setEnableLoadMore(enable);
    }

    private void setRefreshEnabled(boolean enable) {
        // The refresh listener is set again on every call, whether enabling or disabling.
        mAudioStlLayout.setRefreshEnabled(enable);
        mAudioStlLayout.setOnRefreshListener(this);
    }


    /**
     * Shows the hint for the first chapter in the album page whose ci equals the play history's
     * ci; it does nothing without an aggregation, a list or a history entry.
     */
    private void showLastPlayIfInList(AudioAlbumBean videoAlbumBean) {
        List<VideosBean> mediaCiList = videoAlbumBean.getMediaCiList();
        MediaAggregationBean mediaAggregationBean = aggregationModel.getMediaAggregationBean();
        if (mediaAggregationBean == null || mediaCiList == null) {
            return;
        }
        PlayHistory lastPlayVideo = mediaAggregationBean.inPlayHistory;
        if (lastPlayVideo == null) {
            return;
        }
        for (int i = 0; i < mediaCiList.size(); i++) {
            VideosBean videosBean = mediaCiList.get(i);
            if (lastPlayVideo.ci.equals(videosBean.ci)) {
                showLastPlay(videosBean);
                break;
            }
        }
    }


    /**
     * A playlist id of 0, the bundle default, means album mode.
     */
    private boolean isPlaylistMode() {
        return playListId != 0;
    }

    private void showLastPlay(VideosBean videoBean) {
        // Rolling is stopped before the new text is set.
        mTvLastPlay.stopRolling();
        mTvLastPlay.setVisibility(View.VISIBLE);
        mTvLastPlay.setText(getString(R.string.video_last_play, videoBean.getVideoTitle(true)));
    }

    /**
     * Unlike loadLocalData, this observes with the fragment as owner and uses the refresh
     * observer, which does not start a remote load.
     */
    private void observeLocalMediaRefresh() {
        Logger.info("AudioPlayerFragment", "refreshLocalData");
        dataBaseModel.getMediaWithCiList(mediaId).observe(this, localRefreshObserver);
    }

    private void onChangeVideoClick() {
        if (!checkCopyright()) {
            return;
        }
        if (getContext() instanceof PlayerCallback) {
            PlayerCallback callback = (PlayerCallback) getContext();
            if (callback != null) {
                callback.onReleased();
                callback.onReady();
            }
        }
    }

    private void onBackClick() {
        // The activity finishes only when ActivityUtils accepts it.
        finishIfAttached();
    }

    private void onVideoBeanChanged(VideosBean bean) {
        if (bean == null) {
            return;
        }
        // Refreshes the header for the chapter named in the event instead of the launch chapter.
        updateMediaInfo(bean.mediaid, bean.ci);
    }

    private void onAggregationChanged(ChangeVideoAggregationEvent event) {
        MediaAggregationBean mediaAggregationBean = event.mediaAggregationBean;
        if (mediaAggregationBean == null) {
            return;
        }
        updateRightView(mediaAggregationBean);
    }

    /**
     * Only state 11 is handled: the hint is hidden, then, for a type 4 holder with a history
     * entry, it is shown again for that chapter unless the same media is already playing, in which
     * case a later page may be loaded.
     */
    private void onVideoStateChanged(ChangeVideoStateEvent event) {
        Logger.info("AudioPlayerFragment", "videoState = " + event.mVideoState);
        //完成切集显示最后播放
        if (event.mVideoState == 11) {
            PlayHistory playHistory = (PlayHistory) event.mArguments;
            mTvLastPlay.setVisibility(View.GONE);
            if (playHistory == null) {
                return;
            }
            // The type comes from the holder, not from the fragment's mediaType field.
            int mediaType = playlistManager.getMediaType();
            if (mediaType == 4) {
                VideosBean video = playerController.findVideo(mediaId, playHistory.ci);
                if (video != null && !playerController.isSameMediaPlaying()) {
                    showLastPlay(video);
                } else {
                    refreshChapterIfNeeded();
                }
            }
        }
    }

    /**
     * Loads the page that holds the last played chapter when it lies beyond the current page.
     */
    private void refreshChapterIfNeeded() {
        MediaAggregationBean mediaAggregationBean = aggregationModel.getMediaAggregationBean();
        if (mediaAggregationBean == null) {
            return;
        }
        PlayHistory lastPlayMedia = MediaDataManager.getInstance().getPlayHistory();
        if (lastPlayMedia == null) {
            return;
        }
        int mediaType = playlistManager.getMediaType();
        if (mediaType != 4) {
            return;
        }

        int currPage = playlistManager.getPage2();
        Logger.info("AudioPlayerFragment", "currPage = " + currPage);
        int targetPage = -1;

        int ci = NumberUtils.parseInt(lastPlayMedia.ci);
        // A parsed value of -1 is treated as no usable chapter number, and nothing is requested.
        if (ci != -1) {
            // 每页 50 个章节
            targetPage = ci / AudioAlbumBean.PAGE_SIZE + 1;
            Logger.info("AudioPlayerFragment", "targetPage = " + targetPage);
            if (targetPage > currPage) {
                mediaDataViewModel.refreshAudioChapter(mediaId, targetPage);
            }
        }
    }

    /**
     * Restores the stored album page when it is ahead of the holder: paging counters go back into
     * the view model, the holder takes that page, pull-to-refresh is re-enabled and the list
     * redrawn before play history is restored. For example, with the holder on page 1 and the
     * album on page 3, the page is swapped in; otherwise only the history is restored.
     */
    private void jumpToLastPlay() {
        if (audioAlbum == null) {
            return;
        }
        mTvLastPlay.setVisibility(View.GONE);
        int currPage = playlistManager.getPage2();
        int targetPage = audioAlbum.getPage();
        if (currPage < targetPage) {
            mediaDataViewModel.setPage(audioAlbum.getPage());
            mediaDataViewModel.setPageStatus(audioAlbum.getPageStatus());
            mediaDataViewModel.setRefreshMorePage(audioAlbum.getRefreshMorePage());
            playlistManager.setMediaData(audioAlbum);
            setRefreshEnabled(true);
            playerController.refreshData();
            playerController.restorePlayHistory();
        } else {
            playerController.restorePlayHistory();
        }
    }

    /**
     * Chooses the loader by mode and media type: playlists use pageIndex with load-more off,
     * albums use mediaId, and mediaType 0 uses the video loaders; each result goes to
     * playlistObserver.
     */
    private void loadRemoteData() {
        if (isPlaylistMode()) {
            if (mediaType == 0) {
                mediaDataViewModel.loadPlaylist(playListId, pageIndex, false).observe(this, playlistObserver);
            } else {
                mediaDataViewModel.loadAudioPlaylist(playListId, pageIndex, false).observe(this, playlistObserver);
            }
        } else {
            if (mediaType == 0) {
                mediaDataViewModel.loadVideoAlbum(mediaId).observe(this, playlistObserver);
            } else {
                mediaDataViewModel.loadAudioAlbum(mediaId).observe(this, playlistObserver);
            }
        }
    }

    private void loadLocalData() {
        Logger.info("AudioPlayerFragment", "loadLocalData");
        // Observes with the view lifecycle, so this observer is removed with the view.
        dataBaseModel.getMediaWithCiList(mediaId).observe(getViewLifecycleOwner(), localDataObserver);
    }

    private void onLocalDataChanged(Resource<MediaWithCiList> result) {
        handleLocalCiList(result, true);
    }

    private void onLocalRefreshChanged(Resource<MediaWithCiList> result) {
        handleLocalCiList(result, false);
    }

    /**
     * Turns the stored media and chapters into a local album and gives its chapters to the
     * controller; an empty list is used when nothing is stored. The first read (loadData true)
     * also starts the remote load, even when the database read fails.
     */
    private void handleLocalCiList(Resource<MediaWithCiList> result, boolean loadData) {
        if (result.isSuccess()) {
            LocalAudioAlbumBean audioAlbumBean = new LocalAudioAlbumBean();
            MediaWithCiList mediaWithCiList = result.data;
            List<VideosBean> ciList;
            // Chapters are mapped only when both the media entity and its chapter list exist;
            // otherwise the album keeps whatever default list it has.
            if (mediaWithCiList != null && mediaWithCiList.mediaEntity != null) {
                List<CiEntity> ciListE = mediaWithCiList.ciEntityList;
                if (ciListE != null) {
                    ciList = MediaMapper.toVideosBeans(ciListE);
                    audioAlbumBean.media = MediaMapper.toMediaBean(mediaWithCiList.mediaEntity);
                    audioAlbumBean.setMediaCiList(ciList);
                }
            }
            ciList = audioAlbumBean.getMediaCiList();
            if (ciList == null) {
                ciList = new ArrayList<>();
            }
            if (loadData) {
                loadRemoteData();
                // The first load passes false and a later refresh passes true as the second
                // argument of setVideoList.
                playerController.setVideoList(ciList, false);
            } else {
                playerController.setVideoList(ciList, true);
            }

            Logger.info("AudioPlayerFragment", "mLocalMediaCiList success");
        } else if (result.isError()) {
            Logger.info("AudioPlayerFragment", "mLocalMediaCiList ERROR");
            if (loadData) {
                loadRemoteData();
            }
        }
    }

    /**
     * Only error code 13 gets a message, the "has gone off" string; any other code or a null
     * exception returns null.
     */
    private String getErrorMessage(HttpException exception) {
        String message = null;
        if (exception != null) {
            int code = exception.getErrCode();
            if (code == 13) {
                message = getString(R.string.video_play_has_off);
            }
        }
        return message;
    }

    /**
     * Pulls the earlier page when the holder is type 4, the first video is selected and the
     * refresh-more page is not 1; onRefresh then acts only for an audio album.
     */
    private void refreshIfTopVideo() {
        int mediaType = MediaDataManager.getInstance().getMediaType();
        boolean isTopVideo = MediaDataManager.getInstance().isFirstVideo();
        int refreshPage = MediaDataManager.getInstance().getRefreshMorePage();

        Logger.info("AudioPlayerFragment", "mediaType = " + mediaType);
        Logger.info("AudioPlayerFragment", "isTopVideo = " + isTopVideo);
        Logger.info("AudioPlayerFragment", "refreshPage = " + refreshPage);

        if (mediaType == 4 && isTopVideo && refreshPage != 1) {
            onRefresh();
        }
    }

    private void finishIfAttached() {
        Activity activity = getActivity();
        if (ActivityUtils.isActivityValid(activity)) {
            activity.finish();
        }
    }

    /**
     * 检查当前视频是否有版权
     */
    private boolean checkCopyright() {

        // With no controller, e.g. after onDestroyView, every check fails without a toast.
        if (playerController == null) {
            return false;
        }

        if (!playerController.hasCopyRight(playerController.getCurrentVideo())) {
            ToastUtils.showToastResId(R.string.video_play_no_has_copy_right);
            return false;
        }

        return true;
    }


    /**
     * Accessors the controller uses through PlayerPageHost to reach the view, list, fragment and
     * holder.
     */
    @Override
    public EXOAudioView getPlayerView() {
        return mAudioView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mSwipeTarget;
    }

    @Override
    public AppFragment getFragment() {
        return this;
    }

    @Override
    public MediaDataHolder getMediaDataHolder() {
        return playlistManager;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Parses the arguments again into the fields; it does not re-run initPlayer or reload any
     * data.
     */
    public void reloadArguments() {
        parseArguments();
    }

    @Override
    public void onNetworkChanged(NetworkStatusMonitor.NetworkState curInfo, NetworkStatusMonitor.NetworkState preInfo,
            NetworkStatusMonitor.NetworkState preConInfo) {
        // Network changes are passed on to the controller while one exists.
        super.onNetworkChanged(curInfo, preInfo, preConInfo);
        Logger.info("AudioPlayerFragment", "onNetWorkChangeListener");
        if (playerController != null) {
            playerController.onNetworkChanged(curInfo, preInfo, preConInfo);
        }
    }
}
