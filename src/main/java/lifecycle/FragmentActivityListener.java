package lifecycle;

import androidx.fragment.app.FragmentActivity;

import com.fenrerex.http.lifecycle.SupportListenFragment;

import util.log.HttpLog;

/**
 * Same scheme as ActivityListener for a FragmentActivity, using a SupportListenFragment in the
 * support fragment manager.
 */
public class FragmentActivityListener extends BaseListener {

    private FragmentActivity activity;

    private SupportListenFragment listenFragment;


    public FragmentActivityListener(FragmentActivity activity) {


        if (activity == null) {
            throw new IllegalArgumentException("Activity should not be null!!");
        }

        initState();

        this.activity = activity;


        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        // The lookup uses the same tag as the platform fragment and casts the result. Any fragment
        // under that tag must therefore be a SupportListenFragment.
        listenFragment = (SupportListenFragment) fm.findFragmentByTag(ListenFragment.FRAGMENT_TAG);

        if (listenFragment == null) {
            // This covers the window after a commit when the tag lookup still misses. Without it,
            // each new listener would add another fragment.
            listenFragment = ListenFragmentManager.getInstance().getSupportListenFragment(fm);
            if (listenFragment == null) {
                listenFragment = new SupportListenFragment();
                // When the activity is finishing, the fragment is created but not added, so this
                // listener gets no states.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    HttpLog.logDefault("activity not ready now!!");
                } else {
                    ListenFragmentManager.getInstance().putSupportListenFragment(fm,listenFragment);
                    fm.beginTransaction().add(listenFragment, ListenFragment.FRAGMENT_TAG).commitAllowingStateLoss();
                    // This runs after the queued add and removes the pending entry once the tag
                    // lookup can find the fragment.
                    handler.obtainMessage(MSG_REMOVE_SUPPORT_FRAGMENT, fm).sendToTarget();
                }
            }
        }
        // The listener is registered even on an unattached fragment, and cleanUp unregisters it
        // either way.
        listenFragment.addLifecycleListener(this);

    }


    @Override
    public void cleanUp() {
        HttpLog.logDefault("clean fragment activity lifecycle resource");
        activity = null;
        if (null != listenFragment) {
            listenFragment.removeLifecycleListener(this);
            listenFragment = null;
        }

    }

    @Override
    public boolean isActive() {

        if (null == activity) {
            HttpLog.logDefault("activity is null, so think it's not active");
            return false;
        }


        if (null != activity && (activity.isFinishing() || activity.isDestroyed())) {
            HttpLog.logDefault("activity is finished, so think it's not active");
            return false;
        }

        return true;
    }

    @Override
    public void initState() {
        setState(BaseListener.STATE_DESTROY);
    }
}
