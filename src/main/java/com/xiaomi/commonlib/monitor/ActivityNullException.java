package com.xiaomi.commonlib.monitor;

/** Thrown when no live activity of the asked class is tracked. */
public class ActivityNullException extends Exception {
    public ActivityNullException(String message) {
        super(message);
    }
}
