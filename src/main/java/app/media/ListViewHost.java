/*
 * Supplies the item decoration, layout manager and adapter for setting up a RecyclerView list.
 */
package app.media;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ListViewHost {

    RecyclerView.ItemDecoration getItemDecoration();

    RecyclerView.LayoutManager getLayoutManager();

    BaseQuickAdapter getAdapter();
}
