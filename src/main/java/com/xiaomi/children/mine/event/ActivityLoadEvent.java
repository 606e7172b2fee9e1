package com.xiaomi.children.mine.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted on LiveEventBus when the player's page has loaded (true) or not. */
public class ActivityLoadEvent implements LiveEvent {
    public final boolean loaded;

    public ActivityLoadEvent(boolean loaded) {
        this.loaded = loaded;
    }
}
