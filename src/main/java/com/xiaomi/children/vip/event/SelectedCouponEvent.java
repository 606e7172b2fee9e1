package com.xiaomi.children.vip.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted when a coupon is picked (true) or the pick is cleared (false) on the coupon screens. */
public class SelectedCouponEvent implements LiveEvent {
    private final boolean selected;

    public SelectedCouponEvent(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
