/*
 * Shows the user's video playlist in adapter and, when the server answers with playlist id "0", a
 * recommendation list in adapter2 in its place. requestData2 queues one LoadPlayListRunnable per
 * page request, and scheduleNextLoad hands them out one at a time: a pool thread takes the next
 * task and posts it to the main executor, and every result callback calls scheduleNextLoad again,
 * so a page is fetched only after the previous one finished. Results are stripped of incomplete
 * and blacklisted items, merged into adapter, cached in mineModel.aCache, and the load-more footer
 * is set from the page size. The blacklist LiveData prunes shown items, and the add button copies
 * every recommendation into the playlist.
 */
package com.xiaomi.children.mine.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.beans.IconBean;
import com.xiaomi.businesslib.beans.ImagesBean;
import com.xiaomi.businesslib.beans.ItemBean;
import com.xiaomi.businesslib.beans.ViewedVideoBeans;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.viewholder.RichTextViewHolder;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.guardian.model.BlackListModel;
import com.xiaomi.children.mine.bean.AddPlayListBean;
import com.xiaomi.children.mine.bean.PlayListBean;
import com.xiaomi.children.mine.bean.VideoBeans;
import com.xiaomi.children.mine.model.MineModel;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ThreadUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import app.core.CollectionUtils;
import util.functional.Optional;
import params.TrackParamsBuilder;
import app.report.StatReporter;

public class VideoPlayListFragment extends BaseHistoryFragment<PlayListBean, RichTextViewHolder<PlayListBean>> {
    private MineModel mineModel;
    private BlackListModel blackListModel;
    /**
     * Non-null while a chain of queued loads is running; scheduleNextLoad sets it back to null
     * once the queue is empty, and requestData2 reads that null to decide whether it must start a
     * new chain.
     */
    private volatile Executor executor;

    // Page requests are queued and run one after another
    private LinkedBlockingQueue<LoadPlayListRunnable> loadTaskQueue = new LinkedBlockingQueue<>();

    @Override
    protected String getEventSource() {
        return "2984";
    }

    @Override
    public String getPageName() {
        return "3";
    }

    @Override
    protected String getSignInSource() {
        return "2987";
    }

    @Override
    protected String getDetailSource() {
        return "2788";
    }

    public static VideoPlayListFragment newInstance() {
        return new VideoPlayListFragment();
    }

    /**
     * Starts the add first, then reports the click with the button's current label as the element
     * name.
     */
    private void onAddClick(View view) {
        addAllToPlayList();
        StatReporter.reportClick(getSourceType(), getPageName(), 1, "2983", "", "", "", sbAdd.getText().toString());
    }

