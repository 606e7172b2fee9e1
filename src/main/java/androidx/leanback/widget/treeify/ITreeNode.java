package androidx.leanback.widget.treeify;

import androidx.leanback.widget.treeify.context.NodeContext;
import androidx.leanback.widget.treeify.context.NodeState;

/**
 * A node of the state tree: its context and state, and those of its parent and root.
 */
public interface ITreeNode {
    NodeContext getContext();

    ITreeEntry getEntry();

    FeedTree getRoot();

    TreeNode getParent();

    NodeContext getParentContext();

    ITreeEntry getParentEntry();

    NodeState getParentState();

    NodeContext getRootContext();

    ITreeEntry getRootEntry();

    NodeState getRootState();

    NodeState getState();

    void setContext(NodeContext context);
}
