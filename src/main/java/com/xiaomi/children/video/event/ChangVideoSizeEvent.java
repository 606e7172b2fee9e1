package com.xiaomi.children.video.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** LiveEventBus payload: asks the player page to enter (true) or leave (false) full screen. */
public class ChangVideoSizeEvent implements LiveEvent {
    public boolean isChangeFullScreen;

    public ChangVideoSizeEvent(boolean isChangeFullScreen) {
        this.isChangeFullScreen = isChangeFullScreen;
    }
}
