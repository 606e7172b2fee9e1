/*
 * Shows a signed-in user's browsing history in a two-row grid that scrolls sideways and, when that
 * history is empty, a horizontally paged list of recommendations read from a feed URL. Each time
 * the fragment becomes visible, refreshData either shows the sign-in prompt or calls the
 * subclass's requestData2. updateEmptyState chooses between the history list and the empty state,
 * and on an empty history it starts loadHistory. Recommendation pages arrive in onHistoryResponse,
 * which keeps moreUrl, firstPage, blockId and blockTitle as shared paging and reporting state. An
 * orientation change sets a flag so that the next visible pass skips one refresh.
 */
package com.xiaomi.children.mine.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.businesslib.app.FeedFragment;
import com.xiaomi.businesslib.beans.BlockBean;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.utils.GridLayoutManagerWrapper;
import com.xiaomi.businesslib.utils.LinearLayoutManagerWrapper;
import com.xiaomi.businesslib.view.GridSpacesDecoration;
import com.xiaomi.businesslib.view.LinearSpaceDecoration;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.ViewTypes;
import com.xiaomi.businesslib.view.viewholder.TextImageViewHolder;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.cmsfeed.CmsViewModel;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.feature.account.AccountUtils;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import java.util.List;

import report.NetworkPrefs;
import app.report.StatReporter;

import params.ParamMap;
import params.TrackParamsBuilder;

import analytics.EventTracker;

import app.core.CollectionUtils;

/**
 * 浏览记录的 Base，封装共同逻辑。
 */
