package androidx.leanback.widget.treeify;

import androidx.leanback.widget.Presenter;

/**
 * Presenter whose view holders, when they are tree entries, are mounted under the node that owns
 * the bound item while bound, and unmounted on unbind.
 */
public abstract class TreeBasePresenter extends Presenter {

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (viewHolder instanceof ITreeEntry && item != null) {
            TreeNodeHelper.mountNode((ITreeEntry<?>) viewHolder, item);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        if (viewHolder instanceof ITreeEntry && ((ITreeEntry<?>) viewHolder).getTreeNode() != null) {
            TreeNodeHelper.unmountNode((ITreeEntry<?>) viewHolder);
        }
    }
}
