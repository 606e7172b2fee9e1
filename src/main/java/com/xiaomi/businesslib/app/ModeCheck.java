/*
 * Static helper that reports whether a mode value equals 1.
 */
package com.xiaomi.businesslib.app;

public interface ModeCheck {
    static boolean isModeOne(int mode) {
        return mode == 1;
    }
}
