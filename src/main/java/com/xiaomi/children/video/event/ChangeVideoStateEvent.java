package com.xiaomi.children.video.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * LiveEventBus payload: the player page's state (4 error, 6 VIP needed, 9/11 history and
 * play-state changes, 12 no copyright, ...), with an optional argument (an exception, a history).
 */
public class ChangeVideoStateEvent implements LiveEvent {
    public int mVideoState;
    public Object mArguments;

    public ChangeVideoStateEvent(int videoState) {
        mVideoState = videoState;
    }

    public ChangeVideoStateEvent(int videoState, Object arguments) {
        mVideoState = videoState;
        mArguments = arguments;
    }
}
