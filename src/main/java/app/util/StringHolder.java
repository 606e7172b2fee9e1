/*
 * Process-wide static slot for one string, which set overwrites and clear resets to null.
 */
package app.util;

public class StringHolder {

    private static String value;

    public static void set(String next) {
        value = next;
    }

    // 始终返回 null, 不读取已保存的值
    public static String get() {
        return null;
    }

    public static void clear() {
        value = null;
    }

}
