/*
 * Turns sensor angles into a two-state portrait/landscape signal for a callback, acting only while
 * the context's activity is alive and system auto-rotate is on. Angles are snapped to the four
 * right angles with a tolerance, readings between the bands are ignored, and the callback fires
 * only when the state differs from the last one recorded.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;

import app.util.ActivityUtils;
import player.ui.OrientationListener;

public class RotationListener extends OrientationEventListener {
    private Context context;
    private OrientationListener callback;
    /**
     * Both fields start at 2, the portrait code, so a first upright reading reports nothing.
     */
    private int lastOrientation = 2;
    private int currentOrientation = 2;

    public RotationListener(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Any value other than 1, including a missing setting, counts as auto-rotate off.
     */
    private boolean isAutoRotationEnabled() {
        int i;
        try {
            i = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            i = 0;
            Log.e(getClass().getSimpleName(), "" + e.getMessage());
        }
        return 1 == i;
    }

    @Override
    public void onOrientationChanged(int orientationAngle) {
        Activity activity = ActivityUtils.toActivity(context);
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (!isAutoRotationEnabled()) {
            return;
        }
        if (orientationAngle == ORIENTATION_UNKNOWN) {
            return;
        }
        // 角度归整为 0 / 90 / 180 / 270
        int orientation;
        // Example: 355 and 95 snap to 0 and 90, while 45 falls in no band and returns without
        // touching state.
        if (orientationAngle > 350 || orientationAngle < 10) {
            orientation = 0;
        } else if (orientationAngle > 80 && orientationAngle < 100) {
            orientation = 90;
        } else if (orientationAngle > 170 && orientationAngle < 190) {
            orientation = 180;
        } else if (orientationAngle > 260 && orientationAngle < 280) {
            orientation = 270;
        } else {
            return;
        }

        // 设置竖屏
        if (orientation == 0
                || orientation == 180) {
            currentOrientation = 2;
        }
        // 设置横屏
        else {
            currentOrientation = 1;
        }
        if (lastOrientation == currentOrientation)
            return;
        if (callback != null)
            callback.onOrientationChanged(currentOrientation);
        // Updated even when no callback is set, so a callback attached later only hears later
        // changes.
        lastOrientation = currentOrientation;
    }

    public void setCallback(OrientationListener callback) {
        this.callback = callback;
    }

}
