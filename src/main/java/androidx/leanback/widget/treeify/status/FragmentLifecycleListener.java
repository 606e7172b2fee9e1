package androidx.leanback.widget.treeify.status;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.widget.treeify.context.NodeState;

/**
 * Forwards the lifecycle steps of platform fragments to a StatusListener.
 */
@SuppressWarnings("deprecation")
public class FragmentLifecycleListener extends FragmentManager.FragmentLifecycleCallbacks {
    private final StatusListener listener;

    public FragmentLifecycleListener(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        listener.onLifeStateChanged(f, NodeState.ATTACHED);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        listener.onLifeStateChanged(f, NodeState.CREATED);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        listener.onLifeStateChanged(f, NodeState.VIEW_CREATED);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        listener.onLifeStateChanged(f, NodeState.STARTED);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        listener.onLifeStateChanged(f, NodeState.RESUMED);
        listener.onVisibilityChanged(f, f.getUserVisibleHint() && !f.isHidden());
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        listener.onLifeStateChanged(f, NodeState.PAUSED);
        listener.onVisibilityChanged(f, false);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        listener.onLifeStateChanged(f, NodeState.STOPPED);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        listener.onLifeStateChanged(f, NodeState.VIEW_DESTROYED);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        listener.onLifeStateChanged(f, NodeState.DESTROYED);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        listener.onLifeStateChanged(f, NodeState.DETACHED);
    }
}
