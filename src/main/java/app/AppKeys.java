/*
 * Computes two device-dependent constants once, when the class first loads: a platform code that
 * depends on whether the device is a pad, and an MD5 signature of the Android ID.
 */
package app;

import app.core.AppContextHolder;
import app.hash.Md5Utils;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.library.utils.DeviceInfo;

public class AppKeys {
    public static final String platformCode;
    public static final String signature;

    static {
        platformCode = String.valueOf(
                DeviceInfo.isPad(AppConfig.getApplication()) ? 13304 : 13301);
        // The Android ID comes from device.DeviceInfo, a different class from the imported
        // DeviceInfo used for the pad check.
        signature = Md5Utils.md5ForString(device.DeviceInfo.getAndroidId(AppContextHolder.getAppContext()));
    }
}
