/*
 * Reads Android system properties by reflection on android.os.SystemProperties.get(String).
 * getSystemProperty falls back to an empty string, and getSystemPropertyOr falls back to a
 * caller-chosen default.
 */
package utils;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    public static String getSystemProperty(String key) {
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class[]{String.class});
            return (String) method.invoke(SystemProperties, new Object[]{key});
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSystemPropertyOr(String key, String defaultValue) {
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class[]{String.class});
            String result = (String) method.invoke(SystemProperties, new Object[]{key});
            // Only a null result or an exception falls back to defaultValue; an empty string is
            // returned as it is.
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
