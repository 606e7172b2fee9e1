package com.xiaomi.children.video.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** LiveEventBus payload: the play rate chosen for the background player. */
public class ChangeVideoSpeedEvent implements LiveEvent {
    public float speed;

    public ChangeVideoSpeedEvent(float speed) {
        this.speed = speed;
    }
}
