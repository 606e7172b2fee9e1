// Stand-in for miuix.core.util.SystemProperties (MIUI SDK, not served): reads system properties
// through the platform's hidden android.os.SystemProperties.
package miuix.core.util;

import java.lang.reflect.Method;

public class SystemProperties {

    private static String read(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String get(String key) {
        return read(key);
    }

    public static String get(String key, String def) {
        String v = read(key);
        return v == null || v.isEmpty() ? def : v;
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(read(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        String v = read(key);
        if (v == null || v.isEmpty()) {
            return def;
        }
        return "1".equals(v) || "true".equalsIgnoreCase(v) || "y".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v) || "on".equalsIgnoreCase(v);
    }
}
