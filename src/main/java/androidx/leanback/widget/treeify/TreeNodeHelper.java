/*
 * Mounts and unmounts nodes through the shared NodeRegister. mountNode looks up the node
 * registered for the parent item and links the current node under it. It then registers each of
 * the parent item's items to the current node, so a later mount whose parent item is one of those
 * items attaches beneath it. unmountNode reverses this: it unregisters every item pointing at the
 * node, detaches the node and removes it from its parent's children.
 */
package androidx.leanback.widget.treeify;

import android.util.Log;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class TreeNodeHelper {

    private TreeNodeHelper() {

    }

    private static final NodeRegister mRegisterImpl = NodeRegister.getInstance();

    private static void addNode(TreeNode parent, BaseNode currentTreeNode) {
        if (parent != null && currentTreeNode != null) {
            // setParent runs first, so the child's state syncs with the parent's before the child
            // is listed among the parent's children.
            currentTreeNode.setParent(parent);
            parent.addChild(currentTreeNode);
        }
    }

    private static void attachNode(ITreeNode current, Object parentData) {
        ITreeNode parentNode = getParent(parentData);
        // With no registered parent, addNode does nothing. The log fires only when the node also
        // has no parent yet.
        if (parentNode == null && current.getParent() == null){
            if (parentData instanceof ITreeData){
                Log.e("DKL_", current + " no parent key: " + parentData.hashCode());
            }
        }
        // A registered parent must be a TreeNode and the current node a BaseNode, or the casts
        // throw ClassCastException.
        addNode((TreeNode) parentNode, (BaseNode) current);
    }

    public static void mountNode(ITreeEntry<?> currentItem, Object parentItem) {
        ITreeNode currentNode = currentItem.getTreeNode();
        attachNode(currentNode, parentItem);
        if (parentItem instanceof ITreeData) {
            List<?> itemList = ((ITreeData) parentItem).getItems();
            if (itemList != null) {
                for (Object item : itemList) {
                    Log.e("DKL_", "reg child: " + item.hashCode());
                    mRegisterImpl.register(item, currentNode);
                }
            }
        } else {
            Log.e("DKL_", "item: " + parentItem + " not ITreeData");
        }
    }


    private static void removeNode(TreeNode parent, BaseNode currentTreeNode) {
        Log.e("BYD", "remove " + currentTreeNode + " -> " + parent);
        if (currentTreeNode != null) {
            // Unregistering before detaching means no later mount can find this node as its
            // parent.
            mRegisterImpl.unregister(currentTreeNode);
            currentTreeNode.setParent(null);
        }
        if (parent != null) {
            boolean remove = parent.removeChild(currentTreeNode);
            // A node whose parent doesn't list it among its children makes the call throw after
            // the node has already been unregistered and detached.
            if (!remove) {
                throw new RuntimeException(currentTreeNode + " not child of " + parent);
            }
        }
    }

    public static void unmountNode(ITreeEntry<?> currentItem) {
        ITreeNode item = currentItem.getTreeNode();
        removeNode(item.getParent(), (BaseNode) item);
    }


    private static ITreeNode getParent(Object item) {
        return mRegisterImpl.getTreeNode(item);
    }

}
