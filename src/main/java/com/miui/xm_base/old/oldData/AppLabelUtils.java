package com.miui.xm_base.old.oldData;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.miui.xm_base.R;

/**
 * Texts of the usage screens: durations as "1 h 5 min", app labels from the package manager, and
 * colours from the app's resources.
 */
public class AppLabelUtils {

    /** A duration in milliseconds as hours and minutes ("2 h 5 min", "45 min", "0 min"). */
    public static String formatTime(Context context, long millis) {
        long minutes = Math.max(0, millis) / 60000L;
        long hours = minutes / 60;
        long rest = minutes % 60;
        if (hours > 0 && rest > 0) {
            return context.getString(R.string.guard_hours_minutes, hours, rest);
        }
        if (hours > 0) {
            return context.getString(R.string.guard_hours, hours);
        }
        return context.getString(R.string.guard_minutes, rest);
    }

    /** The same for a remaining usable time; nothing left reads "0 min". */
    public static String formatUsageTime(Context context, long millis) {
        return formatTime(context, millis);
    }

    /** The installed app's label, or the package name when it is not installed here. */
    public static String getAppLabel(Context context, String packageName) {
        if (packageName == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
