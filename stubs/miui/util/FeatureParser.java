// Stand-in for miui.util.FeatureParser (the MIUI ROM's table of device features, not served):
// outside the ROM no device declares a feature, so hasFeature is false and a read gives the
// caller's default.
package miui.util;

public class FeatureParser {
    public static boolean hasFeature(String name, int type) {
        return false;
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        return defaultValue;
    }
}
