package app.ui.util;

import devicetype.DeviceTypeUtils;

/**
 * desc   : ui - 设备类型判断
 */
public class DeviceTypes {

    // 缓存结果，只计算一次
    private static Boolean cachedResult = null;

    /**
     * return a flag -> true | false --- 判断目前是否大屏幕
     *
     * @return
     */
    public static boolean isLargeScreen() {
        if (cachedResult == null) {
            // Computed once and then cached; it is not synchronized, so parallel first calls may
            // each compute it.
            cachedResult = DeviceTypeUtils.isTablet() || DeviceTypeUtils.isFoldable() || DeviceTypeUtils.isWideScreen();
        }
        return cachedResult;
    }

}
