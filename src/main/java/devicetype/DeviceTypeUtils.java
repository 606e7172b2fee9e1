package devicetype;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.miui.lib_common.DeviceUtils;

/**
 * Device form checks: tablet, foldable, and a wide screen (the system's configuration at least
 * 600dp on its short side).
 */
public class DeviceTypeUtils {
    public static boolean isTablet() {
        return DeviceUtils.isPadDevice();
    }

    public static boolean isFoldable() {
        return DeviceUtils.isFoldDevice();
    }

    public static boolean isWideScreen() {
        Configuration config = Resources.getSystem().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }
}
