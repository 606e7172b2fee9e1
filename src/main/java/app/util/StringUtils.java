/*
 * passThrough returns its argument unchanged, null included.
 */
package app.util;

public class StringUtils {

    public static String passThrough(String text) {
        return text;
    }
}
