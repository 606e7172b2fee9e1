/*
 * Shows a detail page for one interactive media item: a header, plus a horizontally scrolling
 * two-row grid of episodes that opens AiPlayerActivity when an episode is tapped. onCreate parses
 * the arguments and creates the view models. Once the view exists, initList builds the list and
 * resetPlayback stops the player service, registers this fragment's MediaDataHolder with
 * MediaDataManager and loads video data through MediaDataViewModel. On a successful load the
 * observer fills the holder and the adapter. It then asks VideoAggregationModel for play history,
 * which decides which episode is marked selected. Selection is stored as flags on the VideosBean
 * items and is synced again when the player returns through onActivityResult.
 */
package com.xiaomi.children.ai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.video.player.PlayStatistics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.app.AppFragment;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.dialog.NoNetworkDialog;
import com.xiaomi.businesslib.utils.GridLayoutManagerWrapper;
import com.xiaomi.businesslib.view.animationview.PressZoomImageView;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.HorizontalMultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.children.ai.view.AiDetailHeader;
import com.xiaomi.children.ai.viewholder.AiMediaInfoViewHolder;
import com.xiaomi.children.video.model.MediaDataViewModel;
import com.xiaomi.children.video.model.VideoAggregationModel;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import app.ai.AiService;

import app.media.MediaItem;

import java.util.List;

import params.TrackParamsBuilder;

import app.core.NetworkUtils;

import device.ActivityUtils;

import monitor.ActivityTracker;

public class AiDetailFragment extends AppFragment implements View.OnClickListener , AiService {


    @BindView(R.id.rv_media_info)
    RecyclerView mRvMediaInfo;
    @BindView(R.id.iv_video_back)
    PressZoomImageView mIvVideoBack;
    @BindView(R.id.tv_video_title)
    TextView mTvVideoTitle;

