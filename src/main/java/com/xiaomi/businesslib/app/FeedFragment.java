/*
 * Base fragment for a paged list feed, horizontal by default, built on a MultiItemQuickAdapter.
 * onViewCreated builds the adapter through MultiItemRecyclerHelper, wiring load-more to loadData
 * and a scroll listener that pauses Glide while scrolling and shows a back-to-start button once
 * the scrolled distance reaches one screen width. Subclasses issue requests in loadData and pass
 * results to an inner FeedObserver, which turns loading, error and success into page states and
 * load-more calls. loadedPageCount is shared by the observer, the retry listener and the adapter
 * callbacks, and it separates the first page from later ones.
 */
package com.xiaomi.businesslib.app;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fenrerex.tvhome.PageStateFrameLayout;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.businesslib.view.refresh.adapter.multi.BindDataViewHolder;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemQuickAdapter;
import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItemRecyclerHelper;
import com.xiaomi.commonlib.http.ResultWrapper;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ScreenAdapter;

import app.core.AppContextHolder;
import app.core.DisplayUtils;

import analytics.EventTracker;

public abstract class FeedFragment<T extends MultiItem, K extends BindDataViewHolder<T>> extends AppFragment {

    protected MultiItemQuickAdapter<T, K> adapter;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager linearLayoutManager;
    protected int loadedPageCount;
    /**
     * Horizontal distance scrolled in pixels, summed from each dx or read from the RecyclerView's
     * offset when useScrollOffset is set; it is only compared with backToStartThreshold.
     */
    private int totalDx = 0;

    /**
     * Scaled item spacings in pixels, filled lazily by the item decoration; 0 means not yet
     * computed, so a scaled result of 0 is recomputed on every call.
     */
    private int itemRightOffset;
    private int itemLeftOffset;

