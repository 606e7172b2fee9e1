/*
 * Wraps a held task so it can run as a Runnable and report its remaining delay until triggerTime
 * for delay-based scheduling.
 */
package com.miui.xm_base.old.http;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayedTask<T extends BaseBean> implements Runnable, Delayed {

    private VideoPlayerHolder task;
    private long triggerTime;

    @Override
    public void run() {
        if (task != null) {
            task.execute();
        }
    }

    @Override
    public int compareTo(Delayed delayed) {
        return 0;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // Goes negative once triggerTime has passed; convert truncates, so 900 ms left reads as 0
        // seconds.
        return unit.convert(triggerTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
}
