/*
 * Shows the user's audio listening history as a grid, hiding any album whose mediaId is on the
 * audio blacklist. onViewCreated binds the activity-scoped MineModel and the BlackListModel
 * singleton and subscribes to blacklist changes. requestData2 observes fetchAudioHistories, and
 * onFetchResult marks the fetched beans as audio, filters them and diffs them into the adapter. A
 * tap opens the album detail and a long press adds the album to the blacklist. Later blacklist
 * emissions prune the displayed list through onAudioBeansUpdated and restore the history empty
 * texts once it is empty.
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
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.report.StatReporter;

public class AudioHistoryFragment extends BaseHistoryFragment<ViewedVideoBean, RichTextViewHolder<ViewedVideoBean>> {

    /**
     * Shared with the other fragments of the same activity through the activity-scoped provider;
     * it is assigned in onViewCreated before any fetch.
     */
    private MineModel mineModel;
    /**
     * Blacklist singleton, used both when filtering fetched history and when reacting to blacklist
     * updates.
     */
    private BlackListModel blackListModel3;

    public static AudioHistoryFragment newInstance() {
        return new AudioHistoryFragment();
    }

    @Override
    protected float getImageAspectRatio() {
        return 1;
    }

    @Override
    protected boolean isAudioEmpty() {
        return true;
    }

    @Override
    protected String getTabId() {
        return "mitu_my_history";
    }

    /**
     * Intentionally empty here: fetching happens in requestData2.
     */
    @Override
    protected void loadData() {
    }

    /**
     * The emitted beans are only null-checked; each displayed item is re-tested with containAudio
     * instead.
     */
    private void onAudioBeansUpdated(ViewedVideoBeans bean) {
        if (bean == null) {
            return;
        }

        // Iterator removal mutates the adapter's backing list directly, so that list must support
        // remove.
        Iterator<ViewedVideoBean> iterator1 = adapter.getData().iterator();
        while (iterator1.hasNext()) {
            ViewedVideoBean item = iterator1.next();
            if (blackListModel3.containAudio(item.mediaId)) {
                iterator1.remove();
            }
        }

        // Needed because the list was changed without going through the adapter's remove or diff
        // methods.
        adapter.notifyDataSetChanged();

        // Once every history entry is blacklisted, the page refreshes, re-dispatches visible
        // holders of both lists and restores the history empty texts.
        if (adapter.getData().size() == 0) {
            refreshData();
            adapter.dispatchVisibleHolders(recyclerView);
            adapter2.dispatchVisibleHolders(rvRecommend);
            setEmptyTexts(getString(R.string.mine_history_need_signin),
                    getString(R.string.mine_history_empty));
        }
    }

    /**
     * Runs after layout. If first and last visible positions cover the whole list, the footer is
     * disabled; otherwise load-more is enabled and marked as ended at once. Example: with 3 items
     * visible as 0 to 2 it is disabled; with 20 items visible as 0 to 9 it shows the end footer.
     */
    private void updateLoadMoreState() {
        int total = adapter.getData().size();
        int firstPos = getFirstVisiblePosition(recyclerView);
        int lastPos = getLastVisiblePosition(recyclerView);
        Logger.debug("HistoryFragment", "firstIndex: " + firstPos);
        Logger.debug("HistoryFragment", "lastIndex: " + lastPos);
        // Skips the update when either position is -1, since the layout has not placed any items
        // yet.
        if (firstPos != -1 && lastPos != -1) {
            if (firstPos == 0 && lastPos == total - 1) {
                Logger.debug("HistoryFragment", "Do not show foot view");
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * A null result is ignored. A success carrying data fills the list, loading only affects an
     * empty page, and everything else, including a success with null data, ends in Retry.
     */
    private void onFetchResult(ResultWrapper<ViewedVideoBeans> result) {
        if (result == null) {
            return;
        }

        if (result.isSuccess() && result.data != null) {
            Logger.debug("HistoryFragment", "loadData: success");
            setPageState(PageStateFrameLayout.PageState.Success);
            // Flags every fetched bean as audio before filtering, so the copied list below already
            // carries the flag.
            ViewedVideoBeans.setIsAudio(true, result.data.content); //设置是否为audio
            // Drops blacklisted entries from the response list in place, before it is diffed into
            // the adapter.
            Iterator<ViewedVideoBean> iterator1 = result.data.content.iterator();
            while (iterator1.hasNext()) {
                ViewedVideoBean item = iterator1.next();
                if (blackListModel3.containAudio(item.mediaId)) {
                    iterator1.remove();
                }
            }

            // A fresh copy is handed to the diff, so the adapter does not share the response's
            // list.
            List<ViewedVideoBean> newList = new ArrayList<>(result.data.content);
            // Identity and content are both judged by equals, so only replaced or unequal beans
            // are treated as changes.
            adapter.setNewDiffData(new BaseQuickDiffCallback<ViewedVideoBean>(newList) {
                @Override
                protected boolean areItemsTheSame(@NonNull ViewedVideoBean oldItem, @NonNull ViewedVideoBean newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                protected boolean areContentsTheSame(@NonNull ViewedVideoBean oldItem, @NonNull ViewedVideoBean newItem) {
                    return oldItem.equals(newItem);
                }
            });
            // Deferred through post until the diffed items are laid out, so visible positions are
            // accurate.
            recyclerView.post(this::updateLoadMoreState);
            updateEmptyState();
        } else if (result.isLoading()) {
            Logger.debug("HistoryFragment", "loadData: loading");

            // Shows the loading state only when both the history and recommendation lists are
            // empty.
            if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
                setPageState(PageStateFrameLayout.PageState.Loading);
            }
        } else {
            Logger.debug("HistoryFragment", "loadData: failed");
            setPageState(PageStateFrameLayout.PageState.Retry);
        }
    }

    @Override
    public String getPageName() {
        return "1";
    }

    @Override
    protected void requestData2() {
        // An empty page shows loading before the request; a page that already has content keeps
        // it.
        if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
            setPageState(PageStateFrameLayout.PageState.Loading);
        }
        // Each emission, whether loading, success or failure, is routed to onFetchResult while the
        // fragment is alive.
        mineModel.fetchAudioHistories().observe(this, result -> {
            onFetchResult(result);
        });
    }

    @Override
    protected void initAdapter(MultiItemQuickAdapter<ViewedVideoBean, RichTextViewHolder<ViewedVideoBean>> adapter) {
        adapter.addCreator(ViewedVideoBean.VIEW_TYPE, this::createViewHolder3, R.layout.item_ratio_layout);
        adapter.setOnItemClickListener(this::openDetail);
        // Long press consumes the event by returning true, so the click listener does not fire as
        // well.
        adapter.setOnItemLongClickListener(this::addToBlackList);
    }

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

    /**
     * Looks up the bean in the field adapter's data, ignoring the adapter argument, and then
     * reports the click with the same position.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        ViewedVideoBean item = this.adapter.getData().get(position);
        Router.getInstance().build("/vdetail")
                .checkCopyRight(true)
                .withString("mediaId", item.mediaId)
                .withInt("mediaType", 3)
                .navigation();

        StatReporter.reportItemClick(getSourceType(), getPageName(), position,
                getEventSource(), "", "", item.mediaId, item.mediaName, "album");
    }

    /**
     * Only adds the album to the blacklist; removing it from this list is left to the blacklist
     * observer.
     */
    private boolean addToBlackList(BaseQuickAdapter adapter, View view, int position) {
        ViewedVideoBean item = this.adapter.getData().get(position);
        BlackListHelper.addBlackList(item.mediaId, item.mediaName, activity, true);
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Restores the history empty texts each time the page is shown.
        setEmptyTexts(getString(R.string.mine_history_need_signin), getString(R.string.mine_history_empty));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede any requestData2 call, which dereferences mineModel.
        mineModel = new ViewModelProvider(activity).get(MineModel.class);
        blackListModel3 = BlackListModel.getInstance();
        observeBlackList();

        setUseScrollOffset(true);
    }

    private void observeBlackList() {
        blackListModel3.getAudioLiveData().observe(getViewLifecycleOwner(), beans -> onAudioBeansUpdated(beans));
    }

    /**
     * Builds square-image cards, because getImageAspectRatio returns 1, and reports exposure using
     * this page's detail source.
     */
    private RichTextViewHolder createViewHolder3(View view) {
        return new RichTextViewHolder<ViewedVideoBean>(view, 106, getImageAspectRatio()) {
            @Override
            public void bindData(ViewedVideoBean feed) {
                posterView.setImageUrl(feed.postUrl);
                posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                titleView.setText(feed.mediaName);
                // Free albums hide the pay tag; all other albums show it.
                if (feed.isFree) {
                    payTagView.setVisibility(View.GONE);
                } else {
                    payTagView.setVisibility(View.VISIBLE);
                }

                // A zero chapter count hides the label but keeps its space, so card layouts line
                // up.
                if (feed.chapterCount == 0) {
                    countLabelView.setVisibility(View.INVISIBLE);
                } else {
                    countLabelView.setVisibility(View.VISIBLE);
                    countLabelView.setText(context.getString(R.string.audio_label, feed.chapterCount));
                }
            }

            @Override
            public void onExposure() {
                // getItem returns null for a position outside the data, such as an item being
                // removed, and that case reports no exposure.
                int index = getAdapterPosition();
                ViewedVideoBean item = adapter.getItem(index);
                if (item == null) {
                    return;
                }

                StatReporter.reportItemExposure(getSourceType(), getPageName(), index,
                        getDetailSource(), "", "",
                        item.mediaId, item.mediaName);
            }
        };
    }
}
