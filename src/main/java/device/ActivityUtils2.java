package device;

import android.app.Activity;
import android.view.View;

/**
 * Help utils for {@link android.app.Activity}.
 */
public class ActivityUtils2 {

    /**
     * Returns null for a null view, or when the view's context chain has no Activity.
     */
    public static Activity findActivity(View view) {
        if (view != null) {
            return DeviceInfo.findActivity(view.getContext());
        }
        return null;
    }
}
