/*
 * Immutable event carrying one done flag, set at construction, for posting through LiveEventBus.
 */
package com.xiaomi.kidspace.home;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class GuideEvent implements LiveEvent {
    private final boolean isDone;

    public GuideEvent(boolean isDone) {
        this.isDone = isDone;
    }

    public boolean isDone() {
        return isDone;
    }
}
