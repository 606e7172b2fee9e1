package app.ui.util;

/**
 * desc   : ui - 功能开关
 * demo   : 开关，方便判断
 */
public class FeatureSwitches {

    // 启用状态
    public static boolean isFeatureOn() {
        // Always true; callers branch on it as a fixed on flag.
        return true;
    }

    // 关闭状态
    public static boolean isFeatureOff() {
        return false;
    }

}
