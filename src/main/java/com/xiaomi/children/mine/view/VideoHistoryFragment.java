/*
 * Shows the user's watched-video history in a list and drops any video whose mediaId the shared
 * blacklist model contains. requestData2 observes the history LiveData from MineModel and sends
 * each Resource to handleHistoryResult. That method sets the page state, filters the list, diffs
 * it into the adapter and then posts a footer check. A second observer, registered in
 * onViewCreated, filters the rows already shown each time the blacklist LiveData emits. Both model
 * fields are assigned in onViewCreated and stay null before then.
 */
package com.xiaomi.children.mine.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.beans.ViewedVideoBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.viewholder.RichTextViewHolder;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListHelper;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.library.utils.Logger;
import app.report.StatReporter;

import java.util.ArrayList;
import java.util.Iterator;

public class VideoHistoryFragment extends BaseHistoryFragment<ViewedVideoBean, RichTextViewHolder<ViewedVideoBean>> {
    /**
     * Taken from the activity's ViewModelProvider, so one instance is shared by every fragment of
     * the host activity rather than owned by this fragment.
     */
    private MineModel mineModel;
    private BlackListModel blackListModel;

    /**
     * The emitted value is only checked for null. Each row is tested against blackListModel, so a
     * row goes if the model holds its mediaId at any point, not just in this emission.
     */
    private void filterBlackListedVideos(ViewedVideoBeans videoBeans) {
        if (videoBeans == null) {
            return;
        }

        // Iterator.remove deletes rows from the adapter's live list while it is being walked,
        // which a for-each loop with list.remove would reject.
        Iterator<ViewedVideoBean> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            ViewedVideoBean it = iterator.next();
            if (blackListModel.containVideo(it.mediaId)) {
                iterator.remove();
            }
        }

        adapter.notifyDataSetChanged();

