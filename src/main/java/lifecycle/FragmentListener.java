package lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import util.log.HttpLog;

/**
 * Binds to a platform Fragment through a ListenFragment in its child fragment manager. States
 * therefore follow the host fragment rather than the activity.
 */
public class FragmentListener extends BaseListener {


    private ListenFragment listenFragment;

    private Fragment fragment;

    public FragmentListener(Fragment fragment) {


        if (fragment == null) {
            throw new IllegalArgumentException("Fragment should not be null!!");
        }

        initState();

        this.fragment = fragment;

        Activity activity = fragment.getActivity();

        // Without a live activity nothing is registered and listenFragment stays null. Dispose
        // then only clears the fragment reference.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {

            HttpLog.logDefault("activity not ready now!!");

        } else {
            FragmentManager fm = fragment.getChildFragmentManager();
            listenFragment = (ListenFragment) fm.findFragmentByTag(ListenFragment.FRAGMENT_TAG);

            if (listenFragment == null) {
                // This covers the gap between the commit and the add running, when
                // findFragmentByTag still returns null.
                listenFragment = ListenFragmentManager.getInstance().getListenFragment(fm);
                if (listenFragment == null) {
                    listenFragment = new ListenFragment();
                    ListenFragmentManager.getInstance().putListenFragment(fm,listenFragment);
                    fm.beginTransaction().add(listenFragment, ListenFragment.FRAGMENT_TAG).commitAllowingStateLoss();
                    // Removes the pending map entry once the queued add has run.
                    handler.obtainMessage(MSG_REMOVE_FRAGMENT, fm).sendToTarget();
                }

            }
            listenFragment.addListener(this);
        }


    }


    @Override
    public void cleanUp() {
        HttpLog.logDefault("clean fragment lifecycle resource");
        fragment = null;
        if (null != listenFragment) {
            listenFragment.removeListener(this);
            listenFragment = null;
        }

    }

    @Override
    public boolean isActive() {

        boolean isActive = false;

        if (null != fragment) {
            Activity activity = fragment.getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

                // Active only while the activity lives and the fragment is added, not detached and
                // not being removed.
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
