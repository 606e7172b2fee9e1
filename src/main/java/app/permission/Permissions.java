/*
 * Checks and requests runtime permissions. hasPermission treats the "WINDOW" type as the overlay
 * permission and otherwise checks one permission. requestPermissions runs the request through
 * PermissionHelper with request code 1000 and maps its outcomes onto the four PermissionCallback
 * methods. checkPermission chooses the check call by the app's target SDK.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.lanmera.andpermission.PermissionHelper;
import com.xiaomi.library.utils.Logger;

import java.util.List;

import app.task.ResultListener;
import app.task.Rationale;
import app.task.TaskCallback;
import utils.ActivityUtil;

public class Permissions {

    public static boolean hasPermission(Context context, String type, String[] permission) {
        if ("WINDOW".equals(type)) {
            return Settings.canDrawOverlays(context);
        }
        // Callers must pass at least one permission, because only permission[0] is checked and any
        // further entries are ignored.
        return checkPermission(context, permission[0]);
    }

    public static void requestPermissions(final Activity activity, Boolean rationaleEnabled, String[] permission, PermissionCallback callback) {
        // When the activity is not alive, no request is made and no callback fires.
        if (!ActivityUtil.isActivityAlive(activity)) {
            return;
        }
        PermissionHelper.request(activity).requestCode(1000).permission(permission).callback(new ResultListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> result) {
                Logger.debug("privacy-utils", "AndPermission callback onSucceed.");
                // Success is reported only for 1000, the same code set on the request above.
                if (requestCode == 1000) {
                    callback.onSucceed();
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> result) {
                Logger.debug("privacy-utils", "AndPermission callback onFailed.");
                // If the permissions turn out to be held after all, no callback fires. Otherwise,
                // when shouldShowRationale is false for the denied list, the denial is reported as
                // permanent through onAlwaysDenied, and when it is true it is reported through
                // onFailed.
                if (!PermissionHelper.hasPermissions(activity, result)) {
                    if (!PermissionHelper.shouldShowRationale(activity, result)) {
                        callback.onAlwaysDenied();
                    } else {
                        callback.onFailed();
                    }
                }
            }
        }).enableRationale(rationaleEnabled).rationale(new TaskCallback() {
            @Override
            public void onResult(int requestCode, Rationale rationale) {
                // The rationale step only forwards to onRationAble. The Rationale object is not
                // kept, so the request is not continued from here.
                callback.onRationAble();
            }
        }).start();
    }

    public static boolean checkPermission(Context context, String permission) {
        int targetSdkVersion;
        try {
            // The target SDK is read from this package's own info. If the lookup fails it falls
            // back to 0, which selects the PermissionChecker path.
            targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            targetSdkVersion = 0;
            Logger.debug("privacy-Permissions", e.getMessage());
        }
        // Targets below API 23 use PermissionChecker and later targets use
        // Context.checkSelfPermission. Either way, 0 (PERMISSION_GRANTED) means granted.
        if ((targetSdkVersion < 23 ? PermissionChecker.checkSelfPermission(context, permission) : context.checkSelfPermission(permission)) == 0) {
            return true;
        }
        return false;
    }

    public interface PermissionCallback {
        void onFailed();

        void onSucceed();

        void onRationAble();

        void onAlwaysDenied();
    }

}
