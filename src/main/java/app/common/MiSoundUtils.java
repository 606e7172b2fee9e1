/*
 * Checks two device capabilities: a metadata flag declared by the sound package queried below, and
 * whether Build.DEVICE is one of three listed device names.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class MiSoundUtils {
    public static final String TAG = "e";

    private static final List<String> SUPPORTED_DEVICES = new ArrayList<>();

    static {
        SUPPORTED_DEVICES.add("xun");
        SUPPORTED_DEVICES.add("yudi");
        SUPPORTED_DEVICES.add("sheng");
    }

    public static boolean isHearingProtectionSupported(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    "com.miui.misound",
                    PackageManager.GET_META_DATA);

            // A missing package, absent metadata or any other exception yields false; a missing
            // key also gives false through getBoolean's default.
            return info.metaData.getBoolean("isChildHearingProtectionSupported");
        } catch (Exception e) {
            KspLog.errorWithThrowable(TAG, "get misound meta-data error:", e);
            return false;
        }
    }

    public static boolean isSupportedDevice() {
        return SUPPORTED_DEVICES.contains(Build.DEVICE);
    }
}
