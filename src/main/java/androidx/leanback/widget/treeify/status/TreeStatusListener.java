package androidx.leanback.widget.treeify.status;

import androidx.leanback.widget.treeify.BaseNode;
import androidx.leanback.widget.treeify.ITreeEntry;
import androidx.leanback.widget.treeify.context.NodeState;

/**
 * Copies the lifecycle and visibility of fragments that are tree entries into their node state,
 * from where NodeContext passes it down the tree.
 */
public class TreeStatusListener implements StatusListener {

    @Override
    public void onLifeStateChanged(Object fragment, int lifeState) {
        NodeState state = stateOf(fragment);
        if (state != null) {
            state.setLifeState(lifeState);
        }
    }

    @Override
    public void onVisibilityChanged(Object fragment, boolean visible) {
        NodeState state = stateOf(fragment);
        if (state != null) {
            state.setVisibility(visible ? NodeState.VISIBILITY : NodeState.INVISIBILITY);
        }
    }

    private static NodeState stateOf(Object fragment) {
        if (!(fragment instanceof ITreeEntry)) {
            return null;
        }
        BaseNode node = ((ITreeEntry<?>) fragment).getTreeNode();
        return node != null && node.getContext() != null ? node.getState() : null;
    }
}
