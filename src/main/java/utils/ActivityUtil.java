/*
 * Finds the Activity behind a Context and tells whether it is still usable.
 */
package utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtil {

    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Unwraps nested ContextWrapper layers through getBaseContext until it reaches an
        // Activity; any other context, or null, yields null.
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static boolean isActivityAlive(Context context) {
        // An Application context has no Activity lifecycle, so it counts as alive.
        if (context instanceof Application) {
            return true;
        }
        Activity activity = findActivity(context);
        // A context with no Activity behind it, including null, counts as not alive.
        if (activity == null) {
            return false;
        }
        return !activity.isDestroyed() && !activity.isFinishing();
    }
}