    /**
     * Stores the manager in the field as well as returning it, so subclasses can read
     * linearLayoutManager after setup; onViewCreated calls it only when isHorizontal is true.
     */
    protected LinearLayoutManager createLinearLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return linearLayoutManager;
    }

    protected int getItemLeftOffset() {
        return 40;
    }

    protected float getItemRightOffset() {
        return 20;
    }

    @IdRes
    protected abstract int getRecyclerViewId();

    protected abstract void initAdapter(MultiItemQuickAdapter<T, K> adapter);

    protected abstract void loadData();

    protected abstract void onRefresh();

    /**
     * Null is ignored and any earlier button is kept; a new button starts GONE and is shown later
     * by the scroll listener.
     */
    protected void setBackToStartView(LottieAnimationView backToStartView) {
        if (backToStartView == null) {
            return;
        }
        this.backToStartView = backToStartView;
        backToStartView.setVisibility(View.GONE);
        backToStartView.setOnClickListener(this::onBackToStartClick);
    }

    /**
     * Plays the button animation, scrolls back to position 0, asks the subclass to refresh, then
     * reports the click to EventTracker.
     */
    private void onBackToStartClick(View v) {
        backToStartView.playAnimation();
        recyclerView.smoothScrollToPosition(0);
        onRefresh();
        EventTracker.getInstance().trackBackToStart();
    }

    protected void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    // 滑动距离超过该值时显示回到开头的按钮
    private int backToStartThreshold;

    private LottieAnimationView backToStartView;

    private boolean useScrollOffset;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read on each view creation; on a screen 1920 pixels wide the button appears once totalDx
        // reaches 1920.
        this.backToStartThreshold = DisplayUtils.getScreenWidth();
        recyclerView = view.findViewById(getRecyclerViewId());
        // Exactly one of the two layout managers is non-null, chosen by isHorizontal; the
        // load-more callback is requestData, which just runs loadData.
        adapter = new MultiItemRecyclerHelper.Builder<T, K>().setRecyclerView(recyclerView)
                .setLinearLayoutManager(isHorizontal() ? createLinearLayoutManager() : null)
                .setGridLayoutManager(!isHorizontal() ? createGridLayoutManager() : null)
                .setItemDecoration(createItemDecoration())
                .setLoadMoreListener(this::requestData)
                .setPreloadNumber(4)
                .setContext(getContext())
                .setScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // 滑动时暂停图片加载，停止后恢复
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (getActivity() != null) {
                                Glide.with(AppContextHolder.getAppContext()).resumeRequests();
                            }
                            // Once scrolling settles past the threshold the button animation
                            // stops, while the button stays visible.
                            if (totalDx >= backToStartThreshold) {
                                backToStartView.pauseAnimation();
                            }
                        } else {
                            if (getActivity() != null) {
                                Glide.with(AppContextHolder.getAppContext()).pauseRequests();
                            }
                        }
                        FeedFragment.this.onListScrollStateChanged(recyclerView, newState);
                    }


                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (backToStartView != null) {
                            // With the scroll offset, totalDx is the absolute position; summing dx
                            // keeps a running total instead, e.g. +300 then -100 gives 200.
                            if (useScrollOffset) {
                                totalDx = recyclerView.computeHorizontalScrollOffset();
                            } else {
                                totalDx += dx;
                            }
                            Logger.debug("12138", "mTotalDx : " + totalDx);
                            // Below the threshold the button becomes INVISIBLE, not GONE as at
                            // setup, so after it is first shown it keeps its layout space.
                            if (totalDx >= backToStartThreshold) {
                                backToStartView.setVisibility(View.VISIBLE);
                            } else {
                                backToStartView.setVisibility(View.INVISIBLE);
                                backToStartView.pauseAnimation();
                            }
                        }
                        FeedFragment.this.onListScrolled(recyclerView, dx, dy);
                    }
                })
                .build();

        // Subclasses get the adapter only after it is fully built.
        initAdapter(adapter);

        setRetryListener(new StatefulFrameLayout.OnReloadClickListener() {
            @Override
            public void onReload() {
                // Retry shows only for a first-page error; loadedPageCount is still 0, so this
                // request counts as the first page again.
                loadData();
            }
        });

        // Load-more starts off; FeedObserver turns it on with the first successful response when
        // configLoadMore is true, so no load-more runs before page one arrives.
        adapter.setEnableLoadMore(false);

    }

    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    protected int getOrientation() {
        return LinearLayoutManager.HORIZONTAL;
    }

    protected void setUseScrollOffset(boolean useScrollOffset) {
        this.useScrollOffset = useScrollOffset;
    }

    protected boolean isHorizontal() {
        return true;
    }

    private void requestData() {
        loadData();
    }

    protected GridLayoutManager createGridLayoutManager() {
        return new GridLayoutManager(activity, getSpanCount(), getOrientation(), false);
    }

    protected int getSpanCount() {
        return 2;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each value is scaled once and cached in the fragment fields for all later calls.
                if (itemRightOffset == 0) {
                    itemRightOffset = ScreenAdapter.scaleToDevice(getItemRightOffset());
                }
                if (itemLeftOffset == 0) {
                    itemLeftOffset = ScreenAdapter.scaleToDevice(getItemLeftOffset());
                }
                // Only adapter position 0 gets the left gap and every item gets the right gap, so
                // with the defaults the list starts 40 design units in and items sit 20 apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = itemLeftOffset;
                }
                outRect.right = itemRightOffset;
            }
        };
    }

    protected String getPageName() {
        return null;
    }

    @Override
    public void onSupportInitialize(@Nullable Bundle savedInstanceState) {
        super.onSupportInitialize(savedInstanceState);
    }

    protected void showLoading() {
        setPageState(PageStateFrameLayout.PageState.Loading);
    }

    /**
     * Inner class because it drives the enclosing fragment's adapter, page state and
     * loadedPageCount from each ResultWrapper it receives.
     */
    public abstract class FeedObserver<R> implements Observer<ResultWrapper<R>> {

        @Override
        public void onChanged(@Nullable ResultWrapper<R> tResource) {
            if (tResource.isError()) {
                // loadedPageCount 0 means no page has succeeded yet, so the whole page shows
                // Retry; later failures only mark load-more as failed.
                if (loadedPageCount == 0) {
                    // 第一页错误
                    setPageState(PageStateFrameLayout.PageState.Retry);
                } else {
                    adapter.loadMoreFail();
                }
                onFail();
            } else if (tResource.isLoading()) {
                // Loading for later pages sets no page state.
                if (loadedPageCount == 0) {
                    showLoading();
                }
            } else {
                // On page one, load-more is switched on before the data is handled, undoing the
                // disable done in onViewCreated.
                if (loadedPageCount == 0) {
                    // 判断不加载更多数据，则屏蔽底部loading
                    if (configLoadMore()) {
                        adapter.setEnableLoadMore(true);
                    }
                }
                // Null data ends paging without counting a page: loadedPageCount is unchanged, and
                // an empty first response still shows Success rather than Retry.
                if (tResource.data == null) {
                    if (loadedPageCount == 0) {
                        setPageState(PageStateFrameLayout.PageState.Success);
                    }
                    onEmptyData();
                    // 设置为加载完成，无更多数据
                    adapter.loadMoreEnd();
                } else {
                    if (loadedPageCount == 0) {
                        setPageState(PageStateFrameLayout.PageState.Success);
                    }
                    // Incremented before onSuccess, so inside onSuccess the count already includes
                    // this page, 1 for the first.
                    loadedPageCount++;
                    onSuccess(tResource.data);
                    // With loadDataOver true, the first page gives count 1 and
                    // disableLoadMoreIfNotFullPage, while the third gives count 3 and loadMoreEnd;
                    // with false, loadMoreComplete lets the next load run.
                    if (configLoadMore()) {
                        // 加载更多
                        if (loadDataOver(tResource.data)) {
                            if (loadedPageCount == 1) {
                                adapter.disableLoadMoreIfNotFullPage();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
            }
        }

        protected void onEmptyData() {
            Logger.info("FeedObserver", "emptydata");
        }

        /**
         * Returning false keeps load-more disabled and skips the footer calls after data arrives,
         * except loadMoreEnd on null data.
         */
        protected boolean configLoadMore() {
            // 是否加载更多
            return true;
        }

        protected void onFail() {
        }

        protected abstract void onSuccess(R result);

        /**
         * Return true when result is the last page; it chooses between the end-of-list calls
         * above.
         */
        protected abstract boolean loadDataOver(R result);

    }

}
