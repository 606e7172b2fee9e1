/*
 * No-op RecyclerCallback whose three methods do nothing, for places that need a callback but no
 * reaction.
 */
package app.list.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 一个空的实现callback， 用于生成或封装
 */
public class EmptyRecyclerCallback implements RecyclerCallback {
    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onAttached(RecyclerView recyclerView) {

    }
}