        // Once every row has been filtered out, data is requested again, visible holders in both
        // lists are dispatched once more, and the empty-page texts are reset.
        if (adapter.getData().size() == 0) {
            refreshData();
            adapter.dispatchVisibleHolders(recyclerView);
            adapter2.dispatchVisibleHolders(rvRecommend);
            setEmptyTexts(getString(com.xiaomi.talvorix.R.string.mine_history_need_signin),
                    getString(com.xiaomi.talvorix.R.string.mine_history_empty));
        }
    }

    /**
     * Turns the footer off when every row fits on screen. For example, with 5 rows and visible
     * range 0 to 4 the footer is disabled. With range 0 to 3 it is enabled and marked as ended, so
     * no further page is requested.
     */
    private void updateLoadMoreState() {
        int total = adapter.getData().size();
        int firstIndex = getFirstVisiblePosition(recyclerView);
        int lastIndex = getLastVisiblePosition(recyclerView);
        Logger.debug("HistoryFragment", "firstIndex: " + firstIndex);
        Logger.debug("HistoryFragment", "lastIndex: " + lastIndex);
        // A -1 from either lookup means no visible position is known yet, so the footer keeps its
        // current state.
        if (firstIndex == -1 || lastIndex == -1) {
            return;
        }

        // 显示/隐藏加载更多
        if (firstIndex == 0 && lastIndex == total - 1) {
            Logger.debug("HistoryFragment", "Do not show foot view");
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreEnd();
        }
    }

    private void handleHistoryResult(Resource<ViewedVideoBeans> videoBeansResource) {
        if (videoBeansResource == null) {
            return;
        }

        if (videoBeansResource.isSuccess() && videoBeansResource.data != null) {
            Logger.debug("HistoryFragment", "loadData: success");
            setPageState(PageStateFrameLayout.PageState.Success);
            // Filtering removes entries from the resource's own content list, not a copy, so later
            // readers of that Resource see the shortened list.
            Iterator<ViewedVideoBean> iterator = videoBeansResource.data.content.iterator();
            while (iterator.hasNext()) {
                ViewedVideoBean it = iterator.next();
                if (blackListModel.containVideo(it.mediaId)) {
                    iterator.remove();
                }
            }
            ArrayList<ViewedVideoBean> dates = new ArrayList<>(videoBeansResource.data.content);
            // Both checks use equals, so a bean whose fields changed counts as a different item
            // and is removed and re-inserted rather than updated in place.
            BaseQuickDiffCallback<ViewedVideoBean> diffCallback = new BaseQuickDiffCallback<ViewedVideoBean>(dates) {
                @Override
                protected boolean areItemsTheSame(@NonNull ViewedVideoBean oldItem, @NonNull ViewedVideoBean newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                protected boolean areContentsTheSame(@NonNull ViewedVideoBean oldItem, @NonNull ViewedVideoBean newItem) {
                    return oldItem.equals(newItem);
                }
            };
            adapter.setNewDiffData(diffCallback);
            // Posted so the visible positions are read after the RecyclerView lays out the new
            // data; reading them at once would see the old layout.
            recyclerView.post(this::updateLoadMoreState);
            updateEmptyState();
        } else if (videoBeansResource.isLoading()) {
            Logger.debug("HistoryFragment", "loadData: loading");
            // The loading state replaces the page only when both lists are empty, so a refresh
            // does not blank rows already on screen.
            if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
                setPageState(PageStateFrameLayout.PageState.Loading);
            }
        } else {
            Logger.debug("HistoryFragment", "loadData: failed");
            setPageState(PageStateFrameLayout.PageState.Retry);
        }
    }

    /**
     * The parameter named adapter hides the field, so this.adapter is used to look up the row. The
     * click is reported with the same position after navigation starts.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewedVideoBean viewedPaidAudioBean = this.adapter.getData().get(position);
        Router.getInstance().build("/vdetail")
                .checkCopyRight(viewedPaidAudioBean.hasCopyRight)
                .withString("mediaId", viewedPaidAudioBean.mediaId).navigation();
        StatReporter.reportClick(getSourceType(), getPageName(), position, getEventSource(), "",
                "", viewedPaidAudioBean.mediaId, viewedPaidAudioBean.mediaName, "album");
    }

    /**
     * Returning true marks the long press as handled, so Android does not also deliver a click for
     * it.
     */
    private boolean onHistoryItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ViewedVideoBean it = this.adapter.getData().get(position);
        BlackListHelper.addBlackList(it.mediaId, it.mediaName, activity, false);
        return true;
    }

    /**
     * Each call adds another observer with this fragment as lifecycle owner to the LiveData that
     * fetchVideoHistories returns.
     */
    @Override
    protected void requestData2() {
        if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
            setPageState(PageStateFrameLayout.PageState.Loading);
        }
        mineModel.fetchVideoHistories()
                .observe(this, videoBeansResource -> handleHistoryResult(videoBeansResource));
    }

    @Override
    protected String getTabId() {
        return "mitu_my_history";
    }

    @Override
    protected void initAdapter(MultiItemQuickAdapter<ViewedVideoBean, RichTextViewHolder<ViewedVideoBean>> adapter) {
        adapter.addCreator(ViewedVideoBean.VIEW_TYPE, this::createVideoViewHolder, com.xiaomi.talvorix.R.layout.item_ratio_layout);
        adapter.setOnItemClickListener((adapter1, view, position) -> onHistoryItemClick(adapter1, view, position));
        adapter.setOnItemLongClickListener((adapter1, view, position) -> onHistoryItemLongClick(adapter1, view, position));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setEmptyTexts(getString(com.xiaomi.talvorix.R.string.mine_history_need_signin),
                getString(com.xiaomi.talvorix.R.string.mine_history_empty));
    }

    /**
     * Left empty because all loading goes through requestData2.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mineModel = new ViewModelProvider(activity).get(MineModel.class);
        blackListModel = BlackListModel.getInstance();
        observeBlackList();
        setUseScrollOffset(true);
    }

    /**
     * Bound to the view lifecycle, so the observer is removed when the view is destroyed and
     * registered again on the next onViewCreated.
     */
    private void observeBlackList() {
        blackListModel.getVideoLiveData().observe(getViewLifecycleOwner(),
                videoBeans -> filterBlackListedVideos(videoBeans));
    }

    private RichTextViewHolder<ViewedVideoBean> createVideoViewHolder(View view) {
        return new RichTextViewHolder<ViewedVideoBean>(view, 106, 1.882353F) {
            @Override
            public void onExposure() {
                // getAdapterPosition can return a position with no item, such as after the holder
                // has been detached. getItemOrNull then gives null and no exposure is reported.
                int position = getAdapterPosition();
                ViewedVideoBean data = VideoHistoryFragment.this.adapter.getItemOrNull(position);
                if (data == null) return;

                StatReporter.reportExposure(VideoHistoryFragment.this.getSourceType(),
                        VideoHistoryFragment.this.getPageName(), position,
                        VideoHistoryFragment.this.getDetailSource(),
                        "", "", data.mediaId, data.mediaName);
            }

            @Override
            public void bindData(ViewedVideoBean data) {
                coverView.setImageUrl(data.xpostUrl);
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                titleView.setText(data.mediaName);
                progressBar.setVisibility(View.VISIBLE);
                // The fraction is scaled to the bar's maximum. With percent 0.25 and max 100 this
                // sets 25, and because the cast truncates, 0.999 gives 99.
                progressBar.setProgress((int) (data.percent * progressBar.getMax()));

                // The pay tag appears only for videos not marked free.
                if (data.isFree) {
                    payTagView.setVisibility(View.GONE);
                } else {
                    payTagView.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    public static VideoHistoryFragment newInstance() {
        return new VideoHistoryFragment();
    }

    /**
     * This fixed value is used as the page name in both the click report and the exposure report.
     */
    @Override
    public String getPageName() {
        return "1";
    }

    /**
     * Sent as the event source in the click report. getDetailSource fills the same argument in the
     * exposure report.
     */
    @Override
    protected String getEventSource() {
        return "2981";
    }

    @Override
    protected String getSignInSource() {
        return "2985";
    }

    @Override
    protected String getDetailSource() {
        return "2786";
    }
}
