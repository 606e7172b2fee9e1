/*
 * Narrows an entry's tree node to the FeedTree for root entries.
 */
package androidx.leanback.widget.treeify;

public interface IRootEntry extends ITreeEntry {
    @Override
    FeedTree getTreeNode();
}
