/*
 * Scroll listener that reduces RecyclerView scroll states to a moving-or-still flag and hands it
 * to the subclass.
 */
package com.miui.xm_base.old;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    private boolean scrolling = false;

    protected abstract void onScrollingChanged(boolean isScrolling);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Dragging and settling count as scrolling, idle does not. The callback fires on every
        // state change, even dragging to settling, where the flag stays true.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            scrolling = true;
        }else {
            scrolling = false;
        }
        onScrollingChanged(scrolling);
    }
}
