/*
 * Watches the gravity sensor to tell good from bad device posture, and alerts through a callback,
 * an eye-care dialog and an audio clip. start registers the listener only while the stored switch
 * is on, creating the player, dialog and sensor manager on first use. stop unregisters the
 * listener and releases all three. The state flips to bad only after three out-of-range readings
 * in a row, and back to good on the first in-range reading.
 */
package posture;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mi.playerlib.ExoAudioPlayer;
import com.mi.playerlib.PlayerUtils;
import com.xiaomi.children.guardian.eyecare.EyeCareDialog;
import com.xiaomi.kidspace.R;
import com.xiaomi.library.utils.ObserverHub;
import com.xiaomi.library.utils.PreferencesUtils;

public class PostureDetector implements SensorEventListener {
    /**
     * Static, so it is shared by every detector; the constructor loads it from preferences and
     * setEnabled overwrites it.
     */
    private static boolean enabled;
    private boolean goodPosture;
    /**
     * Counts consecutive out-of-range readings; any in-range reading resets it to 0, and so does
     * reaching 3.
     */
    private int unstableCount;
    private int skipCount; // 启动时设定为 5，跳过前 5 轮数据
    private Context context;
    private SensorManager sensorManager;
    private PostureCallback callback;
    private EyeCareDialog eyeCareDialog;
    private ExoAudioPlayer player;

    public interface PostureCallback {
        void onPostureGood();
        void onPostureBad();
    }

    public PostureDetector(Context context, PostureCallback postureCallBack) {
        enabled = readEnabled(context);
        this.context = context;
        this.callback = postureCallBack;
    }

    public static void setEnabled(Context context, boolean enabled2) {
        enabled = enabled2;
        PreferencesUtils.putBoolean2(context, "PostureIsOpen", enabled2);
    }

    public void start() {
        if (!enabled) {
            return;
        }
        if (player == null) {
            player = ExoAudioPlayer.create();
        }
        if (eyeCareDialog == null) {
            eyeCareDialog = new EyeCareDialog(context, context.getString(R.string.eye_care_posture));
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        // Resetting here keeps a restart from carrying over a half-counted bad streak or a stale
        // bad state.
        unstableCount = 0;
        skipCount = 5;
        goodPosture = true;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        // Returns early only if the detector is disabled and nothing was created, so resources are
        // still freed when posture was disabled after start.
        if (!enabled && sensorManager == null && player == null && eyeCareDialog == null) {
            return;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (eyeCareDialog != null) {
            eyeCareDialog.cancel();
            eyeCareDialog = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (skipCount > 0) {
            skipCount--;
            return;
        }

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Example: (0, 2, 9.5) passes because x and z lie in -4..10 and y in -4..4, while (0, 9.8,
        // 0) fails on y.
        if (-4 <= x && x <= 10 && -4 <= y && y <= 4 && -4 <= z && z <= 10) {
            // 重力分量都在范围内，视为姿势正确
            unstableCount = 0;
            // The good-posture actions fire only on the change from bad, so the dialog and sound
            // are stopped once, not on every reading.
            if (!goodPosture) {
                callback.onPostureGood();
                goodPosture = true;
                eyeCareDialog.cancel();
                player.stop();
            }
        } else if (++unstableCount >= 3) {
            // 连续 3 次超出范围，视为姿势不正确
            unstableCount = 0;
            if (goodPosture) {
                // When PlayerUtils reports status 2 the alert is skipped and goodPosture stays
                // true, so the next streak of three can trigger it.
                if (PlayerUtils.getPlayerStatus2() != 2) {
                    callback.onPostureBad();
                    goodPosture = false;
                    eyeCareDialog.show();
                    player.play("file:///android_asset/alert_posture.mp3");
                }
            }
        }

        // Every reading after the skip period is logged, whether in range or not.
        ObserverHub.debug("PostureListener", "x: " + x + ", y: " + y + ", z: " + z + ";");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Defaults to false, so detection stays off until setEnabled(true) has been stored.
     */
    public static boolean readEnabled(Context context) {
        return PreferencesUtils.getBoolean2(context, "PostureIsOpen", false);
    }
}
