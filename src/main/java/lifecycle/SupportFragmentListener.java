package lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrerex.http.lifecycle.SupportListenFragment;

import util.log.HttpLog;

/**
 * Support-library counterpart of FragmentListener. A SupportListenFragment in the host fragment's
 * child manager reports its lifecycle.
 */
public class SupportFragmentListener extends BaseListener {

    private Fragment fragment;

    private SupportListenFragment supportListenFragment;


    public SupportFragmentListener(Fragment fragment) {


        if (fragment == null) {
            throw new IllegalArgumentException("Fragment should not be null!!");
        }

        initState();

        this.fragment = fragment;

        Activity activity = fragment.getActivity();
        // With no live activity nothing is registered and supportListenFragment stays null, so
        // this listener never disposes on its own.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {

            HttpLog.logDefault("activity not ready now!!");

        } else {
            FragmentManager fm = fragment.getChildFragmentManager();
            supportListenFragment = (SupportListenFragment) fm.findFragmentByTag(ListenFragment.FRAGMENT_TAG);

            if (supportListenFragment == null) {
                // This covers the gap between commitAllowingStateLoss and the add running, when
                // findFragmentByTag still returns null.
                supportListenFragment = ListenFragmentManager.getInstance().getSupportListenFragment(fm);
                if (supportListenFragment == null) {
                    supportListenFragment = new SupportListenFragment();
                    ListenFragmentManager.getInstance().putSupportListenFragment(fm,supportListenFragment);
                    fm.beginTransaction().add(supportListenFragment, ListenFragment.FRAGMENT_TAG).commitAllowingStateLoss();
                    // Queued after the commit, so the pending entry is removed only after the add
                    // has executed.
                    handler.obtainMessage(MSG_REMOVE_SUPPORT_FRAGMENT, fm).sendToTarget();
                }

            }
            // Every listener built on this host shares one SupportListenFragment.
            supportListenFragment.addLifecycleListener(this);
        }


    }


    @Override
    public void cleanUp() {

        HttpLog.logDefault("clean support fragment lifecycle resource");
        fragment = null;
        if (null != supportListenFragment) {
            supportListenFragment.removeLifecycleListener(this);
            supportListenFragment = null;
        }


    }

    @Override
    public boolean isActive() {

        boolean isActive = false;

        if (null != fragment) {
            Activity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

                // Requires a live activity plus a fragment that is added, not detached and not
                // being removed.
                isActive = fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving();
            }
        }
        return isActive;


    }

    @Override
    public void initState() {
        setState(BaseListener.STATE_DESTROY);
    }
}
