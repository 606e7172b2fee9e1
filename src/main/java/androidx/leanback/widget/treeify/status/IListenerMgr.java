package androidx.leanback.widget.treeify.status;

import android.app.Activity;

/**
 * Registers a StatusListener for the fragments of one activity.
 */
public interface IListenerMgr {
    void registerFragmentLifecycleCallbacks(Activity activity, StatusListener statusListener);

    void unregisterFragmentLifecycleCallbacks(Activity activity);
}
