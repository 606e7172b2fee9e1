package device;

import android.app.Activity;
import android.view.View;

/**
 * Help utils for {@link android.app.Activity}.
 * <p>
 * Activity state checks. isActivityAlive counts a finishing activity as alive (as
 * app.util.ActivityUtils does); the others need it neither finishing nor destroyed.
 */
public class ActivityUtils {

    /**
     * Returns null for a null view, or when the view's context chain has no Activity.
     */
    public static Activity findActivity(View view) {
        if (view != null) {
            return DeviceInfo.findActivity(view.getContext());
        }
        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return app.util.ActivityUtils.isActivityAlive(activity);
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActive(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isAvailable(Activity activity) {
        return isAlive(activity);
    }
}
