/*
 * Shows a sideways-scrolling grid of videos filtered by rows of tags, with paging and with click
 * and exposure reporting. onCreate builds the views and listeners, creates the view model and the
 * first filter URL, then observes the filter request. That response drives the state layout and
 * supplies the tag rows. Binding the rows appends any tag matching the intent's filter_type to the
 * filter id and starts the video load. Video responses fill the adapter on the first page and
 * append on later ones, moving filterUrl and pageNo to the response's next-page link, while a tag
 * change resets the id, order, page and exposure tracker and loads again.
 */
package com.xiaomi.children.search.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.xiaomi.businesslib.app.AppActivity;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.beans.MetaBean;
import com.xiaomi.businesslib.beans.VideoFilterTag;
import com.xiaomi.businesslib.utils.ExposeTracker;
import com.xiaomi.businesslib.utils.GridLayoutManagerWrapper;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.TitleBar;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.search.adapter.AllTagAdapter;
import com.xiaomi.children.search.viewholder.FilterVideoViewHolder;
import com.xiaomi.children.search.viewmodel.SearchViewModel;
import com.xiaomi.children.vip.viewmodel.VipModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.CollectionUtils;
import app.core.DisplayUtils;

import device.ActivityUtils;

import feedback.ClickFeedback;

import analytics.EventTracker;

import params.ParamMap;
import params.TrackParamsBuilder;

public class SearchFilterActivity extends AppActivity {
    @BindView(R.id.search_tb_filter_title)
    TitleBar mTitleBar;

    @BindView(R.id.search_rv_filter_video)
    RecyclerView mRvFilterVideos;

    @BindView(R.id.search_iv_back_to_start)
    LottieAnimationView mIvBackToTop;

    @BindView(R.id.state_search_filter)
    StatefulFrameLayout mStateLayout;

    @BindView(R.id.cl_filter_empty)
    ConstraintLayout mEmptyView;

    private RecyclerView tagRecyclerView;

    private AllTagAdapter tagAdapter;

    private MultiItemQuickAdapter videoAdapter;

    private SearchViewModel searchViewModel;

    /**
     * Starting filter id, handed to the tag adapter; currentFilterId starts at the same value.
     */
    private String defaultFilterId = "376"; //default

    /**
     * Tag label from the intent's filter_type extra. When it is non-empty, bindFilterTags selects
     * the tag with this label in each group instead of the first one.
     */
    private String filterType = "";

    /**
     * Request path for the next load. buildFilterUrl sets it for page 0, then each successful
     * video response replaces it with the server's next-page link.
     */
    private String filterUrl;

    /**
     * Value sent as the id query parameter. A tag change replaces it, and bindFilterTags may
     * append a comma and a tag id to it.
     */
    private String currentFilterId = "376";

    /**
     * Order value from the tag adapter; null leaves the orderby parameter out of the URL.
     */
    private String orderBy = null;

    /**
     * Page marker kept as a string. "0" means the next response is handled as a first page; any
     * other value, including null from a link without pageno, means a later page.
     */
    private String pageNo = "0";

    /**
     * Latest horizontal scroll offset of the video list in pixels, compared against
     * scrollThreshold.
     */
    private int scrollOffset = 0;

    private int scrollThreshold;

    /**
     * Stat path from the filter response, used to derive the section id in item click and exposure
     * events.
     */
    private String statPath;

    /**
     * Creates the view model only once, then sets filterUrl from the current id and order so
     * observeFilterData has a path to request.
     */
    private void initViewModel() {
        if (searchViewModel == null) {
            searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        }

        buildFilterUrl();
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra leaves filterType null, which bindFilterTags treats the same as empty.
        filterType = intent.getStringExtra("filter_type");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        ButterKnife.bind(this);

        // initViews must run before setListeners, because setListeners attaches click listeners to
        // videoAdapter, which initViews creates.
        initViews();
        setListeners();

        // The view model and filterUrl must exist before observeFilterData requests the filter
        // info.
        initViewModel();
        observeFilterData();

    }

