/*
 * Root of a tree: it is its own root, so getRoot never walks up, and every setParent call throws,
 * including the null that detaching passes.
 */
package androidx.leanback.widget.treeify;

import androidx.leanback.widget.treeify.context.NodeContext;

public class FeedTree extends TreeNode {

    public FeedTree(NodeContext context) {
        super(context);
        mRoot = this;
    }

    public FeedTree() {
        super();
        mRoot = this;
    }



    @Override
    final void setParent(TreeNode parent) {
        throw new RuntimeException("ste parent " + parent + "error, FeedTree is root");
    }
}
