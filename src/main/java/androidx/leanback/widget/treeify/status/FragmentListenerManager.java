/*
 * Registers a fragment lifecycle callback that wraps a StatusListener on an activity's fragment
 * manager. It keeps that callback in a map weakly keyed by the activity, so the same object can be
 * unregistered later. A FragmentActivity gets the support manager and FragmentLifecycleListenerX;
 * any other activity gets the platform manager and FragmentLifecycleListener. The true flag also
 * covers nested child fragments.
 */
package androidx.leanback.widget.treeify.status;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.WeakHashMap;

public class FragmentListenerManager implements IListenerMgr{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FragmentListenerManager mInstance;
    private final WeakHashMap<Activity,Object> mListenerMap = new WeakHashMap<>();

    private FragmentListenerManager() {

    }

    public static FragmentListenerManager getInstance(){
        if (mInstance == null) {
            synchronized (FragmentListenerManager.class) {
                if (mInstance == null) {
                    mInstance = new FragmentListenerManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void registerFragmentLifecycleCallbacks(Activity activity, StatusListener statusListener) {
        if (activity instanceof FragmentActivity) {
            FragmentLifecycleListenerX listener = new FragmentLifecycleListenerX(statusListener);
            // Registering the same activity twice replaces the stored callback, so only the newer
            // one can be unregistered.
            mListenerMap.put(activity, listener);
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(listener, true);
        } else {
            FragmentLifecycleListener listener = new FragmentLifecycleListener(statusListener);
            mListenerMap.put(activity, listener);
            activity.getFragmentManager()
                    .registerFragmentLifecycleCallbacks(listener, true);
        }
    }

    @Override
    public void unregisterFragmentLifecycleCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // The map entry stays in place and goes away only when the activity is collected or
            // registered again.
            FragmentLifecycleListenerX listener =(FragmentLifecycleListenerX) mListenerMap.get(activity);
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(listener);
        } else {
            FragmentLifecycleListener listener = (FragmentLifecycleListener) mListenerMap.get(activity);
            activity.getFragmentManager()
                    .unregisterFragmentLifecycleCallbacks(listener);
        }
    }


}
