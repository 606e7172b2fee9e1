/*
 * Assembles a RecyclerView for multi-type items from options gathered in a fluent Builder. build()
 * hands the builder to the private constructor, which copies every option and checks that the
 * context and RecyclerView are present. It then, in order, installs a LayoutManager, adds the
 * decoration, creates and attaches a MultiItemQuickAdapter, wires the load-more and scroll
 * listeners, sets the preload count and registers any binders. Only the adapter is returned, so
 * the helper object is not kept after build().
 */
package com.xiaomi.businesslib.view.refresh.adapter.multi;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 多布局 RecyclerView 帮助类
 * 1. 你的bean 需要实现 {@link MultiItem}
 * 2. 负责配置 LayoutManager、ItemDecoration、加载更多与滚动监听，并创建 {@link MultiItemQuickAdapter} 设置给 recyclerview,
 *    build() 返回该 adapter
 * 3. context 与 recyclerview 必须设置，否则抛出 IllegalArgumentException
 *
 * 用法
 *
 *      MultiItemQuickAdapter adapter = new MultiItemRecyclerHelper.Builder<MultiItem, BindDataViewHolder<MultiItem>>()
 *                 .setContext(context)
 *                 .setRecyclerView(recyclerViewHolder.recyclerView)
 *                 .setGridLayoutManager(new GridLayoutManager(context, 3))
 *                 .build();
 */
public class MultiItemRecyclerHelper<T extends MultiItem,K extends BindDataViewHolder<T>> {
    /** 建造者. */
    public static final class Builder<T extends MultiItem,K extends BindDataViewHolder<T>> {
        private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;
        private RecyclerView.OnScrollListener scrollListener;
        private RecyclerView recyclerView;
        private LinearLayoutManager linearLayoutManager;
        private GridLayoutManager gridLayoutManager;
        private RecyclerView.ItemDecoration itemDecoration;
        private Context context;
        private int spanCount;
        private boolean horizontal;
        private int gap;
        /**
         * Passed unchanged to the adapter's setPreLoadNumber; it stays 0 when never set.
         */
        private int preloadNumber;
        private List<ViewHolderBinder> items;

        public MultiItemRecyclerHelper.Builder<T,K> setScrollListener(RecyclerView.OnScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            return this;
        }

        public Builder<T,K> setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder<T,K> setGridLayoutManager(GridLayoutManager gridLayoutManager) {
            this.gridLayoutManager = gridLayoutManager;
            return this;
        }

        public Builder<T,K> setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public Builder<T,K> setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
            this.linearLayoutManager = linearLayoutManager;
            return this;
        }


        public Builder<T,K> setLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
            return this;
        }

        public Builder<T, K> setPreloadNumber(int preloadNumber) {
            this.preloadNumber = preloadNumber;
            return this;
        }

        public Builder<T,K> setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }


        /**
         * Each call creates a new helper and adapter on the same RecyclerView. A second call
         * therefore replaces the adapter and adds the decoration and scroll listener a second
         * time.
         */
        public MultiItemQuickAdapter<T,K> build() {
            MultiItemRecyclerHelper<T,K> helper = new MultiItemRecyclerHelper<>(this);
            return helper.adapter;
        }
    }

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;
    private RecyclerView.OnScrollListener scrollListener;
    private MultiItemQuickAdapter<T,K> adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private Context context;
    private int spanCount;
    private int orientation;
    private int gap;
    private int preloadNumber;
    private List<ViewHolderBinder> items;


    /**
     * Picks the LayoutManager by precedence: a user-supplied linear manager wins, then a span
     * count above 1 builds a fresh grid that replaces any user grid, then a user grid, and
     * otherwise a default linear manager in the configured orientation. For example, spanCount 3
     * with neither manager set gives a 3-column grid, while spanCount 1 with a user grid keeps
     * that grid.
     */
    private void configureLayoutManager(){
        // 配置 LayoutManager
        if (linearLayoutManager != null){
            // 如果用户自己设置了
            recyclerView.setLayoutManager(linearLayoutManager);
        }else if(spanCount > 1) {
            // The last argument is reverseLayout, and false makes items start from the top or
            // left.
            gridLayoutManager = new GridLayoutManager(context,spanCount,orientation,false);
            recyclerView.setLayoutManager(gridLayoutManager);
        }else if (gridLayoutManager != null){
            // spanCount <= 1 但是用户设置了gridLayout
            recyclerView.setLayoutManager(gridLayoutManager);
        }else {
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    private void applyItemDecoration(){
        if (itemDecoration !=null){
            recyclerView.addItemDecoration(itemDecoration);
        }
    }


    private MultiItemRecyclerHelper(Builder<T,K> builder) {
        this.loadMoreListener = builder.loadMoreListener;
        this.scrollListener = builder.scrollListener;
        this.linearLayoutManager = builder.linearLayoutManager;
        this.gridLayoutManager = builder.gridLayoutManager;
        this.preloadNumber = builder.preloadNumber;
        // The boolean is mapped to RecyclerView's orientation constant once here, so both
        // default-manager branches can pass it straight through.
        this.orientation = builder.horizontal? RecyclerView.HORIZONTAL :RecyclerView.VERTICAL;
        this.itemDecoration = builder.itemDecoration;
        this.recyclerView = builder.recyclerView;
        this.gap = builder.gap;
        this.spanCount = builder.spanCount;
        this.context = builder.context;
        this.items = builder.items;

        // This check runs before any view work, because every later step dereferences the
        // RecyclerView and the default layout managers need the context.
        if (this.context == null || this.recyclerView == null){
            throw new IllegalArgumentException("context or recyclerview is null");
        }
        configureLayoutManager();
        applyItemDecoration();


        this.adapter = new MultiItemQuickAdapter<>();
        this.recyclerView.setAdapter(adapter);

        // The load-more hook is given the RecyclerView as well and is installed only after the
        // adapter is attached to it.
        if (loadMoreListener != null){
            // 加载更多监听器
            adapter.setOnLoadMoreListener(loadMoreListener,recyclerView);
        }

        if (scrollListener != null){
            this.recyclerView.addOnScrollListener(scrollListener);
        }
        // This runs whether or not a load-more listener was given, so an unset value of 0 is also
        // applied.
        adapter.setPreLoadNumber(preloadNumber); // 提前预加载

        // Binders are registered in list order after the adapter is attached; a null list
        // registers nothing.
        if (this.items != null){
            for (int i = 0;i < this.items.size();i ++){
                this.adapter.registerBinder(items.get(i));
            }
        }
    }
}