    /**
     * Sends an exposure report each time the base class asks, and returns true so the add button
     * is always shown.
     */
    @Override
    protected boolean shouldShowAddButton() {
        StatReporter.reportExpose(getSourceType(), getPageName(), 1, "3019", "", "", "", sbAdd.getText().toString(), "btn");
        return true;
    }


    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Clicks on recommendation items run on the serial executor; items without stat are
        // ignored because the route takes stat.id as the media id, with a fixed playlist id of 1.
        adapter2.setOnItemClickListener((adapter, view, position) -> ThreadUtils.executeSerial(() -> {
            ItemBean bean = adapter2.getData().get(position);
            if (bean.stat == null) {
                return;
            }
            Router.getInstance().build("/vdetail").withString("mediaId", bean.stat.id)
                    .withLong("playListId", 1L)
                    .navigation();
            StatReporter.reportItemClick(getSourceType(), getPageName(), position, getEventSource(), bean);
        }));
    }

    @Override
    protected void initAdapter(MultiItemQuickAdapter<PlayListBean, RichTextViewHolder<PlayListBean>> adapter) {
        adapter.addCreator(PlayListBean.VIEW_TYPE, this::createViewHolder, R.layout.item_ratio_layout);
        // Playlist clicks also go through the serial executor so they are ordered with the cache
        // writes made there.
        adapter.setOnItemClickListener((adapterV, view, position) -> ThreadUtils.executeSerial(() -> onPlayListItemClick(position)));
    }

    private void saveCache(List<PlayListBean> list) {
        // The cast needs a Serializable list; the callers here pass an ArrayList, which is one.
        mineModel.aCache.put("mine_model_playlist", (Serializable) list);
    }

    @Override
    public void onSupportVisible() {
        // The page counter is reset before the superclass runs, so any request made during that
        // call is queued for page 0.
        loadedPageCount = 0;
        super.onSupportVisible();
        setEmptyTexts(getString(R.string.mine_play_list_need_signin), getString(R.string.mine_play_list_empty));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending page requests are dropped with the view, so no queued task observes data for
        // views that are gone; a task already running still calls scheduleNextLoad, which then
        // finds the queue empty and clears executor.
        loadTaskQueue.clear();
    }

    /**
     * Does nothing here; this fragment's data arrives through loadData and requestData2.
     */
    @Override
    protected void loadHistory() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the same MineModel and its cache are shared with other
        // fragments of that activity.
        mineModel = new ViewModelProvider(activity).get(MineModel.class);
        blackListModel = BlackListModel.getInstance();
        sbAdd.setOnClickListener(this::onAddClick);
        observeBlacklist();
        setUseScrollOffset(true);
    }

    private void observeBlacklist() {
        // Bound to the view lifecycle, so the observer stops at onDestroyView and is added again
        // with the next view.
        blackListModel.getVideoLiveData().observe(getViewLifecycleOwner(), this::removeBlacklistedVideos);
    }

    /**
     * The emitted value only serves as a trigger; each shown item is checked by its mi against
     * blackListModel and removed from the adapter's own list, and the whole list is then redrawn.
     * If nothing is left, data is requested again, visible holders of both lists are re-dispatched
     * and the empty texts are set again.
     */
    private void removeBlacklistedVideos(ViewedVideoBeans history) {
        if (history == null) {
            return;
        }
        Iterator<PlayListBean> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            PlayListBean bean = iterator.next();
            if (blackListModel.containVideo(bean.mi)) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        if (adapter.getData().size() == 0) {
            refreshData();
            adapter.dispatchVisibleHolders(recyclerView);
            adapter2.dispatchVisibleHolders(rvRecommend);
            setEmptyTexts(getString(R.string.mine_play_list_need_signin), getString(R.string.mine_play_list_empty));
        }
    }

    @Override
    protected String getTabId() {
        return "mitu_my_playlist";
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    /**
     * Queues a task for the current loadedPageCount and starts the chain only when none is
     * running; put on this unbounded queue never has to wait for space.
     */
    @Override
    protected void requestData2() {
        try {
            loadTaskQueue.put(new LoadPlayListRunnable(loadedPageCount));
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.logThrowable("PlayListFragment", "loadDataSignIn: ", e);
        }
        if (executor == null) {
            scheduleNextLoad();
        }
    }

    /**
     * Example: pages 0 and 1 are queued; the first call runs page 0, its onSuccess calls this
     * again and page 1 runs, and after page 1 the queue is empty, so executor becomes null and the
     * next requestData2 starts a fresh chain.
     */
    private void scheduleNextLoad() {
        if (loadTaskQueue.isEmpty()) {
            executor = null;
        } else {
            if (executor == null) {
                executor = app.core.ThreadUtils.getCachePool();
            }
            executor.execute(() -> runNextLoadTask());
        }
    }

    @Override
    protected void showLoading() {
        // Posted to the main executor because it changes the page state view and may be called
        // from another thread.
        app.core.ThreadUtils.getMainExecutor().execute(() -> showLoadingIfEmpty());
    }

    /**
     * Runs on a pool thread because take waits until a task is present; the task itself is posted
     * to the main thread since LiveData.observe must be called there.
     */
    private void runNextLoadTask() {
        try {
            LoadPlayListRunnable runnable = loadTaskQueue.take();
            app.core.ThreadUtils.getMainExecutor().execute(runnable);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.logThrowable("PlayListFragment", "nextPlayListTask: ", e);
        }
    }

    /**
     * Holds the page number fixed when it was queued, so later changes to loadedPageCount do not
     * change which page it fetches.
     */
    private class LoadPlayListRunnable implements Runnable {
        private int page;

        LoadPlayListRunnable(int pageNo) {
            page = pageNo;
        }

        @Override
        public void run() {
            // Observes with the fragment as owner, and each callback ends in scheduleNextLoad so
            // the queue keeps draining.
            mineModel.fetchPlayListVideos(page).observe(VideoPlayListFragment.this, new FeedObserver<VideoBeans>() {
                @Override
                protected boolean configLoadMore() {
                    return false;
                }

                @Override
                protected boolean loadDataOver(VideoBeans data) {
                    return data.listItemModels.isEmpty();
                }

                @Override
                protected void onSuccess(VideoBeans videoBeans) {
                    Logger.debug("PlayListFragment", "loadData: success");
                    int receivedCount = videoBeans.listItemModels.size();
                    List<PlayListBean> validListItemModels = new ArrayList<>();
                    for (PlayListBean item : videoBeans.listItemModels) {
                        // Items without mediaInfo or mediaCiInfo are dropped because binding reads
                        // mediaCiInfo and a click reads mediaInfo.hasCopyRight.
                        if (item.mediaInfo != null && item.mediaCiInfo != null) {
                            validListItemModels.add(item);
                        }
                    }
                    videoBeans.listItemModels = validListItemModels;
                    // A playlist id of "0" fills the recommendation list instead of the playlist
                    if ("0".equals(videoBeans.playlistId)) {
                        // The page counter is reset and the playlist cleared, so only the
                        // recommendations are shown.
                        loadedPageCount = 0;
                        adapter.clearData();
                        showRecommendItems(videoBeans.listItemModels);
                    } else {
                        // Blacklisted videos are removed only on the playlist path; the
                        // recommendation path above does not filter them.
                        Iterator<PlayListBean> iterator = videoBeans.listItemModels.iterator();
                        while (iterator.hasNext()) {
                            PlayListBean bean = iterator.next();
                            if (blackListModel.containVideo(bean.mi)) {
                                iterator.remove();
                            }
                        }

                        // Page 0 replaces the list through a diff where both checks use equals;
                        // later pages are appended to what is shown.
                        if (page == 0) {
                            ArrayList<PlayListBean> newData = new ArrayList<>(videoBeans.listItemModels);
                            adapter.setNewDiffData(new BaseQuickDiffCallback<PlayListBean>(newData) {
                                @Override
                                protected boolean areItemsTheSame(@NonNull PlayListBean oldItem, @NonNull PlayListBean newItem) {
                                    return oldItem.equals(newItem);
                                }

                                @Override
                                protected boolean areContentsTheSame(@NonNull PlayListBean oldItem, @NonNull PlayListBean newItem) {
                                    return oldItem.equals(newItem);
                                }
                            });
                        } else {
                            adapter.addData(videoBeans.listItemModels);
                        }

                        // The adapter's list is copied on the main thread so the serial cache
                        // write does not see later changes to it.
                        ArrayList<PlayListBean> cacheData = new ArrayList<>(adapter.getData());
                        ThreadUtils.executeSerial(() -> mineModel.aCache.put("mine_model_playlist", cacheData));
                        // The size is counted before invalid and blacklisted items were removed. A
                        // full page of 50 with one blocked video still counts as 50 and is not
                        // treated as the last page.
                        if (receivedCount == 50) {
                            adapter.setEnableLoadMore(true);
                        } else if (receivedCount < 50) {
                            recyclerView.post(() -> {
                                int dataCount = adapter.getData().size();
                                int firstIndex = getFirstVisiblePosition(recyclerView);
                                int lastIndex = getLastVisiblePosition(recyclerView);
                                Logger.debug("PlayListFragment", "firstIndex: " + firstIndex);
                                Logger.debug("PlayListFragment", "lastIndex: " + lastIndex);
                                // A position of -1 means nothing is laid out yet, so the footer
                                // state is left as it is.
                                if (firstIndex == -1 || lastIndex == -1) {
                                    return;
                                }
                                int footerCount = adapter.getFooterLayoutCount();
                                // Everything fits on one screen, so no "no more" footer is shown.
                                // Example: 12 entries with 1 footer, shown from 0 to 12, hides it.
                                if (firstIndex == 0 && lastIndex == dataCount - 1 + footerCount) {
                                    Logger.debug("PlayListFragment", "Do not show foot view");
                                    adapter.setEnableLoadMore(false);
                                } else {
                                    // The list is longer than the screen, so the "no more" footer
                                    // is shown at its end.
                                    adapter.setEnableLoadMore(true);
                                    adapter.loadMoreEnd();
                                }
                            });
                        } else {
                            // More than 50 items is only logged; the load-more state stays
                            // unchanged.
                            Logger.error("PlayListFragment", "Request pageSize overflow: ");
                        }
                    }
                    // Runs for both branches, so the empty view reflects the playlist or
                    // recommendation result.
                    updateEmptyState();

                    scheduleNextLoad();
                }

                @Override
                protected void onFail() {
                    // Failure and empty results also move on to the next queued page, so one bad
                    // response does not stall the queue.
                    scheduleNextLoad();
                }

                @Override
                protected void onEmptyData() {
                    scheduleNextLoad();
                }
            });
        }
    }

    private void showLoadingIfEmpty() {
        // The loading state is shown only when both lists are empty, so a refresh does not cover
        // content already shown.
        if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
            setPageState(PageStateFrameLayout.PageState.Loading);
        }
    }

    private void showRecommendItems(List<PlayListBean> list) {
        // The raw list is cached before conversion, including items skipped below for lacking a
        // poster.
        ThreadUtils.executeSerial(() -> saveCache(list));

        List<ItemBean> datas = new ArrayList<>();
        for (PlayListBean item : list) {
            if (item.mediaCiInfo.posterUrl == null) {
                continue;
            }
            ItemBean itemBean = new ItemBean();
            ImagesBean images = new ImagesBean();
            IconBean icon = new IconBean();
            ItemBean.StatBean stat = new ItemBean.StatBean();
            itemBean.parentBlockId = "";
            itemBean.parentTitle = "";
            itemBean.title = item.mediaCiInfo.mediaName;
            icon.url = item.mediaCiInfo.posterUrl.url;
            images.poster = icon;
            itemBean.images = images;
            // desc carries the mi and content_desc the ci; addAllToPlayList reads them back,
            // parsing desc into a long, so mi must be numeric.
            itemBean.desc = String.valueOf(item.mi);
            stat.id = item.mi;
            stat.tp = "album";
            itemBean.stat = stat;
            itemBean.content_desc = String.valueOf(item.ci);
            datas.add(itemBean);
        }

        // Load-more is enabled and then ended at once, so the recommendation list shows its end
        // footer and asks for no further pages.
        adapter2.setEnableLoadMore(true);
        ArrayList<ItemBean> newData = new ArrayList<>(datas);
        adapter2.setNewDiffData(new BaseQuickDiffCallback<ItemBean>(newData) {
            @Override
            protected boolean areItemsTheSame(@NonNull ItemBean oldItem, @NonNull ItemBean newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            protected boolean areContentsTheSame(@NonNull ItemBean oldItem, @NonNull ItemBean newItem) {
                return oldItem.equals(newItem);
            }
        });
        adapter2.loadMoreEnd();
    }

    private RichTextViewHolder createViewHolder(View itemView) {
        return new RichTextViewHolder<PlayListBean>(itemView, 106, 1.882353F) {
            @Override
            public void onExposure() {
                // The item is looked up by adapter position; getItemOrNull gives null for a
                // position outside the data, and then nothing is reported.
                int position = getAdapterPosition();
                PlayListBean bean = VideoPlayListFragment.this.adapter.getItemOrNull(position);
                if (bean == null) {
                    return;
                }
                StatReporter.reportVideoExpose(getSourceType(), getPageName(), position, getDetailSource(), "", "", bean.mi,
                        Optional.of(bean).map(b -> mediaCiInfoOf(b)).map(it -> videoNameOf(it)).orElse(""));
            }

            @Override
            public void bindData(PlayListBean video) {
                PlayListBean.MediaCiInfo info = video.mediaCiInfo;
                if (info.posterUrl != null) {
                    posterView.setImageUrl(info.posterUrl.url);
                }
                titleView.setText(info.videoName);
                // A fee of 0 hides the fee tag; any other value shows it.
                if (info.fee == 0) {
                    feeTagView.setVisibility(View.GONE);
                } else {
                    feeTagView.setVisibility(View.VISIBLE);
                }
            }

            private PlayListBean.MediaCiInfo mediaCiInfoOf(PlayListBean b) {
                return b.mediaCiInfo;
            }

            private String videoNameOf(PlayListBean.MediaCiInfo it) {
                return it.videoName;
            }
        };
    }

    private void onPlayListItemClick(int position) {
        PlayListBean bean = adapter.getData().get(position);
        // The route gets loadedPageCount minus one as the index; with loadedPageCount 2 it gets 1,
        // and the log prints that value as page.
        int index = loadedPageCount - 1;
        Router.Builder builder = Router.getInstance().build("/vdetail")
                .checkCopyRight(bean.mediaInfo.hasCopyRight)
                .withString("mediaId", bean.mi)
                .withString("ci", bean.ci)
                .withLong("playListId", 1L)
                .withInt("index", index);
        Logger.debugFormat("PlayListFragment", "PlayList click: mi=%s, ci=%s, page=%d", bean.mi, bean.ci, index);
        builder.navigation();
        StatReporter.reportVideoClick(getSourceType(), getPageName(), position, getEventSource(),
                "", "", bean.mi,
                Optional.of(bean).map(b -> getMediaCiInfo(b)).map(it -> getVideoName(it)).orElse(""),
                "album");
    }

    private static PlayListBean.MediaCiInfo getMediaCiInfo(PlayListBean b) {
        return b.mediaCiInfo;
    }

    private static String getVideoName(PlayListBean.MediaCiInfo it) {
        return it.videoName;
    }

    /**
     * Builds one request bean per recommended item, each stamped with the current time; with no
     * recommendations nothing is sent.
     */
    private void addAllToPlayList() {
        if (CollectionUtils.isNotEmpty(adapter2.getData())) {
            List<AddPlayListBean> list = new ArrayList<>();
            for (ItemBean item : adapter2.getData()) {
                AddPlayListBean bean = new AddPlayListBean();
                bean.mediaId = Long.parseLong(item.desc);
                bean.mediaName = item.title;
                bean.cid = item.content_desc;
                bean.timestamp = System.currentTimeMillis();
                list.add(bean);
            }
            mineModel.addPlayListVideos(list, 0).observe(this, resource -> {
                onAddPlayListResult(list, resource);
            });
        }
    }

    private void onAddPlayListResult(List<AddPlayListBean> list, Resource resource) {
        // A null resource is ignored; a resource that is neither success nor error shows nothing
        // either.
        if (resource == null) {
            return;
        }
        if (resource.isSuccess()) {
            // On success the page counter is reset and the list refreshed, so the added videos
            // appear from page 0.
            loadedPageCount = 0;
            refreshData();
            ToastUtils.showToastResId(R.string.mine_add_play_list_success);
            // One playlist "add" event is tracked for each video that was sent.
            for (AddPlayListBean b : list) {
                new TrackParamsBuilder()
                        .putTip(StatReporter.buildTip("0", "0", "0", "3943"))
                        .putState("add")
                        .putElementId(String.valueOf(b.mediaId))
                        .putElementName(b.mediaName)
                        .putElementType("album")
                        .trackEvent("playlist");
            }
        } else if (resource.isError()) {
            ToastUtils.showToastResId(R.string.mine_add_play_list_failed);
        }
    }
}
