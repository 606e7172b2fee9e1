package com.xiaomi.children.video.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** LiveEventBus payload of the audio sleep timer: the timer type and its status (2 = time is up). */
public class AudioTimeEvent implements LiveEvent {
    public int timeType;
    public int status;
}
