/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get and compares
 * it, ignoring case, with an expected value. It falls back to a default when the read fails or
 * either value is empty.
 */
package utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class BooleanSystemProperty {
    public static boolean isPropertyEqual(String prop, String expectedValue, boolean defaultEnable) {
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class[]{String.class});
            String result = (String) method.invoke(SystemProperties, new Object[]{prop});
            // An empty property or an empty expected value skips the comparison and returns
            // defaultEnable.
            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(expectedValue)) {
                return result.equalsIgnoreCase(expectedValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultEnable;
    }

    public static boolean getBooleanProperty(String prop, boolean defaultEnable) {
        // Any non-empty value other than "true" in some case, e.g. "1", gives false; only an empty
        // or unreadable property gives the default.
        return BooleanSystemProperty.isPropertyEqual(prop, "true", defaultEnable);
    }
}