    private void setListeners() {
        // The back-to-top button appears once the list has scrolled one screen width sideways.
        scrollThreshold = DisplayUtils.getScreenWidth();
        mRvFilterVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skips the Glide calls once the activity is no longer alive.
                if (ActivityUtils.isAlive(SearchFilterActivity.this)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Image requests are paused while the list is dragged or flinging and
                        // resumed when it comes to rest.
                        Glide.with(activityContext).resumeRequests();

                        // If the list comes to rest past the threshold, the button stays visible
                        // but its animation is stopped.
                        if (scrollOffset >= scrollThreshold) {
                            mIvBackToTop.pauseAnimation();
                        }
                    } else {
                        Glide.with(activityContext).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset is measured on the horizontal axis because the grid lays out
                // horizontally; dx itself is not used.
                scrollOffset = recyclerView.computeHorizontalScrollOffset();

                Logger.debug("searchFilter", "dx - > " + scrollOffset);

                if (scrollOffset >= scrollThreshold) {
                    mIvBackToTop.setVisibility(View.VISIBLE);
                } else {
                    mIvBackToTop.setVisibility(View.INVISIBLE);
                    mIvBackToTop.pauseAnimation();
                }
            }
        });

        // Opens the video detail route with the item's real id, then reports the click with its
        // position, id, title and stat type.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ItemBean> orig = videoAdapter.getData();
                if (CollectionUtils.isNotEmpty(orig)) {
                    ItemBean itemBean = orig.get(position);
                    if (itemBean != null) {
                        Router.getInstance()
                                .build("/vdetail")
                                .withString("mediaId", itemBean.getRealId())
                                .navigation();

                        reportItemClick(String.valueOf(position), itemBean.id, itemBean.title, itemBean.stat.tp);
                    }
                }
            }
        });
        // A long press passes the item to BlackListHelper and consumes the event, so no click
        // follows.
        videoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                List<ItemBean> orig = videoAdapter.getData();
                BlackListHelper.addBlackList(orig.get(position), SearchFilterActivity.this);
                return true;
            }
        });
    }

    private void initViews() {
        // Two rows laid out horizontally, so the list scrolls sideways two items per column.
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilterVideos.setLayoutManager(layoutManager);
        // Base for the top offsets: half the screen height minus a scaled 126. For example, a 1080
        // px high screen with a scale result of 126 gives 540 - 126 = 414.
        final int offset = DisplayUtils.getScreenHeight(this) / 2 - ScreenAdapter.scaleToDevice(126f);

        mRvFilterVideos.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Position 0 is the header holding the tag list, so it gets no offsets.
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    outRect.right = ScreenAdapter.scaleToDevice(12f);
                    // Odd and even positions get different top offsets. With an offset of 414, odd
                    // positions get 414 * 5 / 4 = 517 and even ones get 414 / 2 = 207.
                    if (position % 2 == 1) {
                        outRect.top = offset * 5 / 4;
                    } else {
                        outRect.top = offset / 2;
                    }
                }
            }
        });

        videoAdapter = new MultiItemQuickAdapter();
        videoAdapter.addCreator(
                ViewTypes.DEFAULT_VIEW_TYPE,
                SearchFilterActivity::createViewHolder,
                R.layout.item_ratio_layout
        );

        // Load-more calls loadFilterVideos with whatever filterUrl the last response left. It
        // stays disabled until a first page succeeds.
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadFilterVideos();
            }
        }, mRvFilterVideos);
        videoAdapter.setEnableLoadMore(false);

        mRvFilterVideos.setAdapter(videoAdapter);

        // The header is half the screen wide and holds the vertical tag list. It is added to the
        // video adapter as a horizontal header at the end of initViews.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_search_filter_header, mRvFilterVideos, false);
        LinearLayout layoutContainer = view.findViewById(R.id.ll_filter_header_root);

        ViewGroup.LayoutParams layoutParams = layoutContainer.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth(this) / 2;
        layoutContainer.setLayoutParams(layoutParams);

        tagRecyclerView = view.findViewById(R.id.search_ll_filter_tag_area);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tagAdapter = new AllTagAdapter(defaultFilterId);
        // A tag change starts over: the new id and order replace the old ones, and pageNo returns
        // to "0" so the next response is handled as a first page.
        tagAdapter.setListener(new AllTagAdapter.OnTagChangeListener() {
            @Override
            public void onTagChanged(String id, String orderBy) {
                currentFilterId = id;
                SearchFilterActivity.this.orderBy = orderBy;
                pageNo = "0";
                // The new filter's videos are reported afresh by the tracker the load binds.
                if (exposeTracker != null) {
                    exposeTracker.reset();
                    exposeTracker = null;
                }

                buildFilterUrl();
                loadFilterVideos();
            }
        });
        tagRecyclerView.setAdapter(tagAdapter);

        mTitleBar.setTitle(getString(R.string.search_filter_center));

        videoAdapter.addHeaderView(view, -1, LinearLayout.HORIZONTAL);
    }

    /**
     * Creator for the default view type, passed as a method reference. The numbers are handed to
     * FilterVideoViewHolder as given.
     */
    private static BindDataViewHolder createViewHolder(View itemView) {
        return new FilterVideoViewHolder(itemView, 126,
                1.88f, 12f);
    }

    private void observeFilterData() {
        Logger.debug("SearchFilterActivity", defaultFilterId);
        // Drives the state layout from the filter request. Loading and error show their states, a
        // success without blocks leaves the layout unchanged, and a first block without filters
        // shows the empty state.
        searchViewModel.getFilterInfo(filterUrl).observe(this, new Observer<Resource<BlockBean>>() {
            @Override
            public void onChanged(@Nullable Resource<BlockBean> blockResource) {
                if (blockResource.isLoading()) {
                    mStateLayout.showState(StatefulFrameLayout.State.LOADING);
                } else if (blockResource.isError()) {
                    mStateLayout.showState(StatefulFrameLayout.State.FAILED);
                } else {
                    if (blockResource.data == null || !CollectionUtils.isNotEmpty(blockResource.data.blocks)) {
                        return;
                    }

                    VideoFilterTag filterTag = blockResource.data.blocks.get(0).filters;
                    if (filterTag == null) {
                        mStateLayout.showState(StatefulFrameLayout.State.EMPTY);
                        return;
                    }
                    mStateLayout.showState(StatefulFrameLayout.State.SUCCESS);

                    // Binding the tags also starts the first video load, using the filter id as
                    // bindFilterTags may have extended it.
                    bindFilterTags(filterTag);
                    if (blockResource.data.stat != null) {
                        statPath = blockResource.data.stat.path;
                    }
                }
            }
        });
    }

    /**
     * Always requests page 0; later pages use the server's link instead. For example, id 376 with
     * a null order gives "/tv/lean/v/filter?id=376&pageno=0".
     */
    private void buildFilterUrl() {
        if (orderBy != null) {
            filterUrl = "/tv/lean/v/filter?id=" + currentFilterId + "&pageno=0&orderby=" + orderBy;
        } else {
            filterUrl = "/tv/lean/v/filter?id=" + currentFilterId + "&pageno=0";
        }
    }

    /**
     * Collects the tag rows for the adapter: the order row first when present, then each non-empty
     * group with one tag marked selected.
     */
    private void bindFilterTags(VideoFilterTag filterTag) {
        List<List<VideoFilterTag.Tag>> allTags = new ArrayList<>();

        List<VideoFilterTag.Tag> orderBy = filterTag.getOrderTags(-1);
        if (CollectionUtils.isNotEmpty(orderBy)) {
            allTags.add(orderBy);
        }
        // Holds the id of the last group tag whose label matched filterType; -1 means no group
        // matched.
        int selectId = -1;
        for (int i = 0; i < CollectionUtils.sizeOf(filterTag.all); i++) {
            VideoFilterTag.TagsWrapper tagsWrapper = filterTag.all.get(i);
            if (tagsWrapper != null) {
                List<VideoFilterTag.Tag> tags = tagsWrapper.getTags();
                if (CollectionUtils.isNotEmpty(tags)) {
                    VideoFilterTag.Tag tag = tags.get(0);

                    if (!TextUtils.isEmpty(filterType)) { //选中对应的tag
                        for (int j = 0; j < CollectionUtils.sizeOf(tags); j++) {
                            VideoFilterTag.Tag findTag = tags.get(j);
                            // A later match in another group overwrites selectId, so only the last
                            // matched id is appended below.
                            if (findTag.label.equals(filterType)) {
                                tag = findTag;
                                selectId = findTag.id;
                                break;
                            }
                        }
                    }
                    // A group's first tag is selected unless a label match replaced it.
                    tag.isSelected = true;
                    allTags.add(tags);
                }
            }
        }
        tagAdapter.setNewData(allTags);

        if (selectId != -1) {
            // For example, a currentFilterId of "376" and a matched tag id of 12 give "376,12".
            currentFilterId = currentFilterId + "," + selectId;
        }
        buildFilterUrl();

        loadFilterVideos();
    }

    /**
     * Each call observes the LiveData returned for the current filterUrl and sends every update to
     * handleVideoResource.
     */
    private void loadFilterVideos() {
        searchViewModel.getFilterInfo(filterUrl).observe(this, new Observer<Resource<BlockBean>>() {
            @Override
            public void onChanged(@Nullable Resource<BlockBean> blockResource) {
                handleVideoResource(blockResource);
            }
        });
    }

    /**
     * Reports one exposure event for each exposed view that maps to a list item.
     */
    private ExposeTracker.ExposeListener exposureListener = new ExposeTracker.ExposeListener() {
        @Override
        public void onExposed(SparseArray<Integer> exposedChildViews) {
            if (exposedChildViews != null && videoAdapter != null) {
                List<ItemBean> list = videoAdapter.getData();
                int size = exposedChildViews.size();
                int headerCount = videoAdapter.getHeaderLayoutCount();
                // Exposed adapter positions are shifted past the header count.
                // Positions outside the data list are skipped.
                for (int index = 0; index < size; index++) {
                    // For example, with one header an exposed adapter position of 3 maps to item
                    // index 2.
                    int itemPos = exposedChildViews.valueAt(index) - headerCount;
                    if (itemPos >= 0 && itemPos < list.size()) {
                        ItemBean bean = list.get(itemPos);
                        reportItemExposure(String.valueOf(itemPos), bean.id, bean.title, bean.stat.tp);
                    }
                }
            }
        }
    };

    /**
     * Set on a filter's first successful video response and reset to null when the tag changes.
     */
    private ExposeTracker exposeTracker;

    /**
     * Only successful resources change the list or the tracker; loading and error resources change
     * nothing.
     */
    private void handleVideoResource(Resource<BlockBean> blockResource) {
        if (blockResource.isSuccess()) {
            // First-page items sit one level deeper, in blocks[0].blocks[0].items. A missing level
            // or an empty item list clears the list and shows the empty view.
            if (isFirstPage()) {
                if(blockResource.data == null||
                        CollectionUtils.isEmpty(blockResource.data.blocks) ||
                        CollectionUtils.isEmpty(blockResource.data.blocks.get(0).blocks)){
                    showEmptyView();
                }else {
                    List<ItemBean> data = blockResource.data.blocks.get(0).blocks.get(0).items;

                    if (CollectionUtils.isEmpty(data)) {
                        showEmptyView();
                    } else {
                        // Diffs against the current list using equals, so unchanged items keep
                        // their views.
                        videoAdapter.setNewDiffData(new BaseQuickDiffCallback<ItemBean>(data) {
                            @Override
                            protected boolean areItemsTheSame(@NonNull ItemBean oldItem, @NonNull ItemBean newItem) {
                                return oldItem.equals(newItem);
                            }

                            @Override
                            protected boolean areContentsTheSame(@NonNull ItemBean oldItem, @NonNull ItemBean newItem) {
                                return oldItem.equals(newItem);
                            }
                        });

                        mEmptyView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Later pages carry their items directly in blocks[0].items, and those items are
                // appended.
                if (blockResource.data != null) {
                    if (CollectionUtils.isNotEmpty(blockResource.data.blocks) && blockResource.data.blocks.get(0) != null) {
                        List<ItemBean> newItems = blockResource.data.blocks.get(0).items;
                        videoAdapter.addData(newItems);
                    }
                }
            }
            Logger.debug("SearchFilterActivity", "page = " + pageNo);

            if (isFirstPage()) {
                videoAdapter.setEnableLoadMore(true);
            }
            // The next-page meta is in the first block on a first page but at the top level on
            // later pages.
            MetaBean meta = null;
            if (blockResource.data != null && CollectionUtils.isNotEmpty(blockResource.data.blocks)) {
                if (isFirstPage()) {
                    meta = blockResource.data.blocks.get(0).meta;
                } else {
                    meta = blockResource.data.meta;
                }
                // A non-empty more link becomes the next filterUrl, and its pageno becomes pageNo.
                // Without such a link the adapter is told that no more pages exist.
                if (meta != null && !TextUtils.isEmpty(meta.more)) {
                    filterUrl = meta.more;
                    parsePageNo();

                    videoAdapter.loadMoreComplete();
                } else {
                    videoAdapter.loadMoreEnd();
                }

            } else if (isFirstPage()) {
                videoAdapter.setEnableLoadMore(false);
            } else {
                videoAdapter.loadMoreEnd();
            }

        }

        // One tracker is bound on a filter's first success, so it reports the videos shown.
        if (blockResource.isSuccess() && exposeTracker == null) {
            exposeTracker = new ExposeTracker();
            exposeTracker.bindScrollListener(mRvFilterVideos);
            exposeTracker.setListener(exposureListener);
        }
    }

    private boolean isFirstPage() {
        return "0".equals(pageNo);
    }

    /**
     * Reads pageno from the next-page link. A link without it sets pageNo to null, which
     * isFirstPage treats as a later page.
     */
    private void parsePageNo() {
        Uri uri = Uri.parse(filterUrl);

        if (uri != null) {
            pageNo = uri.getQueryParameter("pageno");
        }
    }

    /**
     * Clears the list by diffing to an empty list, then shows the empty placeholder.
     */
    private void showEmptyView() {
        videoAdapter.setNewDiffData(new BaseQuickDiffCallback<ItemBean>(Collections.emptyList()) {
            @Override
            protected boolean areItemsTheSame(@NonNull ItemBean oldItem, @NonNull ItemBean newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull ItemBean oldItem, @NonNull ItemBean newItem) {
                return oldItem.equals(newItem);
            }
        });
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.search_iv_back_to_start)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_iv_back_to_start) {
            mIvBackToTop.playAnimation();
            mRvFilterVideos.smoothScrollToPosition(0);
            ClickFeedback.getInstance().perform();
            reportBackToStartClick();
        }
    }

    private void reportBackToStartClick() {
        ParamMap param = new TrackParamsBuilder().putTip("115.17.0.1.2968").getParams();
        param.putString("element_name", "回1屏");
        param.putString("element_type", "btn");
        EventTracker.instance.trackClick(param);
    }

    private void reportItemClick(String pos, String ele_id, String ele_name, String ele_type) {
        String sectionId = "";
        if (!TextUtils.isEmpty(statPath)) {
            // Without a '#' the section id stays empty. The section id keeps it: "x#7" gives "FI#7".
            int pos16 = statPath.indexOf('#');
            sectionId = pos16 >= 0 ? "FI" + statPath.substring(pos16) : "";
        }
        new TrackParamsBuilder()
                .putTipWithIdThree("115.17.2.1.2996", pos)
                .putElementId(ele_id)
                .putElementName(ele_name)
                .putElementType(ele_type)
                .putSectionId(sectionId)
                .track();
    }

    /**
     * Builds the same section id as reportItemClick but sends the event through trackDelayed.
     */
    private void reportItemExposure(String pos, String ele_id, String ele_name, String ele_type) {
        String sectionId = "";
        if (!TextUtils.isEmpty(statPath)) {
            int pos16 = statPath.indexOf('#');
            sectionId = pos16 >= 0 ? "FI" + statPath.substring(pos16) : "";
        }
        new TrackParamsBuilder()
                .putTipWithIdThree("115.17.0.1.2792", pos)
                .putElementId(ele_id)
                .putElementName(ele_name)
                .putElementType(ele_type)
                .putSectionId(sectionId)
                .trackDelayed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportPageView();
    }

    private void reportPageView() {
        new TrackParamsBuilder()
                .putBelongPage("筛选页")
                .putIsVip(VipModel.getInstance().getChildVipState())
                .putIsFreecard(VipModel.getInstance().getFreeCardState())
                .trackEvent("page_view");
    }
 /**
  * Retrying requests the filter info again with the current filterUrl, which may already be a
  * next-page link or carry an appended tag id.
  */
 @Override
    public void onRetry() {
        observeFilterData();
    }
}
