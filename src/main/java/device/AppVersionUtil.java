/*
 * Reads the running app's version name from PackageManager and returns an empty string when no
 * context is available or the lookup throws. setAppContext must run before the no-argument
 * getVersionName, which otherwise returns an empty string.
 */
package device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core.StringUtils;
import app.log.Logger;

public class AppVersionUtil {
    private static Context appContext;
    private static String cachedVersionName;

    public static String readVersionName(Context context, String packageName) {
        String versionName = "";
        // A non-empty cachedVersionName is returned as is; otherwise the version name is looked up
        // again on every call.
        if (StringUtils.isEmpty(cachedVersionName)) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pinfo;
                pinfo = pm.getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                if (pinfo != null) {
                    versionName = pinfo.versionName;
                }
            } catch (Exception e) {
                // Any lookup failure, such as an unknown package name, is logged and turned into
                // an empty string rather than thrown.
                Logger.logError("AppVersionUtil", e.getMessage());
                versionName = "";
            }
        } else {
            return cachedVersionName;
        }
        return versionName;
    }

    public static void setAppContext(Context context) {
        // Only the application context is kept, so this static field does not hold on to an
        // Activity.
        if (context instanceof Activity) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
    }

    public static String getVersionName() {
        return getVersionName(appContext);
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        return AppVersionUtil.readVersionName(context, context.getPackageName());
    }
}
