package androidx.leanback.widget.treeify.status;

/**
 * Told of each lifecycle step of a fragment (a NodeState life value) and of its visibility.
 */
public interface StatusListener {
    void onLifeStateChanged(Object fragment, int lifeState);

    void onVisibilityChanged(Object fragment, boolean visible);
}
