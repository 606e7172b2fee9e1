/*
 * Base fragment for a pull-to-refresh list laid out from fragment_refresh_recyler, whose
 * RecyclerView, SwipeToLoadLayout and header are found by id in onViewCreated. Paging state lives
 * in a PageHelper that onViewReady creates when onSupportInitialize runs. Refresh and load-more
 * callbacks only write the target page number into it and start no request themselves. Load-more
 * in the SwipeToLoadLayout is switched off as soon as the list is set up.
 */
package com.xiaomi.businesslib.app;

import app.activity.ActivityHost;
import paging.PageHelper;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.businesslib.R;
import com.xiaomi.businesslib.view.refresh.RefreshHeaderView;
import com.xiaomi.businesslib.view.refresh.SwipeToLoadLayout;

import app.media.ListViewHost;

public abstract class RefreshRecyclerFragment extends AppFragment implements ListViewHost, View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, ActivityHost, SwipeToLoadLayout.OnRefreshListener {
    private BaseQuickAdapter adapter;
    RecyclerView recyclerView;
    SwipeToLoadLayout swipeToLoadLayout;
    RefreshHeaderView refreshHeaderView;

    /**
     * Paging starts at page 1 with 20 items per page; both go into the PageHelper.
     */
    private int startPage = 1;
    private int pageSize = 20;
    private PageHelper pageHelper;

    public void setupRecyclerView() {
        if (getLayoutManager() != null) {
            recyclerView.setLayoutManager(getLayoutManager());
        }
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null) {
            this.adapter = adapter;
            recyclerView.setAdapter(adapter);
            this.adapter.bindToRecyclerView(recyclerView);
        }

        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

    }

    /**
     * Does nothing before onViewReady has created pageHelper.
     */
    protected void loadPage(int currentPage) {
        if (pageHelper != null) {
            pageHelper.currentPage = currentPage;
        }
    }

    @Override
    public void onSupportInitialize(@Nullable Bundle savedInstanceState) {
        super.onSupportInitialize(savedInstanceState);
        onViewReady();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_refresh_recyler;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshHeaderView = view.findViewById(R.id.swipe_refresh_header);
        recyclerView = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        setupRecyclerView();
        stopLoadMore();
    }

    /**
     * Falls back to startPage while pageHelper is null, so an early load-more asks for page 2.
     */
    protected int getCurrentPage() {
        if (pageHelper != null) {
            return pageHelper.currentPage;
        }
        return startPage;
    }

    /**
     * Replaces pageHelper each time it runs, which resets the current page to startPage.
     */
    public void onViewReady() {
        pageHelper = new PageHelper(startPage, pageSize);
    }

    @Override
    public void onClick(View v) {

    }

    public void stopLoadMore() {
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is one past the current one, e.g. page 3 after page 2.
        loadPage(getCurrentPage() + 1);
    }

    @Override
    public void onRefresh() {
        // Refresh always goes back to startPage, page 1.
        loadPage(startPage);
    }
}
