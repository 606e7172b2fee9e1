/*
 * Parses text to an int and formats an int to text, returning a caller-supplied default instead of
 * throwing.
 */
package app.util;

public class SafeParser {

    /**
     * Null, non-numeric, space-padded or out-of-range text gives defaultVal, e.g. "12.0".
     */
    public static int parseIntOrDefault(String integerString, int defaultVal) {
        int result = defaultVal;
        try {
            // The boxed Integer is unboxed into result, which keeps defaultVal only when parsing
            // throws.
            result = Integer.valueOf(integerString);
        } catch (Exception ignored) {}

        return result;
    }

    public static String intToStringOrDefault(int integer, String defaultVal) {
        String result = defaultVal;
        try {
            result = String.valueOf(integer);
        } catch (Exception ignored) {}

        return result;
    }
}
