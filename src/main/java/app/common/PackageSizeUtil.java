/*
 * Formats byte counts for display and reads an app's cache size for a user through
 * StorageStatsManager. It also asks PackageManager to delete an app's cache files for a user,
 * through a hidden method called by reflection. Failures in the system calls are logged;
 * getCacheSize then returns 0 and clearCache just returns.
 */
package app.common;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import com.xiaomi.origin.talvorix.utils.ReflectUtil;

import java.text.DecimalFormat;

public class PackageSizeUtil {

    /**
     * The observer is handed straight to deleteApplicationCacheFilesAsUser. A failure to find or
     * invoke that method is logged with the exception text and not rethrown.
     */
    public static void clearCache(PackageManager packageManager, String packageName, IPackageDataObserver observer, int userId){

        try {
            ReflectUtil.callObjectMethod(packageManager, "deleteApplicationCacheFilesAsUser",
                    new Class[]{String.class, Integer.TYPE, IPackageDataObserver.class},
                    packageName, Integer.valueOf(userId), observer);
        } catch (Exception e) {
            KspLog.errorWithThrowable("PackageSizeUtil","call deleteApplicationCacheFiles error :" + e.toString(), e);
        }
    }
    /**
     * Picks the largest 1024-based unit that size reaches and prints two decimals, computed in
     * float. Example: 1536 is at least 1024 but below 1048576, so 1536/1024 = 1.5 prints as
     * 1.50KB. 500 prints as 500.00B, and a negative size also falls through to the B branch.
     */
    public static String formatSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        if (size >= 1073741824L) {
            return String.format("%s%s", new Object[]{decimalFormat.format((1.0F * (float)size / 1.0737418E09F)), "GB"});
        }
        if (size >= 1048576L) {
            return String.format("%s%s", new Object[]{decimalFormat.format((1.0F * (float)size / 1048576.0F)), "MB"});
        }
        if (size >= 1024L) {
            return String.format("%s%s", new Object[]{decimalFormat.format((1.0F * (float)size / 1024.0F)), "KB"});
        }
        return String.format("%s%s", new Object[]{decimalFormat.format((float)size), "B"});
    }



    public static long getCacheSize(Context context, ApplicationInfo applicationInfo, int userId) {
        long cacheSize;
        // queryStatsForPackage takes the volume uuid and package name from the ApplicationInfo,
        // plus a UserHandle built from userId. Any exception, including a SecurityException, gives
        // 0, which looks the same as an empty cache.
        StorageStatsManager storageStatsManager=  (StorageStatsManager)context.getSystemService("storagestats");
        try{
            UserHandle userHandle = UserHandleCompat.createUserHandle(userId);
            StorageStats stats = storageStatsManager.queryStatsForPackage(applicationInfo.storageUuid, applicationInfo.packageName, userHandle);
            cacheSize = stats.getCacheBytes();
        }catch (Exception e){
            cacheSize = 0;
            KspLog.errorWithThrowable("PackageSizeUtil", "getStorageSize error", e);
        }
        return cacheSize;
    }
    public static long getPackageCacheSize(Context context, PackageManager packageManager, ApplicationInfo applicationInfo, int userId)
    {
        // The result comes from getCacheSize, so it is 0 on any failure.
        return getCacheSize(context, applicationInfo, userId);
    }
}
