package lifecycle;

import android.app.Activity;
import android.app.FragmentManager;

import util.log.HttpLog;

/**
 * Ties an observer to an Activity through a headless ListenFragment. Dispose runs when the
 * fragment reports STATE_DESTROY.
 */
public class ActivityListener extends BaseListener {

    private ListenFragment listenFragment;

    private Activity activity;


    public ActivityListener(Activity activity) {

        if (activity == null) {
            throw new IllegalArgumentException("Activity should not be null!!");
        }

        initState();

        this.activity = activity;

        FragmentManager fm = activity.getFragmentManager();

        listenFragment = (ListenFragment) fm.findFragmentByTag(ListenFragment.FRAGMENT_TAG);

        if (listenFragment == null) {
            // A just-committed fragment cannot be found by tag until commitAllowingStateLoss runs.
            // Until then the pending map lets a second listener reuse it.
            listenFragment = ListenFragmentManager.getInstance().getListenFragment(fm);
            if (listenFragment == null) {
                listenFragment = new ListenFragment();

                // For a finishing activity the fragment is created but never added, so this
                // listener receives no states.
                if (activity.isFinishing() || activity.isDestroyed()) {

                    HttpLog.logDefault("activity not ready now!!");
                } else {
                    ListenFragmentManager.getInstance().putListenFragment(fm, listenFragment);
                    fm.beginTransaction().add(listenFragment, ListenFragment.FRAGMENT_TAG).commitAllowingStateLoss();
                    // This is queued on the main looper after the commit, so the map entry is
                    // dropped only once the pending add has run.
                    handler.obtainMessage(MSG_REMOVE_FRAGMENT, fm).sendToTarget();
                }
            }
        }
        listenFragment.addListener(this);

    }


    @Override
    public void cleanUp() {
        HttpLog.logDefault("clean activity lifecycle resource");
        activity = null;
        if (null != listenFragment) {
            listenFragment.removeListener(this);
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
