package androidx.leanback.widget.treeify;

import java.util.List;

/**
 * Data whose child items are shown under the node that shows it (TreeNodeHelper.mountNode).
 */
public interface ITreeData {
    List getItems();
}
