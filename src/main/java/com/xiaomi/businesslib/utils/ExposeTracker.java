package com.xiaomi.businesslib.utils;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells which adapter positions of a list have come into view, for the exposure statistics of
 * lists (VIP products, blacklists, search results). Each position is reported once until
 * {@link #reset()}; the listener gets the newly shown positions after each scroll that stops, and
 * on {@link #refresh(RecyclerView)}.
 */
public class ExposeTracker {

    public interface ExposeListener {
        /** Newly shown positions, keyed and valued by adapter position. */
        void onExposed(SparseArray<Integer> exposeArray);
    }

    /** Marker for pages that take part in exposure tracking. */
    public interface ExposeMarker {
    }

    private final SparseArray<Integer> reported = new SparseArray<>();
    private ExposeListener listener;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                refresh(rv);
            }
        }
    };

    public void setListener(ExposeListener listener) {
        this.listener = listener;
    }

    /** Watches the list's scrolling, and reports what it shows once it has been laid out. */
    public void bindScrollListener(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = rv;
        rv.addOnScrollListener(scrollListener);
        rv.post(() -> refresh(rv));
    }

    /** Reports the positions now shown that were not reported before. */
    public void refresh(RecyclerView rv) {
        if (rv == null || listener == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        SparseArray<Integer> fresh = new SparseArray<>();
        for (int pos = first; pos <= last; pos++) {
            View child = lm.findViewByPosition(pos);
            if (child != null && reported.get(pos) == null) {
                reported.put(pos, pos);
                fresh.put(pos, pos);
            }
        }
        if (fresh.size() > 0) {
            listener.onExposed(fresh);
        }
    }

    /** Forgets what was reported and lets go of the list. */
    public void reset() {
        reported.clear();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }
}
