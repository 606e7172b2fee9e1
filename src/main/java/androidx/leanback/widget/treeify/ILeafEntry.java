/*
 * Narrows an entry's tree node to a LeafNode for leaf entries.
 */
package androidx.leanback.widget.treeify;

@SuppressWarnings("rawtypes")
public interface ILeafEntry extends ITreeEntry {
    @Override
    LeafNode getTreeNode();

}
