/*
 * Holds the state of one feed row: its adapter position, the block and title taken from its block
 * adapter, an optional filter, a shared view pool, an item listener and cache timing. The load
 * time comes from elapsedRealtime; it is set in the constructor and again by updateLoadTime.
 * isCacheValid and isNewerThan both compare against that load time.
 */
package com.fenrerex.tvhome.app;

import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter;
import com.fenrerex.tvhome.mitvui.presenter.ItemBasePresenter;
import com.fenrerex.tvhome.model.Block;

/**
 * 信息流列表数据
 */
public class FeedListData {
    int position;
    Block block;
    String title;
    BlockAdapter blockAdapter;
    BlockAdapter.Filter filter;
    RecyclerView.RecycledViewPool viewPool;
    long cacheSeconds;
    ItemBasePresenter.ItemEventListener presenterListener;

    /**
     * Public status fields that callers read and write directly; nothing in this class changes
     * them.
     */
    public boolean loading = false;
    long loadTime;
    public int retryCount = 0;

    public FeedListData(BlockAdapter blockAdapter, int adapterPisition) {

        setPosition(adapterPisition);
        setBlockAdapter(blockAdapter);
        updateLoadTime();
    }

    /**
     * A cacheSeconds of zero or less means the data never expires. Example: cacheSeconds 60 and
     * loaded at 10000 ms gives valid up to 70000 ms inclusive and stale at 70001 ms.
     */
    public boolean isCacheValid() {
        if (cacheSeconds <= 0) {
            return true;
        }

        return SystemClock.elapsedRealtime() - loadTime <= cacheSeconds * 1000;
    }

    public void setBlockAdapter(BlockAdapter adapter) {
        // A null adapter is ignored, so the previous adapter, block and title stay. A null block
        // keeps the old title as well.
        if (adapter == null) return;

        this.blockAdapter = adapter;

        this.block = adapter.block;
        if (block != null) {
            this.title = block.title;
        }
    }

    private void setPosition(int position) {
        this.position = position;
    }

    public boolean isNewerThan(FeedListData d) {
        // True when this instance was loaded after d.
        return this.loadTime > d.loadTime;
    }

    public void setFilter(BlockAdapter.Filter filter) {
        this.filter = filter;
    }

    public void updateLoadTime() {
        this.loadTime = SystemClock.elapsedRealtime();
    }

    public void setPresenterListener(ItemBasePresenter.ItemEventListener listener) {
        this.presenterListener = listener;
    }

    public void setCacheSeconds(int second) {
        // Widened to long, so the multiplication by 1000 in isCacheValid cannot overflow int.
        this.cacheSeconds = second;
    }

    public void setViewPool(RecyclerView.RecycledViewPool pool) {
        this.viewPool = pool;
    }
}
