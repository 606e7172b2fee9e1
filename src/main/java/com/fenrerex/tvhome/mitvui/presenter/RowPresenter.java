package com.fenrerex.tvhome.mitvui.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.treeify.ITreeEntry;
import androidx.leanback.widget.treeify.TreeBasePresenter;
import androidx.leanback.widget.treeify.TreeNode;
import androidx.leanback.widget.treeify.context.NodeContext;

/**
 * Presents one row (a Block) of a page. Subclasses create the row view in createViewHolder and
 * fill it in onBindRowViewHolder; a click on an item of the row goes to the ItemClickListener.
 */
public abstract class RowPresenter extends TreeBasePresenter {
    /** Presenter of the row's header, if the row has one. */
    protected Presenter headerPresenter;
    protected ItemClickListener itemClickListener;

    public interface ItemClickListener {
        /**
         * @param holder    holder of the clicked item
         * @param item      the clicked item
         * @param rowHolder holder of the row the item is in
         * @param rowItem   the row's data
         */
        void onItemClicked(Presenter.ViewHolder holder, Object item, RowPresenter.ViewHolder rowHolder, Object rowItem);
    }

    protected abstract RowPresenter.ViewHolder createViewHolder(ViewGroup parent);

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        onBindRowViewHolder((RowPresenter.ViewHolder) viewHolder, item);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        onUnbindRowViewHolder((RowPresenter.ViewHolder) viewHolder);
        super.onUnbindViewHolder(viewHolder);
    }

    protected void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        holder.rowItem = item;
    }

    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder holder) {
        holder.rowItem = null;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Holder of a row; its tree node is the parent of the nodes of the row's items.
     */
    public static class ViewHolder extends Presenter.ViewHolder implements ITreeEntry<TreeNode> {
        private final TreeNode treeNode = new TreeNode(new NodeContext(this));
        protected Object rowItem;

        public ViewHolder(View view) {
            super(view);
        }

        public Object getRowItem() {
            return rowItem;
        }

        @Override
        public TreeNode getTreeNode() {
            return treeNode;
        }
    }
}
