package app.device;

import android.content.Context;

import com.miui.lib_common.DeviceUtils;

/**
 * The device type: 1 for a phone, 2 for a tablet (or a screen at least 600dp on its short side),
 * 3 for a foldable.
 */
public class DeviceTypeHelper {
    public static final int PHONE = 1;
    public static final int TABLET = 2;
    public static final int FOLDABLE = 3;

    public static int getDeviceType(Context context) {
        if (DeviceUtils.isFoldDevice()) {
            return FOLDABLE;
        }
        if (DeviceUtils.isPadDevice()
                || context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return TABLET;
        }
        return PHONE;
    }
}
