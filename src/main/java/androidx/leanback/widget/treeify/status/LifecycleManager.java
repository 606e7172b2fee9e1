package androidx.leanback.widget.treeify.status;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide: once startObserve has run, the fragments of every activity report their
 * lifecycle and visibility to the added StatusListeners.
 */
public class LifecycleManager implements StatusListener {
    private static volatile LifecycleManager sInstance;
    private final List<StatusListener> listeners = new ArrayList<>();
    private Application application;
    private boolean observing;
    private final IListenerMgr listenerMgr = FragmentListenerManager.getInstance();

    private LifecycleManager() {
    }

    /**
     * A call with an Application (or a context that has one) keeps it; later calls may pass null.
     */
    public static LifecycleManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LifecycleManager.class) {
                if (sInstance == null) {
                    sInstance = new LifecycleManager();
                }
            }
        }
        if (context != null) {
            Application app = context instanceof Application ? (Application) context
                    : context.getApplicationContext() instanceof Application
                    ? (Application) context.getApplicationContext() : null;
            if (app != null && app != sInstance.application) {
                // A new Application (a new process start) has to be observed anew.
                sInstance.application = app;
                sInstance.observing = false;
            }
        }
        return sInstance;
    }

    public LifecycleManager addListener(StatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    public LifecycleManager removeListener(StatusListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * Registers the fragment callbacks on each activity as it is created; without an Application
     * nothing is observed.
     */
    public LifecycleManager startObserve() {
        if (observing || application == null) {
            return this;
        }
        observing = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                listenerMgr.registerFragmentLifecycleCallbacks(activity, LifecycleManager.this);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                listenerMgr.unregisterFragmentLifecycleCallbacks(activity);
            }
        });
        return this;
    }

    /**
     * A fragment's user-visible hint, passed to the listeners as its visibility.
     */
    public void setUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        onVisibilityChanged(fragment, isVisibleToUser);
    }

    @Override
    public void onLifeStateChanged(Object fragment, int lifeState) {
        for (StatusListener l : new ArrayList<>(listeners)) {
            l.onLifeStateChanged(fragment, lifeState);
        }
    }

    @Override
    public void onVisibilityChanged(Object fragment, boolean visible) {
        for (StatusListener l : new ArrayList<>(listeners)) {
            l.onVisibilityChanged(fragment, visible);
        }
    }
}
