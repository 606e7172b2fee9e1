package androidx.leanback.widget.treeify;

import androidx.leanback.widget.treeify.context.NodeContext;

/**
 * A node without children, owned by an item view holder.
 */
public class LeafNode extends BaseNode {
    public LeafNode() {
        super();
    }

    public LeafNode(NodeContext context) {
        super(context);
    }
}
