package androidx.leanback.widget.treeify.util;

import android.view.View;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.treeify.BaseNode;
import androidx.leanback.widget.treeify.ITreeEntry;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Debug helpers of the state tree.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Tints the view that owns the node with the given colour (a debug aid); nodes without a view
     * are left alone.
     */
    public static void showNode(BaseNode node, int color) {
        if (node == null) {
            return;
        }
        ITreeEntry entry = node.getEntry();
        View view = null;
        if (entry instanceof Presenter.ViewHolder) {
            view = ((Presenter.ViewHolder) entry).view;
        } else if (entry instanceof RecyclerView.ViewHolder) {
            view = ((RecyclerView.ViewHolder) entry).itemView;
        } else if (entry instanceof androidx.fragment.app.Fragment) {
            view = ((androidx.fragment.app.Fragment) entry).getView();
        }
        if (view != null) {
            view.setForeground(new android.graphics.drawable.ColorDrawable(color));
        }
    }
}
