/*
 * Narrows a Context to an Activity and tests whether an Activity is still alive.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {

    public static Activity toActivity(Context context) {
        Activity activity = null;
        // Only a direct Activity instance is returned; null or any other Context, including a
        // wrapper around an Activity, gives null.
        if (context == null) {
            activity = null;
        } else if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        return activity;
    }

    /**
     * 判断 Activity 是否 存活
     *
     * @param activity activity
     * @return 是否存活
     */
    public static boolean isActivityAlive(Activity activity) {
        // Only isDestroyed is checked, so an Activity that is finishing but not yet destroyed
        // still counts as alive.
        return (activity != null) && !(activity.isDestroyed());
    }
}
