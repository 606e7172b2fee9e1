package device;

import android.app.Activity;

/**
 * Activity state checks. isActivityAlive counts a finishing activity as alive (as
 * app.util6.ActivityUtils does); the others need it neither finishing nor destroyed.
 */
public class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        return app.util6.ActivityUtils.isActivityAlive(activity);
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
