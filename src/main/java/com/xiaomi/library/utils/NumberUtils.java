package com.xiaomi.library.utils;

import android.text.TextUtils;

import java.text.NumberFormat;

public class NumberUtils {

    /**
     * format ratio
     *
     * @param a        numerator
     * @param b        denominator
     * @param decimals maximum fraction digits
     * @return formatted a / b, or "0" if either is zero
     */
    public static String formatRatio(long a, long b, int decimals) {
        // Grouping and decimal separators follow the default locale. For example, (1, 3, 2) gives
        // "0.33" in a US locale.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(decimals);
        // The double multiply keeps 53 bits of precision. For example, 16777217 stays
        // 16777217.
        double x = a * 1.0D;
        double y = b * 1.0D;
        if (x != 0 && y != 0) {
            return formatter.format(x / y);
        }
        return "0";
    }

    public static int parseInt(String str) {
        // Returns -1 for empty, unparsable or overflowing input, such as "2147483648", so a parsed
        // -1 looks the same.
        if (TextUtils.isEmpty(str)) return -1;
        int num = -1;
        try {
            num = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public static long parseLong(String str) {
        if (TextUtils.isEmpty(str)) return -1;
        long num = -1;
        try {
            num = Long.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }
}