public abstract class BaseHistoryFragment<T extends MultiItem, K extends BindDataViewHolder<T>>
        extends FeedFragment<T, K> implements NetworkPrefs {

    /**
     * Main history list; getRecyclerViewId returns this view's id.
     */
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    /**
     * Recommendation list backed by adapter2, given a horizontal linear layout in onViewCreated.
     */
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.groupEmpty)
    Group groupEmpty;
    @BindView(R.id.groupSignIn)
    Group groupSignIn;
    @BindView(R.id.llHistoryEmpty)
    View llHistoryEmpty;
    @BindView(R.id.sbAdd)
    TextView sbAdd;
    @BindView(R.id.sbSignIn)
    TextView sbSignIn;
    @BindView(R.id.tvHistoryEmpty)
    TextView tvHistoryEmpty;
    @BindView(R.id.tvSignInInfo)
    TextView tvSignInInfo;
    @BindView(R.id.audio_emtpy_iv)
    View audioEmptyImage;
    @BindView(R.id.audio_emtpy_tv)
    TextView audioEmptyTv;
    /**
     * Recommendation adapter; onHistoryResponse replaces its data with the first page and appends
     * each later page.
     */
    protected MultiItemQuickAdapter<ItemBean, TextImageViewHolder<ItemBean>> adapter2;

    /**
     * Set once onSupportInitialize finishes; until then onConfigurationChanged ignores orientation
     * changes.
     */
    private boolean created;
    /**
     * Starts as landscape, so a first change to portrait counts as a change and a first change to
     * landscape does not.
     */
    private int lastOrientation = Configuration.ORIENTATION_LANDSCAPE;
    /**
     * Set by onConfigurationChanged and cleared by the next onSupportVisible, which then skips
     * exactly one refresh.
     */
    private boolean orientationChanged;
    /**
     * Obtained in onActivityCreated; loadHistory uses it, so loadHistory must not run before then.
     */
    private CmsViewModel viewModel;
    /**
     * URL of the next recommendation page; onHistoryResponse replaces it with the feed's more link
     * or sets it to null when there is none, and null makes loadHistory end paging.
     */
    private String moreUrl = "/tv/lean/fl/forcode?id=" + getTabId();
    /**
     * True until the first response with content arrives; that response replaces the list instead
     * of appending to it.
     */
    private boolean firstPage = true;
    private BlackListModel blackListModel = BlackListModel.getInstance();
    //埋点信息
    protected String blockId = "";
    /**
     * blockId and blockTitle are filled from the first page's block and sent with every item
     * exposure report.
     */
    protected String blockTitle = "";

    @Override
    public void onSupportInitialize(@Nullable Bundle savedInstanceState) {
        super.onSupportInitialize(savedInstanceState);
        initHistory();
        // From here on, onConfigurationChanged records orientation changes.
        created = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Logger.info("BaseHistoryFragment", "onVisible: %s, %b", getTabId(), orientationChanged);
        // A pass that follows an orientation change only clears the flag, so rotating does not
        // reload history or dispatch to holders again; any other pass refreshes.
        if (orientationChanged) {
            orientationChanged = false;
        } else {
            refreshData();
            // Asks both adapters to dispatch to the holders currently on screen in their lists.
            adapter.dispatchVisibleHolders(recyclerView);
            adapter2.dispatchVisibleHolders(rvRecommend);
        }
    }

    @Override
    protected void onRefresh() {
        // The click event is sent only when getTip is non-empty, so a subclass can return an empty
        // tip to suppress it.
        if (!TextUtils.isEmpty(getTip())) {
            ParamMap paramMap = new TrackParamsBuilder().putTip(getTip()).getParams();
            paramMap.putString("element_name", "回1屏");
            paramMap.putString("element_type", "btn");
            EventTracker.instance.trackClick(paramMap);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so later lookups from this fragment return the same
        // CmsViewModel.
        viewModel = new ViewModelProvider(this).get(CmsViewModel.class);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Changes that arrive before initialization are ignored and leave lastOrientation
        // untouched.
        if (!created) {
            return;
        }
        Logger.debugFormat("BaseHistoryFragment", "onConfigChange: %s, %d, %d", getTabId(),
                lastOrientation, newConfig.orientation);
        // This is overwritten, not accumulated. A same-orientation change arriving before the next
        // visible pass clears a pending flag.
        orientationChanged = lastOrientation != newConfig.orientation;
        // Saved so each change is compared with the previous one: landscape to portrait sets the
        // flag, portrait to portrait does not.
        lastOrientation = newConfig.orientation;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debugFormat("BaseHistoryFragment", "onResume: %s, %b", getTabId(), orientationChanged);
    }

    @OnClick(R.id.sbSignIn)
    public void onViewClicked(View view) {
        // Starts sign-in and reports the click together with the button's current text.
        if (view.getId() == R.id.sbSignIn) {
            AccountUtils.INSTANCE.startSignIn();
            StatReporter.reportSignInClick(getSourceType(), getPageName(),
                    1, getSignInSource(),
                    "", "",
                    "", sbSignIn.getText().toString());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // adapter2 is created here, so setupListeners and every later use of it depend on
        // onViewCreated having run.
        adapter2 = new MultiItemQuickAdapter<>();
        rvRecommend.setAdapter(adapter2);
        rvRecommend.setLayoutManager(createLinearLayoutManager());
        // The same two scaled spacings as createItemDecoration, 40 and 9 design units.
        int space = ScreenAdapter.scaleToDevice(40f);
        int space2 = ScreenAdapter.scaleToDevice(9f);
        rvRecommend.addItemDecoration(new LinearSpaceDecoration(RecyclerView.HORIZONTAL,
                space2, space, space));

        // Every recommendation uses the default view type, built by createViewHolder from the
        // checkable text-image layout.
        adapter2.addCreator(ViewTypes.DEFAULT_VIEW_TYPE, this::createViewHolder,
                R.layout.item_one_text_image_view_checkable);
        setupListeners();

        // Retry runs refreshData again, so sign-in is checked again before any request.
        setRetryListener(new StatefulFrameLayout.OnReloadClickListener() {
            @Override
            public void onReload() {
                refreshData();
            }
        });

        setBackToStartView((LottieAnimationView) view.findViewById(R.id.back_to_start_view));
        // All state views start hidden; refreshData or updateEmptyState later chooses which one to
        // show.
        groupSignIn.setVisibility(View.GONE);
        groupEmpty.setVisibility(View.GONE);
        llHistoryEmpty.setVisibility(View.GONE);
    }

    protected void setupListeners() {
        adapter2.setOnLoadMoreListener(this::onLoadMore, rvRecommend);
        // Load more stays off until onHistoryResponse enables it on the first page of
        // recommendations.
        adapter2.setEnableLoadMore(false);
        adapter2.setOnItemClickListener(this::onHistoryItemClick);
        adapter2.setOnItemLongClickListener(this::onHistoryItemLongClick);
    }

    private boolean onHistoryItemLongClick(BaseQuickAdapter baseQuickAdapter,
                                           View view, int i) {
        // The position indexes adapter2's data directly.
        ItemBean item = adapter2.getData().get(i);
        BlackListHelper.addBlackList(item, activity);
        // Returning true consumes the long press.
        return true;
    }

    private void initHistory() {
    }

    private void onHistoryItemClick(BaseQuickAdapter a, View view, int position) {
        ItemBean item = adapter2.getData().get(position);
        // Items without stat data have no media id for the detail route, so they are neither
        // opened nor reported.
        if (item.stat == null) {
            return;
        }
        Router.getInstance().
                build("/vdetail")
                .withString("mediaId", item.stat.id)
                .navigation();
        StatReporter.reportItemClick(getSourceType(), getPageName(), position,
                getEventSource(), item);
    }

    protected void refreshData() {
        // Signed-out users get the prompt and no request is made; signed-in users go to the
        // subclass's requestData2.
        if (!AccountUtils.INSTANCE.isSignedIn()) {
            showSignInPrompt();
        } else {
            requestData2();
        }
    }

    private void showSignInPrompt() {
        // The sign-in group is shown 20 ms later through a posted callback, while the other state
        // views and the history list are hidden at once.
        groupSignIn.postDelayed(this::showSignInGroup, 20L);
        groupEmpty.setVisibility(View.GONE);
        llHistoryEmpty.setVisibility(View.GONE);
        audioEmptyImage.setVisibility(View.GONE);
        audioEmptyTv.setVisibility(View.GONE);

        rvHistory.setVisibility(View.GONE);
    }

    private void showSignInGroup() {
        groupSignIn.setVisibility(View.VISIBLE);
    }

    protected void setEmptyTexts(String signInInfo, String emptyInfo) {
        tvSignInInfo.setText(signInInfo);
        tvHistoryEmpty.setText(emptyInfo);
    }

    protected void updateEmptyState() {
        // An empty main list shows the empty state and also fetches recommendations into adapter2;
        // a non-empty list shows the history.
        if (adapter.getData().isEmpty()) {
            loadHistory();
            showHistoryEmpty();
        } else {
            showHistory();
        }
    }

    /**
     * 子类可重写，去除音频为空的结果
     */
    protected boolean isAudioEmpty() {
        // When true, loadHistory fetches nothing and showHistoryEmpty shows the audio image and
        // text instead of the general empty group.
        return false;
    }

    private void showHistoryEmpty() {
        Logger.debug("BaseHistoryFragment", "showHistoryEmpty: ");
        groupSignIn.setVisibility(View.GONE);
        // The two empty layouts exclude each other: either the audio image and text, or the
        // general group with its optional add button.
        boolean audioEmpty = isAudioEmpty();
        if (audioEmpty) {
            audioEmptyImage.setVisibility(View.VISIBLE);
            audioEmptyTv.setVisibility(View.VISIBLE);
        } else {
            groupEmpty.setVisibility(View.VISIBLE);
            llHistoryEmpty.setVisibility(View.VISIBLE);
            sbAdd.setVisibility(shouldShowAddButton() ? View.VISIBLE : View.GONE);
        }
        rvHistory.setVisibility(View.GONE);
    }

    private void showHistory() {
        Logger.debug("BaseHistoryFragment", "showHistory: ");
        groupSignIn.setVisibility(View.GONE);
        groupEmpty.setVisibility(View.GONE);
        llHistoryEmpty.setVisibility(View.GONE);

        audioEmptyImage.setVisibility(View.GONE);
        audioEmptyTv.setVisibility(View.GONE);
        rvHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the history for signed-in users; refreshData calls it on each refreshing visible pass
     * and on retry.
     */
    protected abstract void requestData2();

    /**
     * Used to build the first recommendation URL and in log lines.
     */
    protected abstract String getTabId();

    protected float getImageAspectRatio() {
        // Aspect ratio passed to each recommendation holder; subclasses may override it.
        return 1.882353f;
    }

    @Override
    protected boolean isHorizontal() {
        // False makes getFirstVisiblePosition and getLastVisiblePosition cast the layout manager
        // to GridLayoutManager.
        return false;
    }

    @Override
    protected GridLayoutManager createGridLayoutManager() {
        // A span count of 2 with horizontal orientation gives two rows that scroll sideways.
        GridLayoutManagerWrapper glm = new GridLayoutManagerWrapper(activity, 2);
        glm.setOrientation(GridLayoutManager.HORIZONTAL);
        return glm;
    }

    @Override
    protected LinearLayoutManager createLinearLayoutManager() {
        LinearLayoutManager llm = new LinearLayoutManagerWrapper(activity);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        return llm;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        int space = ScreenAdapter.scaleToDevice(40f);
        int space2 = ScreenAdapter.scaleToDevice(9f);
        // Uses the same scaled spacings of 40 and 9 design units and the same 2 as the grid's span
        // count.
        return new GridSpacesDecoration(GridLayoutManager.HORIZONTAL, space, space, 2, space2);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rvHistory;
    }

    protected void loadHistory() {
        // In audio-empty mode no recommendations are fetched.
        if (isAudioEmpty()) {
            return;
        }
        // A null next-page URL means the last page has already been loaded, so the adapter is told
        // that paging is finished.
        if (moreUrl == null) {
            adapter2.loadMoreEnd();
            return;
        }
        // Each call observes a new LiveData from the view model, tied to this fragment's
        // lifecycle, and its results go to onHistoryResponse.
        viewModel.loadFeed(moreUrl).observe(this, this::onHistoryResponse);
    }

    private void onHistoryResponse(Resource<BlockBean> resource) {
        if (resource == null) {
            return;
        }
        // Only a successful response with data changes the list; an error marks the load as
        // failed, and any other state is ignored.
        if (resource.isSuccess() && resource.data != null) {
            final BlockBean contentBlock = BlockBean.getContentBlock(resource.data);
            if (contentBlock != null) {
                // The feed's more link becomes the next page URL; without one, paging ends after
                // this page.
                if (contentBlock.meta != null && !TextUtils.isEmpty(contentBlock.meta.more)) {
                    moreUrl = contentBlock.meta.more;
                } else {
                    moreUrl = null;
                }

                if (CollectionUtils.isNotEmpty(contentBlock.blocks)) {
                    // Read before it is cleared so that this same response is still treated as the
                    // first page.
                    boolean isFirstPage = firstPage;
                    if (firstPage) {
                        firstPage = false;
                        adapter2.setEnableLoadMore(true);
                        if (!TextUtils.isEmpty(resource.data.id)) {
                            blockId = resource.data.id;
                        }
                        if (!TextUtils.isEmpty(resource.data.title)) {
                            blockTitle = resource.data.title;
                        }
                    }
                    // Only the first sub-block's items are used; the first page fills the list and
                    // later pages are appended.
                    List<ItemBean> newData = contentBlock.blocks.get(0).items;
                    if (isFirstPage) {
                        adapter2.replaceData(newData);
                    } else {
                        adapter2.addData(newData);
                    }
                }

                // For example, a page with a more link reports the load complete and the next load
                // continues; a page without one reports the end, and loadHistory then stops
                // fetching.
                if (moreUrl == null) {
                    adapter2.loadMoreEnd();
                } else {
                    adapter2.loadMoreComplete();
                }
            }
        } else if (resource.isError()) {
            adapter2.loadMoreFail();
        }
    }

    private void onLoadMore() {
        loadHistory();
    }

    private TextImageViewHolder createViewHolder(View itemView) {
        return new TextImageViewHolder<ItemBean>(itemView, getImageAspectRatio(), 106) {
            @Override
            public void bindData2(ItemBean o) {
                super.bindData2(o);
                // Items that are not free show the cover label.
                if (!o.isFree()) {
                    coverView.setLabelShow(true);
                }
            }

            @Override
            public void onViewAttached() {
                // Reports an exposure each time a holder is attached, with its position and the
                // block id and title from the first page; a position with no item is skipped.
                int pos = getAdapterPosition();
                ItemBean item = adapter2.getItem(pos);
                if (item == null) {
                    return;
                }
                StatReporter.reportItemExpose(getSourceType(), getPageName(),
                        pos, getDetailSource(), item,
                        blockId, blockTitle);
            }
        };
    }

    protected String getTip() {
        return "115.4.0.1.2963";
    }

    /**
     * 子类可以重写，添加按钮是否显示
     */
    protected boolean shouldShowAddButton() {
        return false;
    }

    /**
     * These three source tags go into the click, sign-in and exposure reports.
     */
    protected abstract String getEventSource();

    protected abstract String getSignInSource();

    protected abstract String getDetailSource();

    public String getSourceType(){
        return "4";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_history;
    }

    protected int getFirstVisiblePosition(RecyclerView rv) {
        // Both branches call the same method; the cast needs the list's layout manager to match
        // isHorizontal, a LinearLayoutManager when true and a GridLayoutManager when false.
        return isHorizontal()
                ? ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition()
                : ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    protected int getLastVisiblePosition(RecyclerView rv) {
        // Same cast rule as getFirstVisiblePosition.
        return isHorizontal()
                ? ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition()
                : ((GridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
    }
}
