/*
 * Carries the server's coupon tallies, split by state, as plain public counters that can also be
 * serialized.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;

public class CouponCount implements DataProtocol, Serializable {


    // 优惠券种总数
    public int couponSum;

    // 未使用数量
    public int unusedCount;

    // 已使用数量
    public int usedCount;

    // 即将过期数量
    public int willExpireCount;

    // 已过期数量
    public int expiredCount;

}
