package com.xiaomi.children.video.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** LiveEventBus payload: the player's size changed (0 half screen, 3 full screen). */
public class OnVideoSizeChangeEvent implements LiveEvent {
    public int mVideoChange;

    public OnVideoSizeChangeEvent(int videoChange) {
        mVideoChange = videoChange;
    }
}