    /**
     * Together with ci, playListId, pageIndex and mediaType, this is set only by parseArguments
     * from the fragment arguments; ci names the episode used for the title and for the first
     * aggregation request.
     */
    long mediaId;
    long playListId;
    int pageIndex;
    String ci;
    int mediaType;
    MediaDataViewModel mediaDataViewModel;
    /**
     * Created once in onCreate and handed to MediaDataManager on every resetPlayback; the load
     * observer fills it with the returned MediaItem, and the header, title and tracking read from
     * it.
     */
    MediaDataHolder playerData;
    VideoAggregationModel aggregationModel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_ai_video_player;
    }

    @Override
    public void onClick(View view) {

    }

    private Unbinder unbinder;
    private HorizontalMultiItemQuickAdapter mediaInfoAdapter;

    AiDetailHeader header;

    private final String TAG = "AiClassFragment2";

    /**
     * finish runs only when ActivityUtils.isActivityAlive accepts the host activity, so a back
     * animation that ends after the activity is gone does not call finish.
     */
    private void finishIfAlive() {
        Activity activity = getActivity();
        if (ActivityUtils.isActivityAlive(activity)){
            activity.finish();
        }
    }

    private void loadVideoData() {
        // Observing with the view lifecycle owner removes this observation when the view is
        // destroyed.
        mediaDataViewModel.loadAiVideo(mediaId).observe(getViewLifecycleOwner(), mediaDataObserver);
    }

    /**
     * Passed to startActivityForResult and matched in onActivityResult.
     */
    public final int requestCodePlay = 100;
    /**
     * Maps Resource states to page states: success shows content or the empty page, error shows
     * retry, loading shows the spinner. A successful result is rendered only when its media type
     * is 5; any other type leaves the page as it was.
     */
    private Observer<Resource<MediaItem>> mediaDataObserver = new Observer<Resource<MediaItem>>() {
        @Override
        public void onChanged(@Nullable Resource<MediaItem> mediaItemResource) {
            if (mediaItemResource.isSuccess()) {
                MediaItem mediaItem = mediaItemResource.data;
                if (mediaItem.getMediaType() == 5) {
                    // An empty item shows the Empty state with a message, and the title bar stays
                    // visible on that page.
                    if (mediaItem.isEmpty()) {
                        setPageState(PageStateFrameLayout.PageState.Empty, getString(R.string.video_play_has_off));
                        setTitleBarVisibility(View.VISIBLE);
                        return;
                    }
                    setTitleBarVisibility(View.GONE);
                    setPageState(PageStateFrameLayout.PageState.Success);
                    // The holder must be filled before header.setData reads getMedia2, and
                    // MediaDataManager's video list is read after it so the adapter gets the
                    // episodes for this media.
                    playerData.setMediaData(mediaItem);
                    header.setData(playerData.getMedia2());
                    List<VideosBean> mVideoList = MediaDataManager.getInstance().getVideoList();

                    mediaInfoAdapter.setNewData(mVideoList);
                    showCurrentTitle();
                    // Aggregation is requested only after the adapter has data, because
                    // selectVideo walks the adapter's items to set selection flags.
                    observeAggregationStatus();
                    reportPageView();
                }
            } else if (mediaItemResource.isError()) {
                // Only error code 13 gets a specific message; other errors show the retry page
                // with an empty message.
                setPageState(PageStateFrameLayout.PageState.Retry, getErrorMessage(mediaItemResource.getException()));
                setTitleBarVisibility(View.VISIBLE);
            } else if (mediaItemResource.isLoading()) {
                setPageState(PageStateFrameLayout.PageState.Loading);
            }
        }
    };

    /**
     * Returns the message for code 13; returns an empty string for a null exception or any other
     * code.
     */
    private String getErrorMessage(HttpException e) {
        if (e != null && e.getErrCode() == 13) {
            return getString(R.string.video_play_has_off);
        }
        return "";
    }

    private Observer<Resource<MediaAggregationBean>> aggregationObserver = result -> {
        handleAggregationResult(result);
    };

    /**
     * On success, history is applied only while canUserPlayHistory is true. If there is a history
     * entry, the episode whose ci matches it is selected; if not, the first episode of the video
     * list is selected. usePlayHistory is then turned off so that later results do not reselect.
     * Error results are ignored.
     */
    private void handleAggregationResult(Resource<MediaAggregationBean> result) {
        if (result.isSuccess()) {
            MediaAggregationBean data = result.data;
            PlayHistory history = data.inPlayHistory;
            if (aggregationModel.canUserPlayHistory()) {
                if (history != null) {
                    String ci = history.ci;
                    VideosBean bean = MediaDataManager.getInstance().selectVideo(mediaId, ci);
                    selectVideo(bean);
                } else {
                    List<VideosBean> videoList = MediaDataManager.getInstance().getVideoList();
                    if (videoList != null && videoList.size() > 0) {
                        selectVideo(videoList.get(0));
                    }
                }
                onAggregationBound(data);
                // Within this class the flag is set true only in onCreate, so a reloadFromIntent
                // on the same instance does not restore history-based selection.
                aggregationModel.setUsePlayHistory(false);
            }
        } else if (result.isError()) {
        }
    }

    private void onAggregationBound(MediaAggregationBean data) {
    }

    /**
     * Registers with the fragment lifecycle, not the view lifecycle. LiveData ignores a second
     * registration of the same observer with the same owner, so repeated loads do not duplicate
     * callbacks. It then requests status for the episode named by ci and the media it belongs to.
     */
    private void observeAggregationStatus() {
        aggregationModel.getResult().observe(this, aggregationObserver);
        VideosBean bean = MediaDataManager.getInstance().selectVideo(mediaId, ci);
        MediaBean videoBelongsTo = MediaDataManager.getInstance().getMediaOf(bean);
        aggregationModel.loadMediaStatus(videoBelongsTo, bean, 4);
    }
    
    private ActivityTracker.Listener statusListener = new ActivityTracker.Listener() {
        @Override
        public void onStatusChanged(int status) {
        }
    };

    /**
     * mediaId goes out as a string because AiPlayerActivity reads and validates it as a string. ci
     * tells the player which episode to open. Starting for a result lets onActivityResult sync the
     * selection when the player returns.
     */
    private void startPlayerActivity(VideosBean videosBean) {
        Intent intent = new Intent(getContext(), AiPlayerActivity.class);
        intent.putExtra("mediaId", String.valueOf(mediaId));
        
        intent.putExtra("mediaType", mediaType);
        intent.putExtra("ci", videosBean.ci);
        startActivityForResult(intent, requestCodePlay);
    }

    /**
     * Called from the load observer and from onResume. Before the holder has media, getMedia2 is
     * null and no page_view event is sent.
     */
    private void reportPageView() {
        MediaBean bean = playerData.getMedia2();
        if (bean != null) {
            new TrackParamsBuilder()
                .putBelongPage("互动课详情页")
                .putMediaId(String.valueOf(bean.mediaid))
                .putMediaName(bean.medianame)
                .putMediaType("互动课")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getMituVipState())
                .trackEvent("page_view");
        }
    }
    
    /**
     * Sets isSelected on every adapter item whose ci equals the target's; TextUtils.equals also
     * counts two null values as equal. Scrolling and redrawing happen only inside the range check.
     * For example, with 6 items, index 2 scrolls to position 2 with offset 0 and redraws, while
     * index 6 updates the flags but neither scrolls nor redraws.
     */
    private void selectVideo(VideosBean videosBean) {
        if (videosBean == null) {
            return;
        }
        List<VideosBean> videos = mediaInfoAdapter.getData();
        for (int i = 0; i < videos.size(); i++) {
            VideosBean video = videos.get(i);
            if (TextUtils.equals(video.ci, videosBean.ci)) {
                video.isSelected = true;
            } else {
                video.isSelected = false;
            }
        }
        GridLayoutManagerWrapper layoutManager = (GridLayoutManagerWrapper) mRvMediaInfo.getLayoutManager();
        int index = videosBean.index;
        if (index >= 0 && index < videos.size()) {
            layoutManager.scrollToPositionWithOffset(videosBean.index, 0);
            mediaInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * If the holder finds no media for this id and ci, the title is left unchanged.
     */
    private void updateTitle(long mediaId, String ci) {
        MediaBean bean = playerData.findMedia(mediaId, ci);
        if (bean == null) {
            return;
        }
        mTvVideoTitle.setText(bean.medianame);
    }

    /**
     * The order matters: the player service stops first, then the holder is registered with
     * MediaDataManager, and only then does the load start. The load observer reads
     * MediaDataManager's video list.
     */
    public void resetPlayback() {
        PlayerManager.getInstance().stopPlayerService(getContext());
        MediaDataManager.getInstance().setHolder(playerData);
        loadVideoData();
    }
    public void setListeners() {
        // Back closes the page after the press animation ends, not on the click itself;
        // onViewClicked, which is bound to the same view, does nothing.
        mIvVideoBack.setOnAnimEndListener(() -> {
            onBackAnimEnd();
        });
        setEmptyClickListener(this::onClick);
        mRvMediaInfo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no network, a tap shows the dialog and the player is not opened.
                if (!NetworkUtils.isConnected(getHostContext())) {
                    NoNetworkDialog.create().showNoNetworkDialog(getHostContext());
                    return;
                }
                VideosBean videosBean = (VideosBean) adapter.getItem(position);
                // Stored before the player starts; onActivityResult reads the current video back
                // from MediaDataManager to move the selection to it.
                MediaDataManager.getInstance().setCurrentVideo(videosBean);
                startPlayerActivity(videosBean);
                MediaBean mediaBean = playerData.getMedia2();
                // Reports an episode-selection operation for this media, with the episode's ci and
                // the media name taken from the holder.
                PlayStatistics.reportVideoOperation("",
                    "互动课",
                    String.valueOf(mediaId),
                    mediaBean.medianame,
                    videosBean.ci,
                    "选集",
                    0);
            }
        });
    }

    private void onBackAnimEnd() {
        finishIfAlive();
    }

    /**
     * Two spans in horizontal orientation give two rows that scroll sideways. reloadFromIntent
     * calls this again, which recreates the header and adapter. The item decoration is added only
     * when none exists, so a reload does not stack the spacing.
     */
    public void initList() {
        setPageState(PageStateFrameLayout.PageState.Loading);
        header = new AiDetailHeader(getContext());
        GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvMediaInfo.setLayoutManager(gridLayoutManager);
        mediaInfoAdapter = new HorizontalMultiItemQuickAdapter();
        mediaInfoAdapter.addHeaderView(header, -1, LinearLayout.HORIZONTAL);
        mediaInfoAdapter.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, view -> {
            return createViewHolder(view);
        }, R.layout.item_ratio_layout);
        mRvMediaInfo.setAdapter(mediaInfoAdapter);
        if (mRvMediaInfo.getItemDecorationCount() == 0) mRvMediaInfo.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                    @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // A 9-unit gap below and to the right of every item, scaled to the device screen.
                outRect.bottom = ScreenAdapter.scaleToDevice(9);
                outRect.right=ScreenAdapter.scaleToDevice((9));
            }
        });
    }



    private static BindDataViewHolder createViewHolder(View view) {
        return new AiMediaInfoViewHolder(view);
    }
    
    private void showCurrentTitle() {
        updateTitle(mediaId, ci);
    }

    @Override
    public void retry() {
        super.retry();
        loadVideoData();
    }

    @Override
    public Context getHostContext() {
        return this.getContext();
    }

    @Override
    public AppFragment getFragment() {
        return this;
    }

    @Override
    public EmptyClickListener getAiConfig() {
        return null;
    }

    @Override
    public MediaDataHolder getMediaDataHolder() {
        return playerData;
    }
    
    /**
     * Expects the arguments to be updated already: it re-reads them, rebuilds the list and
     * restarts loading.
     */
    public void reloadFromIntent() {
        Logger.info(TAG, "onNewIntent");
        parseArguments();
        initList();
        resetPlayback();
    }
    
    /**
     * The mediaId argument is required: Long.valueOf throws NumberFormatException when it is null
     * or not numeric. Missing numeric arguments default to 0.
     */
    public void parseArguments() {
        Logger.info(TAG, "parse intent");
        Bundle intent = this.getArguments();
        // Without arguments, the fields keep their previous values.
        if (intent == null) {
            return;
        }
        String mediaId = intent.getString("mediaId");
        String ci = intent.getString("ci");
        long playListId = intent.getLong("playListId", 0);
        int pageIndex = intent.getInt("index", 0);
        int mediaType = intent.getInt("mediaType", 0);
        Logger.info(TAG, "mediaId = " + mediaId);
        Logger.info(TAG, "playlistId = " + playListId);
        Logger.info(TAG, "mPageIndex = " + this.pageIndex);
        Logger.info(TAG, "mCi = " + ci);
        this.pageIndex = pageIndex;
        this.ci = ci;
        this.playListId = playListId;
        this.mediaId = Long.valueOf(mediaId);
        this.mediaType = mediaType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the player request re-sync the selection, using whichever video
        // MediaDataManager now holds as current.
        if (requestCode == requestCodePlay) {
            VideosBean bean = MediaDataManager.getInstance().getCurrentVideo();
            selectVideo(bean);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        // Sets the shared PlayerManager state before anything for this page loads.
        PlayerManager.getInstance().setState(4);
        parseArguments();
        playerData = new MediaDataHolder();
        mediaDataViewModel = new ViewModelProvider(this).get(MediaDataViewModel.class);
        // ViewModelProvider(this) scopes both view models to this fragment; init(this) links the
        // aggregation model to it.
        aggregationModel = new ViewModelProvider(this).get(VideoAggregationModel.class).init(this);
        // Lets the first successful aggregation result choose the selected episode from play
        // history.
        aggregationModel.setUsePlayHistory(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Logger.info(TAG, "onCreateView");
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the root; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info(TAG, "onDestroyView");
        // Removes the listener that onViewCreated added, so the tracker does not keep it after the
        // view is gone.
        ActivityTracker.getInstance().removeListener(statusListener);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.info(TAG, "onViewCreated");
        // initList must run before setListeners, which touches mRvMediaInfo, and before
        // resetPlayback, whose observer fills the adapter.
        initList();
        setListeners();
        resetPlayback();
        ActivityTracker.getInstance().addListener(statusListener);
    }

    @OnClick(R.id.iv_video_back)
    public void onViewClicked() {

    }
}
