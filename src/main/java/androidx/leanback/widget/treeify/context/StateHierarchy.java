package androidx.leanback.widget.treeify.context;

import androidx.leanback.widget.treeify.BaseNode;
import androidx.leanback.widget.treeify.ITreeEntry;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * For one NodeState: which child states asked, per event, to be told of it. The parent state is
 * the state of the parent node in the tree.
 */
public class StateHierarchy {
    private final HashMap<Integer, Set<NodeState>> mChildren = new HashMap<>();

    /**
     * The state of the parent node of the node that owns state, or null for a root or a detached
     * node.
     */
    public NodeState getParent(NodeState state) {
        ITreeEntry entry = state.getEntry();
        if (entry == null) {
            return null;
        }
        BaseNode node = entry.getTreeNode();
        return node != null ? node.getParentState() : null;
    }

    /**
     * @return true when child is the first state mounted for the event, so the parent has to ask
     * its own parent in turn.
     */
    public boolean mount(int event, NodeState child) {
        Set<NodeState> set = mChildren.get(event);
        if (set == null) {
            set = new LinkedHashSet<>();
            mChildren.put(event, set);
        }
        boolean first = set.isEmpty();
        set.add(child);
        return first;
    }

    /**
     * @return true when child was the last state mounted for the event.
     */
    public boolean unmont(int event, NodeState child) {
        Set<NodeState> set = mChildren.get(event);
        if (set == null || !set.remove(child)) {
            return false;
        }
        if (set.isEmpty()) {
            mChildren.remove(event);
            return true;
        }
        return false;
    }

    public Set<NodeState> getChildState(int event) {
        return mChildren.get(event);
    }
}
