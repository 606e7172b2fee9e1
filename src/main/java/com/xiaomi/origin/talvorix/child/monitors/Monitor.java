/*
 * Base lifecycle for a monitor. An int state moves between stopped, paused, started and resumed,
 * and subclasses extend the public steps and implement onStop for their own cleanup.
 */
package com.xiaomi.origin.talvorix.child.monitors;

import android.content.Context;

import app.common.KspLog;

public abstract class Monitor {
    // -1: stopped, 0: paused, 1: started, 2: resumed
    protected int state = -1;
    private static final String TAG = "b";

    public abstract boolean isEnabled(Context context);

    protected abstract void onStop(Context context);

    public  void pause(Context context) {
        state = 0;
        KspLog.debug(TAG, this.getClass().getSimpleName() + " pause...");
    }

    public  void resume(Context context) {
        // Resuming a stopped monitor starts it. A paused one is moved to 2, and the subclass
        // switches it back to 1.
        if (state == -1) {
            start(context);

        } else if (state == 1) {
            // already running
        } else {
            state = 2;
            KspLog.debug(TAG, this.getClass().getSimpleName() + " restart...");
        }
    }

    public  void start(Context context) {
        state = 1;
        KspLog.debug(TAG, this.getClass().getSimpleName() + " start...");
    }

    public  void stop(Context context) {
        // onStop runs only when the state is not already -1, so a second stop, or a stop before
        // any start, does nothing.
        if (state != -1) {
            state = -1;
            KspLog.debug(TAG, this.getClass().getSimpleName() + " stop...");
            onStop(context);
        }
    }
}
