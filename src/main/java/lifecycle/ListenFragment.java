package lifecycle;

import android.app.Fragment;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

import util.log.HttpLog;

/**
 * Headless fragment that forwards its own lifecycle callbacks to registered listeners as STATE_*
 * values.
 */
public class ListenFragment extends Fragment {

    /**
     * The list is copy-on-write because a listener may remove itself during dispatch (dispose,
     * cleanUp, removeListener) while the loop is iterating.
     */
    private CopyOnWriteArrayList<BaseListener> listeners = new CopyOnWriteArrayList<>();

    protected static final String FRAGMENT_TAG = "listener_fragment_tag";

    /**
     * Dispatches the state to all listeners.
     *
     * @param state the lifecycle state
     */
    private void dispatchState(int state) {

        if (null != listeners && !listeners.isEmpty()) {

            for (BaseListener lifecycleListener : listeners) {

                lifecycleListener.onStateChanged(state);
            }
        }
    }


    private void removeListenerInternal(BaseListener listener) {

        if (null != listeners && !listeners.isEmpty()) {
            listeners.remove(listener);
            HttpLog.logDefault("life cycle size in ListenFragment: " + listeners.size());

        }
    }

    public void addListener(BaseListener listener) {

        if (null != listeners) {
            // Duplicates are kept, so a listener added twice receives each state twice.
            listeners.add(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        dispatchState(BaseListener.STATE_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dispatching before clearing lets STATE_DESTROY targets fire. Afterwards listeners is
        // null, and add and remove do nothing.
        dispatchState(BaseListener.STATE_DESTROY);


        if (null != listeners) {
            if (!listeners.isEmpty()) {
                listeners.clear();
            }
            listeners = null;
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        dispatchState(BaseListener.STATE_PAUSE);
    }

    @Override
    public void onResume() {

        super.onResume();
        dispatchState(BaseListener.STATE_RESUME);
    }

    @Override
    public void onStart() {

        super.onStart();
        dispatchState(BaseListener.STATE_START);
    }

    @Override
    public void onStop() {

        super.onStop();
        dispatchState(BaseListener.STATE_STOP);
    }


    public void removeListener(BaseListener baseListener) {

        removeListenerInternal(baseListener);
    }

}
