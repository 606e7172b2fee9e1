/*
 * Small conversions: a latency bucket label, a null-or-empty text check, long-to-text conversion,
 * and int parsing that returns a fallback instead of throwing.
 */
package utils;

public class NumberUtil {

    public static String describeLatency(long latency) {
        final StringBuilder builder = new StringBuilder();
        // Bounds are checked from the smallest up, so the first bound above the value wins. 120
        // gives "< 200ms", exactly 200 gives "< 500ms", and 10000 or more gives "> 10000ms".
        if (latency < 0L) {
            builder.append("< 0ms");
        } else if (latency < 50L) {
            builder.append("< 50ms");
        } else if (latency < 100L) {
            builder.append("< 100ms");
        } else if (latency < 200L) {
            builder.append("< 200ms");
        } else if (latency < 500L) {
            builder.append("< 500ms");
        } else if (latency < 1000L) {
            builder.append("< 1000ms");
        } else if (latency < 2000L) {
            builder.append("< 2000ms");
        } else if (latency < 5000L) {
            builder.append("< 5000ms");
        } else if (latency < 10000L) {
            builder.append("< 10000ms");
        } else {
            builder.append("> 10000ms");
        }
        return builder.toString();
    }

    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    public static String longToString(long l) {
        // Passes "parse_failed" as the fallback text.
        return longToStringOr(l, "parse_failed");
    }

    public static String longToStringOr(long l, String defaultValue) {
        try {
            return String.valueOf(l);
        } catch (Exception ignore) {
        }
        return defaultValue;
    }

    /**
     * Integer.MIN_VALUE marks a failed parse, so a caller cannot tell it apart from the input
     * "-2147483648". Null, empty, non-numeric or out-of-range text such as "3000000000" all fail.
     */
    public static int parseIntOrMin(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception ignore) {
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Same parsing rules, but the caller picks the fallback; surrounding spaces also make the
     * parse fail, e.g. " 5".
     */
    public static int parseIntOr(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception ignore) {
        }
        return defaultValue;
    }
}
