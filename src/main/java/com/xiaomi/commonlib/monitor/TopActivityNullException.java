package com.xiaomi.commonlib.monitor;

/** Thrown when there is no live activity on top (none yet, finished, destroyed or in background). */
public class TopActivityNullException extends Exception {
    public TopActivityNullException(String message) {
        super(message);
    }
}
