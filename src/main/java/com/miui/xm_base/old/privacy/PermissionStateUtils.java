package com.miui.xm_base.old.privacy;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission state for PermissionDetailFragment. Its caller asks for a permission at run time when
 * the state is 1 and opens the system permission editor otherwise; so 1 is "not granted yet".
 */
public class PermissionStateUtils {

    /** Before runtime permissions (API 23) a permission can't be asked for at run time. */
    public static boolean isCompatMode(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static int getState(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ? 0 : 1;
    }

    /** In compat mode nothing can be asked at run time: never 1, so the caller opens the editor. */
    public static int getCompatState(Activity activity, String permission) {
        return 0;
    }
}
