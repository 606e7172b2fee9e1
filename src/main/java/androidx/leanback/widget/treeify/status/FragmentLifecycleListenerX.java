package androidx.leanback.widget.treeify.status;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.treeify.context.NodeState;

/**
 * Forwards the lifecycle steps of androidx fragments to a StatusListener.
 */
public class FragmentLifecycleListenerX extends FragmentManager.FragmentLifecycleCallbacks {
    private final StatusListener listener;

    public FragmentLifecycleListenerX(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        listener.onLifeStateChanged(f, NodeState.ATTACHED);
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        listener.onLifeStateChanged(f, NodeState.CREATED);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        listener.onLifeStateChanged(f, NodeState.VIEW_CREATED);
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        listener.onLifeStateChanged(f, NodeState.STARTED);
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        listener.onLifeStateChanged(f, NodeState.RESUMED);
        listener.onVisibilityChanged(f, f.getUserVisibleHint() && !f.isHidden());
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        listener.onLifeStateChanged(f, NodeState.PAUSED);
        listener.onVisibilityChanged(f, false);
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        listener.onLifeStateChanged(f, NodeState.STOPPED);
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        listener.onLifeStateChanged(f, NodeState.VIEW_DESTROYED);
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        listener.onLifeStateChanged(f, NodeState.DESTROYED);
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        listener.onLifeStateChanged(f, NodeState.DETACHED);
    }
}
