/*
 * Process-wide registry that maps data items to the tree node that later mounts under those items
 * attach to. It is backed by a HashBiMap, so it can look up by item or by node.
 */
package androidx.leanback.widget.treeify;

import android.util.Log;

import java.util.Set;

public final class NodeRegister {

    //-------Singlton---------
    private final HashBiMap<Object, ITreeNode> mNodeMap;
    /**
     * Volatile, so the double-checked getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile NodeRegister sInstance;
    private NodeRegister() {
        mNodeMap = new HashBiMap<>();
    }
    public static NodeRegister getInstance() {
        if (sInstance == null) {
            synchronized (NodeRegister.class) {
                if (sInstance == null) {
                    sInstance = new NodeRegister();
                }
            }
        }
        return sInstance;
    }
    //-------Singlton---------

    public void register(Object item, ITreeNode treeNode) {
        // Null items or nodes are ignored, and registering an item again replaces its node.
        if (item == null || treeNode == null) {
            return;
        }
        mNodeMap.put(item, treeNode);
    }

    public ITreeNode getTreeNode(Object item) {
        return mNodeMap.get(item);
    }

    public ITreeNode unregister(Object item) {
        if (item != null) {
            Log.e("DKL", "remove: " + item.hashCode());
        }
        return mNodeMap.remove(item);
    }

    public void unregister(ITreeNode node) {
        // Takes every item mapped to this node from the inverse side, then removes each item's
        // forward entry, which leaves both sides cleared.
        Set<Object> items = mNodeMap.removeValue(node);
        if (items != null) {
            for (Object o : items) {
                mNodeMap.removeKey(o);
            }
        }
    }
}
