/*
 * A node that holds children in insertion order without duplicates. TreeNodeHelper adds and
 * removes the children after setting each child's parent link.
 */
package androidx.leanback.widget.treeify;

import androidx.leanback.widget.treeify.context.NodeContext;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TreeNode extends BaseNode {
    /**
     * Read-only view over mChilds, made once in each constructor. It reflects later adds and
     * removes.
     */
    private final Set<BaseNode> mUnmodifiableChilds;
    protected final LinkedHashSet<BaseNode> mChilds = new LinkedHashSet<>(6);

    public TreeNode(NodeContext context) {
        super(context);
        mUnmodifiableChilds = Collections.unmodifiableSet(mChilds);
    }

    public TreeNode() {
        super();
        mUnmodifiableChilds = Collections.unmodifiableSet(mChilds);
    }


    public Set<BaseNode> getChildren(){
        return mUnmodifiableChilds;
    }

    void addChild(BaseNode child) {
        mChilds.add(child);
    }

    boolean removeChild(BaseNode child) {
        // Returns false when the child isn't present, and removeNode in TreeNodeHelper turns that
        // into a RuntimeException.
        return mChilds.remove(child);
    }


}
