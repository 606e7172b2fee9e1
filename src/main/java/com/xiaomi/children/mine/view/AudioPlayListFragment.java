/*
 * Shows the signed-in user's audio play list in one grid and recommended audio items in a second
 * list, loading the play list page by page and removing entries on the audio block list. Each page
 * request becomes a LoadPlayListRunnable placed on taskQueue. A pooled thread takes the tasks one
 * at a time and hands each to the main executor. Each runnable's LiveData callback starts the next
 * round, so page loads finish in the order they were queued. Block-list changes, the add button
 * and successful adds reset paging and reload from page 0. Clicks open the detail route and report
 * statistics.
 */
package com.xiaomi.children.mine.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.fenrerex.tvhome.PageStateFrameLayout;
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

import app.core.CollectionUtils;
import app.report.StatReporter;
import params.TrackParamsBuilder;
import util.functional.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioPlayListFragment extends BaseHistoryFragment<PlayListBean, RichTextViewHolder<PlayListBean>> {

    private MineModel mineModel;
    private BlackListModel blackListModel4;
    /**
     * Pending page loads. Each entry holds the page number captured when it was queued, so later
     * changes to loadedPageCount do not affect it.
     */
    private LinkedBlockingQueue<LoadPlayListRunnable> taskQueue = new LinkedBlockingQueue<>();

    /**
     * Non-null while a load loop is running, and null once the loop finds the queue empty. It is
     * volatile because it is written from the main thread and read from whichever thread calls
     * enqueueLoadTask.
     */
    private volatile Executor executor;


    @Override
    protected void setupListeners() {
        super.setupListeners();

        // Items in the recommendation list go through onAudioItemClick. Items in the play list are
        // wired in initAdapter.
        adapter2.setOnItemClickListener(this::onAudioItemClick);
    }

    private void onPlayListItemClick(int position) {
        PlayListBean bean = adapter.getData().get(position);

        // loadedPageCount counts the pages loaded so far, so subtracting one gives the zero-based
        // index of the last page. For example, after two pages the detail screen receives index 1.
        int pageIndex = loadedPageCount - 1;
        Router.Builder args = Router.getInstance().build("/vdetail")
                .checkCopyRight(true)
                .withString("mediaId", bean.mi)
                .withString("ci", bean.ci)
                .withLong("playListId", 2)
                .withInt("mediaType", 3)
                .withInt("index", pageIndex);
        Logger.debugFormat("PlayListFragment", "PlayList click: mi=%s, ci=%s, page=%d", bean.mi, bean.ci, pageIndex);
        args.navigation();

        StatReporter.reportMediaClick(getSourceType(),
                getPageName(),
                position,
                getEventSource(),
                "",
                "",
                bean.mi,
                Optional.of(bean)
                        .map(item -> item.mediaCiInfo)
                        .map(info -> info.videoName)
                        .orElse(""),
                "album"
        );

    }

    private void onAudioItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter and view arguments are dropped. Only the position is passed to the serial
        // executor.
        ThreadUtils.executeSerial(() -> onAudioItemClick(position));
    }

    private void onAudioItemClick(int position) {
        ItemBean bean = adapter2.getData().get(position);
        // Recommendation items without stat data have no media id to open, so the click does
        // nothing.
        if (bean.stat == null) {
            return;
        }
        Router.getInstance().build("/vdetail")
                .withString("mediaId", bean.stat.id)
                .withLong("playListId", 2)
                .withInt("mediaType", 3)
                .navigation();

        StatReporter.reportRecommendClick(
                getSourceType(),
                getPageName(),
                position,
                getEventSource(),
                bean
        );
    }


    @Override
    protected String getTabId() {
        return "mitu_my_playlist";
    }

    @Override
    protected float getImageAspectRatio() {
        return 1.0F;
    }

    @Override
    protected boolean isAudioEmpty() {
        return true;
    }

    @Override
    protected String getSignInSource() {
        return "2987";
    }

    @Override
    protected boolean shouldShowAddButton() {
        // Reports an exposure of the add button on every call, and always allows the button to be
        // shown.
        StatReporter.reportButtonExposure(getSourceType(),
                getPageName(),
                1,
                "3019",
                "",
                "",
                "",
                sbAdd.getText().toString(),
                "btn");
        return true;
    }

    protected void setEventSource() {
        return;
    }

    @Override
    public String getPageName() {
        return "3";
    }


    @Override
    protected String getEventSource() {
        return "2984";
    }

    @Override
    protected String getDetailSource() {
        return "2788";
    }

    @Override
    protected void initAdapter(MultiItemQuickAdapter<PlayListBean, RichTextViewHolder<PlayListBean>> adapter) {
        // Play list rows use the custom holder from createViewHolder4 inside the ratio layout.
        adapter.addCreator(PlayListBean.VIEW_TYPE, this::createViewHolder4,
                R.layout.item_ratio_layout);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onSupportVisible() {
        // Reset before the parent reloads the visible page, so the next request starts again at page
        // 0.
        loadedPageCount = 0;
        super.onSupportVisible();
        setEmptyTexts(
                getString(R.string.mine_play_list_need_signin),
                getString(R.string.mine_play_audio_empty)
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        taskQueue.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is scoped to the host activity, so other fragments in the same activity share
        // it and its cache.
        mineModel = new ViewModelProvider(activity).get(MineModel.class);
        blackListModel4 = BlackListModel.getInstance();
        //设置按钮点击观察者
        sbAdd.setOnClickListener(this::onAddButtonClick);
        //开始音频内容的观察
        observeAudioLiveData();
        // The audio empty text replaces whatever default the base class shows.
        audioEmptyTv.setText(R.string.mine_play_audio_empty);
        setUseScrollOffset(true);
    }

    /**
     * 播放列表和推荐列表都为空时显示加载状态
     */
    private void checkEmptyState() {
        // The loading state appears only when both lists are empty. If either list already has
        // items, those stay visible during a reload.
        if (adapter.getData().isEmpty() && adapter2.getData().isEmpty()) {
            setPageState(PageStateFrameLayout.PageState.Loading);
        }
    }

    private void observeAudioLiveData() {
        blackListModel4.getAudioLiveData().observe(getViewLifecycleOwner(), this::onAudioBeansChanged);
    }

    /**
     * Runs whenever the block list's audio data changes. Blocked entries are removed from the data
     * already shown, without waiting for a network reload.
     */
    private void onAudioBeansChanged(ViewedVideoBeans beans) {
        if (beans == null) {
            return;
        }
        // The adapter's backing list is edited through the iterator, so notifyDataSetChanged is
        // needed afterwards to update the view.
        for (Iterator<PlayListBean> iterator = adapter.getData().iterator(); iterator.hasNext(); ) {
            PlayListBean bean = iterator.next();
            if (blackListModel4.containAudio(bean.mi)) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        // If blocking emptied the play list, it is reloaded and both adapters are bound to their
        // views again.
        if (adapter.getData().size() == 0) {
            refreshData();
            adapter.bindToRecyclerView(recyclerView);
            adapter2.bindToRecyclerView(rvRecommend);
            setEmptyTexts(
                    getString(R.string.mine_play_list_need_signin),
                    getString(R.string.mine_play_audio_empty)
            );
        }
    }

    /**
     * 依次执行队列中的加载任务，队列为空时结束
     */
    private void startTaskLoop() {
        // Clearing the executor marks the loop as stopped. The next enqueueLoadTask then restarts
        // it.
        if (taskQueue.isEmpty()) {
            executor = null;
            return;
        }
        if (executor == null) {
            executor = app.core.ThreadUtils.getCachePool();
        }
        // Each call handles exactly one task. The next call comes from the observer callbacks of
        // that task's runnable, which keeps the loads in sequence.
        executor.execute(this::runNextLoadTask);
    }

    private void runNextLoadTask() {
        try {
            // take() blocks the pool thread until a task is present. The isEmpty check in
            // startTaskLoop normally means one is already waiting.
            LoadPlayListRunnable runnable = taskQueue.take();
            // The runnable is moved to the main executor because it observes LiveData with the
            // fragment as owner.
            app.core.ThreadUtils.getMainExecutor().execute(runnable);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.logThrowable("PlayListFragment", "nextPlayListTask: ", e);
        }
    }

    private void addSelectedToPlayList() {
        // Every item in the recommendation list is sent, not only some of them. When that list is
        // empty no request is made, but the click is still reported.
        if (CollectionUtils.isNotEmpty(adapter2.getData())) {
            List<AddPlayListBean> list = new ArrayList<>();
            for (ItemBean itemBean : adapter2.getData()) {
                AddPlayListBean addPlayListBean = new AddPlayListBean();
                // desc must hold a decimal media id. Otherwise parseLong throws
                // NumberFormatException and nothing is added.
                addPlayListBean.mediaId = Long.parseLong(itemBean.desc);
                addPlayListBean.mediaName = itemBean.title;
                addPlayListBean.cid = itemBean.content_desc;
                list.add(addPlayListBean);
            }
            // The callback receives the same list that was sent, so the tracking events can name
            // each added item.
            mineModel.addPlayListVideos(list, 3).observe(this, resource -> onAddPlayListResult(list, resource));
        }

        StatReporter.reportButtonClick(getSourceType(),
                getPageName(),
                1,"2983",
                "",
                "",
                "",
                sbAdd.getText().toString()
        );
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThreadUtils.executeSerial(() -> {
            onPlayListItemClick(position);
        });
    }

    private void onAddButtonClick(View view) {
        addSelectedToPlayList();
    }

    private RichTextViewHolder<PlayListBean> createViewHolder4(View view) {
        // The anonymous holder reads the fragment's play-list adapter for exposure statistics and
        // binds the poster, chapter title and pay tag.
        return new RichTextViewHolder<PlayListBean>(view, 106, getImageAspectRatio()) {
            @Override
            public void onExposure() {
                int adapterPosition = getAdapterPosition();
                // Returns null when no item exists at this position, for example while the holder
                // is detached, and the exposure is then skipped.
                PlayListBean bean = AudioPlayListFragment.this.adapter.getItemOrNull(adapterPosition);
                if (bean == null) {
                    return;
                }
                StatReporter.reportMediaExposure(AudioPlayListFragment.this.getSourceType(),
                        AudioPlayListFragment.this.getPageName(),
                        adapterPosition,
                        AudioPlayListFragment.this.getDetailSource(),
                        "",
                        "",
                        bean.mi,
                        Optional.of(bean)
                                .map(item -> item.mediaCiInfo)
                                .map(info -> info.videoName)
                                .orElse(""));
            }

            @Override
            public void bindData(PlayListBean playListBean) {
                // Both fields are dereferenced without checks. onSuccess filters out entries that
                // lack either one before they reach the adapter.
                PlayListBean.MediaInfoBean mediaInfo = playListBean.mediaInfo;
                PlayListBean.RadioCiInfo radioCiInfo = playListBean.radioCiInfo;
                String poster = mediaInfo.poster;
                if (poster != null) {
                    posterView.setImageUrl(poster);
                }
                titleView.setText(radioCiInfo.chapterName);
                // The pay tag is hidden for free chapters and shown for all others.
                if (radioCiInfo.isFree()) {
                    payTagView.setVisibility(View.GONE);
                } else {
                    payTagView.setVisibility(View.VISIBLE);
                }
                labelView.setVisibility(View.INVISIBLE);
            }
        };
    }



    private void onAddPlayListResult(List<AddPlayListBean> list, Resource resource) {
        if (resource == null) {
            return;
        }
        // A resource that is neither a success nor an error, such as a loading state, produces no
        // toast.
        if (resource.isSuccess()) {
            // Resetting the page count makes the reload start from page 0, so the newly added
            // items appear in the diffed first page.
            loadedPageCount = 0;
            refreshData();
            ToastUtils.showToastResId(R.string.mine_add_play_list_success);
            // Sends one tracking event per added item, using its id and name.
            for (AddPlayListBean addPlayListBean : list) {
                new TrackParamsBuilder()
                        .putTip(StatReporter.buildTip("0",
                                "0",
                                "0",
                                "3943"))
                        .putState("add")
                        .putElementId(String.valueOf(addPlayListBean.mediaId))
                        .putElementName(addPlayListBean.mediaName)
                        .putElementType("album")
                        .trackEvent("playlist");
            }
        } else if (resource.isError()) {
            ToastUtils.showToastResId(R.string.mine_add_play_list_failed);
        }
    }

    /**
     * 重新加载播放列表
     */
    @Override
    protected void loadData() {
        refreshData();
    }

    @Override
    protected void requestData2() {
        // The base class asks for data here, and the request is turned into a queued page task
        // instead of being loaded directly.
        enqueueLoadTask();
    }

    /**
     * 将当前页的加载任务加入队列
     */
    private void enqueueLoadTask() {
        try {
            // put on this unbounded queue does not wait for space. The catch only handles an
            // interrupt of the calling thread.
            taskQueue.put(new LoadPlayListRunnable(loadedPageCount));
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.logThrowable("PlayListFragment", "loadDataSignIn: ", e);
        }
        // A loop that is already running will reach the new task on its own, so a new loop starts
        // only when none is active.
        if (executor == null) {
            startTaskLoop();
        }
    }

    @Override
    protected void showLoading() {
        // The check reads adapter data, so it is posted to the main executor and the method can be
        // called from any thread.
        app.core.ThreadUtils.getMainExecutor().execute(this::checkEmptyState);
    }

    public static AudioPlayListFragment newInstance() {
        return new AudioPlayListFragment();
    }

    private class LoadPlayListRunnable implements Runnable {

        private int page;

        /**
         *
         * @param page 播放列表加载页数
         */
        LoadPlayListRunnable(int page) {
            this.page = page;
        }

        @Override
        public void run() {
            // Observes with the fragment as lifecycle owner, so the callbacks stop once the
            // fragment is destroyed.
            mineModel.fetchPlayListAudios(page).observe(AudioPlayListFragment.this, new FeedObserver<VideoBeans>() {
                @Override
                protected boolean loadDataOver(VideoBeans data) {
                    // An empty page tells FeedObserver that no more data exists.
                    return data.listItemModels.isEmpty();
                }

                @Override
                protected void onSuccess(VideoBeans data) {
                    Logger.debug("PlayListFragment", "loadData: success");
                    // The raw size is taken before filtering, so the page-full test below is not
                    // affected by dropped entries.
                    int rawSize = data.listItemModels.size();
                    List<PlayListBean> list = new ArrayList<>();
                    for (PlayListBean bean: data.listItemModels) {
                        //过滤掉缺少媒体信息的数据
                        if (bean.mediaInfo != null && bean.radioCiInfo != null) {
                            list.add(bean);
                        }
                    }
                    data.listItemModels = list;

                    // Entries on the audio block list are removed from the page before it is
                    // shown.
                    for (Iterator<PlayListBean> iterator = data.listItemModels.iterator(); iterator.hasNext(); ) {
                        PlayListBean bean = iterator.next();
                        if (blackListModel4.containAudio(bean.mi)) {
                            iterator.remove();
                        }
                    }
                    //第一页使用差量刷新，其余页追加
                    if (page == 0) {
                        // Page 0 replaces the whole list through a diff, where two items match
                        // only if equals is true. Later pages are appended as they are.
                        List<PlayListBean> list1 = new ArrayList<>(data.listItemModels);
                        adapter.setNewDiffData(new BaseQuickDiffCallback<PlayListBean>(list1) {
                            @Override
                            protected boolean areContentsTheSame(@NonNull PlayListBean oldItem, @NonNull PlayListBean newItem) {
                                return oldItem.equals(newItem);
                            }

                            @Override
                            protected boolean areItemsTheSame(@NonNull PlayListBean oldItem, @NonNull PlayListBean newItem) {
                                return oldItem.equals(newItem);
                            }
                        });
                    }
                    else {
                        adapter.addData(data.listItemModels);
                    }
                    // The adapter data is copied first, so the cache write on another executor
                    // does not see later changes to the list.
                    ArrayList<PlayListBean> snapshot = new ArrayList<>(adapter.getData());
                    ThreadUtils.executeSerial(() -> mineModel.aCache.put("mine_model_audio_playlist", (Serializable) snapshot));

                    // 50 is treated as the page size. A full page means another page may exist, so
                    // load more stays on.
                    if (rawSize == 50) {
                        // 可能还有下一页
                        adapter.setEnableLoadMore(true);
                    } else if (rawSize < 50){
                        // Posting waits until the RecyclerView has laid out the new items, which
                        // the visible-position lookups need.
                        recyclerView.post(() -> {
                            int totalCount = adapter.getData().size();
                            int firstIndex = getFirstVisiblePosition(recyclerView);
                            int lastIndex = getLastVisiblePosition(recyclerView);
                            Logger.debug("PlayListFragment", "firstIndex: " + firstIndex);
                            Logger.debug("PlayListFragment", "lastIndex: " + lastIndex);
                            // -1 means no visible position could be found, so the footer state is
                            // left unchanged.
                            if (firstIndex == -1 || lastIndex == -1) return;
                            int footViewCount = adapter.getFooterLayoutCount();
                            // Example with 10 items and 1 footer: if the visible range is 0..10,
                            // every item fits on screen, so the load-more footer is hidden.
                            // Otherwise the "no more" end footer is shown.
                            if (firstIndex == 0 && lastIndex == (totalCount - 1) + footViewCount ) {
                                Logger.debug("PlayListFragment", "Do not show foot view");
                                adapter.setEnableLoadMore(false);
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreEnd();
                            }
                        });
                    } else {
                        Logger.error("PlayListFragment", "Request pageSize overflow: ");
                    }
                    // Checked after every successful page, so the empty view matches the filtered
                    // data.
                    updateEmptyState();

                    // Moves on to the next queued page. Success, empty data and failure all take
                    // this step, so one bad page does not stop the queue.
                    startTaskLoop();
                }

                @Override
                protected boolean configLoadMore() {
                    // Paging is driven by the rawSize checks above and not by FeedObserver.
                    return false;
                }

                @Override
                protected void onEmptyData() {
                    startTaskLoop();
                }

                @Override
                protected void onFail() {
                    startTaskLoop();
                }
            });
        }
    }
}
