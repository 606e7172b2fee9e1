/*
 * Obtains an IPackageManager proxy once, from the package service binder, and uses it to change an
 * application's enabled state for a given user. If that lookup fails, the field stays null and
 * setAppEnabledState returns without doing anything.
 */
package app.common;

import android.content.Context;
import android.content.pm.IPackageManager;
import android.os.IBinder;

import java.lang.reflect.Method;

public class PackageManagerUtils {
    private static IPackageManager packageManager;

    static {
        // Runs once, when the class loads. ServiceManager and IPackageManager$Stub are hidden, so
        // both are reached by reflection.
        try {
            Method getService = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            Object binder = getService.invoke(null, "package");
            Method asInterface = Class.forName("android.content.pm.IPackageManager$Stub").getMethod("asInterface", IBinder.class);
            asInterface.setAccessible(true);
            packageManager = (IPackageManager) asInterface.invoke(null, binder);
        } catch (Exception e) {
            KspLog.errorWithThrowable("PackageManagerUtils","getIPackageManager...", e);
        }
    }

    public static void setAppEnabledState(Context context, String packageName, int newState, int userId) {
        try {
            if (PackageManagerUtils.packageManager == null) {
                return;
            }
            // Looked up on the proxy's runtime class with a five-parameter signature. The third
            // argument is fixed at 0 and the last is this app's own package name. Any failure is
            // logged and not rethrown.
            Method setApplicationEnabledSettingMethod = PackageManagerUtils.packageManager.getClass().getMethod("setApplicationEnabledSetting",
                    new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class});
            setApplicationEnabledSettingMethod.setAccessible(true);
            setApplicationEnabledSettingMethod.invoke(PackageManagerUtils.packageManager, new Object[]{packageName, newState, 0,
                    userId, context.getPackageName()});
        } catch (Exception e) {
            KspLog.errorWithThrowable("PackageManagerUtils","setApplicationEnabledSetting...", e);
        }
    }
}
