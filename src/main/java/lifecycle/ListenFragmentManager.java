package lifecycle;

import android.app.FragmentManager;

import com.fenrerex.http.lifecycle.SupportListenFragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of listener fragments whose add transaction is committed but not yet
 * executed, keyed by fragment manager.
 */
public class ListenFragmentManager {

    private static ListenFragmentManager instance = new ListenFragmentManager();

    /**
     * ConcurrentHashMap rejects null keys and values, so put, get or remove with a null manager
     * throws NullPointerException.
     */
    private Map<FragmentManager, ListenFragment> listenFragments;

    private Map<androidx.fragment.app.FragmentManager, SupportListenFragment> supportListenFragments;


    private ListenFragmentManager() {
        listenFragments = new ConcurrentHashMap<>();
        supportListenFragments=new ConcurrentHashMap<>();
    }

    public static ListenFragmentManager getInstance() {
        return instance;
    }

    public void putListenFragment(FragmentManager manager, ListenFragment fragment) {
        listenFragments.put(manager, fragment);
    }

    public void putSupportListenFragment(androidx.fragment.app.FragmentManager manager, SupportListenFragment fragment) {
        supportListenFragments.put(manager, fragment);
    }

    public ListenFragment getListenFragment(FragmentManager manager) {

        return listenFragments.get(manager);
    }

    public SupportListenFragment getSupportListenFragment(androidx.fragment.app.FragmentManager manager) {

        return supportListenFragments.get(manager);
    }

    /**
     * Called from the main-thread handler once the tag lookup can find the fragment.
     */
    public void removeListenFragment(FragmentManager manager) {
        listenFragments.remove(manager);
    }

    public void removeSupportListenFragment(androidx.fragment.app.FragmentManager manager) {
        supportListenFragments.remove(manager);
    }


}
