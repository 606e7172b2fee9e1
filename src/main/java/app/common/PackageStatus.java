package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import common.PackageUtils;

/**
 * Whether a package is installed on this device, and whether it is installed but disabled.
 */
public class PackageStatus {

    public static boolean isInstalled(Context context, String packageName) {
        return PackageUtils.isAppInstalled(context, packageName);
    }

    public static boolean isBlocked(Context context, String packageName) {
        ApplicationInfo info = applicationInfo(context, packageName);
        return info != null && !info.enabled;
    }

    private static ApplicationInfo applicationInfo(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
