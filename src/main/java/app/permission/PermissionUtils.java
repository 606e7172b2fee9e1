/*
 * Wraps PermissionHelper for permission checks and runtime requests on an Activity, with two
 * preset permission sets. requestPermissions issues request code 1000 and turns the library's
 * result and rationale callbacks into the four methods of PermissionCallback, each skipped when
 * the callback is null. hasPermissions returns false, and requestPermissions does nothing, when
 * ActivityUtils reports the activity unavailable.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import device.ActivityUtils;
import com.lanmera.andpermission.PermissionHelper;
import app.task.Rationale;
import app.task.ResultListener;
import app.task.TaskCallback;

public class PermissionUtils {
    /**
     * Microphone plus external storage read and write; AUDIO_PERMISSIONS below holds the
     * microphone alone.
     */
    public static final String[] RECORD_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO};

    /**
     * Receives the outcome of requestPermissions: onRationAble comes from the rationale step, and
     * the other three come from the request result.
     */
    public interface PermissionCallback {
        void onSucceed();

        void onFailed();

        void onRationAble();

        void onAlwaysDenied();
    }

    public static boolean hasPermission(Activity activity, String permission) {
        List<String> permissions = new ArrayList<>();
        permissions.add(permission);
        // The result is PermissionHelper.shouldShowRationale for a one-element list holding the
        // permission.
        return PermissionHelper.shouldShowRationale(activity, permissions);
    }

    public static boolean hasPermissions(Activity activity, String[] permission) {
        if (!ActivityUtils.isAvailable(activity)) {
            return false;
        }
        return PermissionHelper.hasPermissionsArray(activity, permission);
    }

    /**
     * Returns without calling any callback when the activity is unavailable, so a caller waiting
     * on PermissionCallback hears nothing.
     */
    public static void requestPermissions(final Activity activity, boolean hasShowRationable, final PermissionCallback callback, final String[] permissions) {
        if (!ActivityUtils.isAvailable(activity)) {
            return;
        }
        PermissionHelper.request(activity)
                .requestCode(1000)
                .permission(permissions)
                .callback(new ResultListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // Results under any other request code are ignored.
                        if (requestCode == 1000 && callback != null) {
                            callback.onSucceed();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Nothing is reported if the denied permissions have since been granted.
                        // If no rationale can be shown any more, the denial is reported as
                        // onAlwaysDenied; otherwise it is reported as onFailed.
                        if (!PermissionHelper.hasPermissions(activity, deniedPermissions)) {
                            if (!PermissionHelper.shouldShowRationale(activity, deniedPermissions)) {
                                if (callback != null) {
                                    callback.onAlwaysDenied();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }
                        }
                    }
                })
                .rationale(new TaskCallback() {
                    @Override
                    public void onResult(int requestCode, final Rationale rationale) {
                        // The Rationale object is not passed on; the callback only learns that the
                        // rationale step was reached.
                        if (callback != null) {
                            callback.onRationAble();
                        }
                    }
                })
                .enableRationale(hasShowRationable)
                .start();
    }
}
