package com.xiaomi.children.vip.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted on LiveEventBus when a membership purchase on the VIP screen has succeeded
 * (VipTabletProductFragment); the personal and user centres then reload the member state.
 */
public class JoinMemberShipEvent implements LiveEvent {
    private final boolean vip;

    public JoinMemberShipEvent(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
