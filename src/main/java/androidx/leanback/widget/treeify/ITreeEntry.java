package androidx.leanback.widget.treeify;

/**
 * Something that owns a node of the state tree (a fragment, a row holder, an item holder).
 */
public interface ITreeEntry<T extends BaseNode> {
    T getTreeNode();
}
