/*
 * Looks up package version codes through PackageManager and caches the running app's own code in a
 * static. getVersionCode fills in the app's own package name on first use and hands off to
 * getPackageVersionCode. getVersionCode returns -1 for a null context; the other lookups return
 * -99999 when the context or name is missing or the lookup fails.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageVersions {

    private static String packageName;
    private static int cachedVersionCode = -99999;

    public static int getVersionCode(Context context) {
        if (context == null) {
            return -1;
        }
        // A cached code is served only when it is positive, so a zero or negative versionCode
        // leads to a fresh lookup every time.
        if (cachedVersionCode > 0) {
            return cachedVersionCode;
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        return getPackageVersionCode(context, packageName);
    }

    public static int getPackageVersionCode(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return -99999;
        }

        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        // The cache is read here only when the requested name is the app's own package name.
        if (pkgName.equals(packageName)) {
            if (cachedVersionCode > 0) {
                return cachedVersionCode;
            }
        }

        // When the running app is that one fixed package, a supported alias is looked up under its
        // canonical name instead.
        if (PackageNameMapper.isTvHomePubApp(context) && PackageNameMapper.isSupportedPackage(pkgName)) {
            pkgName = PackageNameMapper.normalizePackageName(pkgName);
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                // Only the app's own package refreshes the cache; codes for other packages are
                // returned without being stored.
                if (pkgName.equals(packageName)) {
                    cachedVersionCode = packageInfo.versionCode;
                }
                return packageInfo.versionCode;
            }
        } catch (Exception ignore) {
        }
        return -99999;
    }
}
