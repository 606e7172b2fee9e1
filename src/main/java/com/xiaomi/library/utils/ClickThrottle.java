/*
 * Flags a tap under 700 ms after the last accepted tap; rejected taps leave that timestamp
 * unchanged.
 */
package com.xiaomi.library.utils;

public class ClickThrottle {

    public static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis() - lastClickTime;
        if (time < 700L) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

}
