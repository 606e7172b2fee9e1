package app.device;

import com.miui.lib_common.DeviceUtils;

/**
 * The device's form, read once: a tablet, else a phone.
 */
public class DeviceConfig {
    public static final boolean IS_TABLET = DeviceUtils.isPadDevice();
    public static final boolean IS_PHONE = !IS_TABLET;
}
