package com.mi.playerlib.envent;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted by the playback service with its action ("com.xiaomi.children.video.service.create",
 * ".prev", ".next", ".release").
 */
public class ChangePlaybackEvent implements LiveEvent {
    public final String action;

    public ChangePlaybackEvent(String action) {
        this.action = action;
    }
}
