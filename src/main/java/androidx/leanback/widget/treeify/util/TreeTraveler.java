package androidx.leanback.widget.treeify.util;

import androidx.leanback.widget.treeify.context.NodeState;

import java.util.Set;

/**
 * Walks the states registered for one event, parent before children.
 */
public final class TreeTraveler {
    private TreeTraveler() {
    }

    public interface IStateVisitor {
        /**
         * @return true to skip the children of this state.
         */
        boolean visit(NodeState node);
    }

    /**
     * Visits start, then every state mounted under it for the event. A state already in visited is
     * not visited again.
     */
    public static void preTravel(NodeState start, int event, IStateVisitor visitor, Set<NodeState> visited) {
        if (start == null || !visited.add(start)) {
            return;
        }
        if (visitor.visit(start)) {
            return;
        }
        Set<NodeState> children = start.getChildren(event);
        if (children == null) {
            return;
        }
        for (NodeState child : children.toArray(new NodeState[0])) {
            preTravel(child, event, visitor, visited);
        }
    }
}
