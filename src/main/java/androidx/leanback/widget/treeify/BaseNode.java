/*
 * Holds the links every tree node shares: a context that supplies its entry and state, a parent
 * node, and a cached root. The parent, root and context accessors return null when the link they
 * follow is missing, but getState needs a context. TreeNodeHelper attaches a node by calling
 * setParent before adding it to the parent's children, and detaches it by calling setParent(null)
 * before removing it from them.
 */
package androidx.leanback.widget.treeify;

import androidx.leanback.widget.treeify.context.NodeContext;
import androidx.leanback.widget.treeify.context.NodeState;

public class BaseNode implements ITreeNode {
    /**
     * Filled in by getRoot from the parent chain, except for a FeedTree, which sets it to itself.
     */
    protected FeedTree mRoot;
    protected TreeNode mParent;
    protected NodeContext mContext;

    public BaseNode() {
    }

    public BaseNode(NodeContext context) {
        this.mContext = context;
    }

    @Override
    public NodeContext getContext() {
        return mContext;
    }

    @Override
    public ITreeEntry getEntry() {
        return mContext != null ? mContext.getEntry() : null;
    }

    @Override
    public final FeedTree getRoot() {
        // Resolves the root once by asking the parent, which recurses up to the FeedTree.
        // setParent clears this cache so that a moved node resolves its root again.
        if (mRoot == null && mParent != null) {
            mRoot = mParent.getRoot();
        }
        return mRoot;
    }

    @Override
    public final TreeNode getParent() {
        return mParent;
    }

    @Override
    public NodeContext getParentContext() {
        return mParent != null ? mParent.getContext() : null;
    }

    @Override
    public ITreeEntry getParentEntry() {
        return mParent != null ? mParent.getEntry() : null;
    }


    @Override
    public NodeState getParentState() {
        return mParent != null ? mParent.getState() : null;
    }

    @Override
    public NodeContext getRootContext() {
        return getRoot() != null ? getRoot().getContext() : null;
    }

    @Override
    public ITreeEntry getRootEntry() {
        return getRoot() != null ? getRoot().getEntry() : null;
    }


    @Override
    public NodeState getRootState() {
        return getRoot() != null ? getRoot().getState() : null;
    }

    @Override
    public NodeState getState() {
        // Throws NullPointerException when no context is set, so setParent and every state
        // accessor need a context first.
        return mContext.getState();
    }

    @Override
    public void setContext(NodeContext context) {
        mContext = context;
    }

    void setParent(TreeNode parent){
        // Dropping the cached root makes the next getRoot follow the new parent chain.
        mRoot = null;
        if (parent != null){
            mParent = parent;
            NodeState currentState = getState();
            NodeState parentState = parent.getState();
            // The child's state is brought in line with the parent's state before TreeNodeHelper
            // lists the child among the parent's children.
            currentState.sync(parentState);
        } else {
            // On detach the state is reset and set to ignore all events, and only then is the
            // parent link cleared.
            getState().init();
            getState().ignoreAllEvent();
            mParent = null;
        }

    }




    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + hashCode() + "{" +
                "mParent=" + (mParent != null? mParent.getClass().getSimpleName() + "@" + mParent.hashCode() : "null") +
                ", mContext=" + mContext +
                '}';
    }
}
