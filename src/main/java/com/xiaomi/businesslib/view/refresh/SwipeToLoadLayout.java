package com.xiaomi.businesslib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list container with pull-to-refresh: a pull past the header's height while refreshing is
 * enabled starts a refresh, which the listener hears; setRefreshing(false) ends it.
 */
public class SwipeToLoadLayout extends FrameLayout {

    /** Hears a refresh the user started by pulling. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /** true starts a refresh (the header shows it and the listener hears it); false ends one. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        if (refreshing && !refreshEnabled) {
            return;
        }
        this.refreshing = refreshing;
        SwipeRefreshHeaderLayout header = header();
        if (refreshing) {
            if (header != null) {
                header.onPrepare();
                header.onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (header != null) {
            header.onComplete();
            header.onReset();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private SwipeRefreshHeaderLayout header() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshHeaderLayout) {
                return (SwipeRefreshHeaderLayout) child;
            }
        }
        return null;
    }
}
