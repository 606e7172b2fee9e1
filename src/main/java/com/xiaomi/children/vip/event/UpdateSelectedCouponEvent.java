package com.xiaomi.children.vip.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted by VipCouponActivity to ask the coupon lists to show the current pick again. */
public class UpdateSelectedCouponEvent implements LiveEvent {
}
