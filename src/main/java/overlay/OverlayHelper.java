/*
 * Looks up an overlay View by resolving a Context to its Activity and asking that Activity for its
 * view when it implements OverlayHost. One static flag gates every lookup: while it is off,
 * getOverlayView returns null and show and showDefault return at once.
 */
package overlay;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import utils.ActivityUtil;

public class OverlayHelper {

    /**
     * Static, so setEnabled affects every caller and context until it is changed again.
     */
    private static boolean enabled = true;

    public static View getOverlayView(Context context) {
        if (!enabled) {
            return null;
        }
        OverlayHost host = findHost(context);
        // Null when the host lookup finds no OverlayHost.
        return host != null ? host.getOverlayView() : null;
    }

    private static OverlayHost findHost(Context context) {
        Activity activity = ActivityUtil.findActivity(context);
        if (activity instanceof OverlayHost) {
            return (OverlayHost) activity;
        }
        return null;
    }


    public static void show(Context context, int type) {
        if (context == null || !enabled) {
            return;
        }
        getOverlayView(context);
    }

    public static void showDefault(Context context) {
        if (context == null || !enabled) {
            return;
        }
        getOverlayView(context);
    }


    /**
     * 总开关，关闭时无法获取 View
     */
    public static void setEnabled(boolean enabled) {
        OverlayHelper.enabled = enabled;
    }

}
