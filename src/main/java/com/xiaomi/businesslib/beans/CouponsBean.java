/*
 * Generic server response envelope made of a status code, a version string and a list of payload
 * items. The static helper reads it when the payload is a list of coupon groups.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.Iterator;
import java.util.List;

import app.core.CollectionUtils;

public class CouponsBean<T> implements DataProtocol {

    // 返回码
    public int status;

    // 优惠券版本号
    public String ver;

    // 返回的数据列表
    public List<T> data;

    /**
     * 获取可用的优惠券，只查看第一个分类
     */
    public static List<Coupon> getUnusedCoupons (CouponsBean<CouponType> couponsData) {
        // Returns null when the envelope is missing or its list is null or empty.
        if (couponsData==null || CollectionUtils.isEmpty(couponsData.data)) return null;
        List<CouponType> couponTypes = couponsData.data;
        Iterator<CouponType> iterator = couponTypes.iterator();
        // Only the first group is examined: if it is not status 1, null is returned even when a
        // later group has status 1.
        if (iterator.hasNext()) {
            CouponType couponType = iterator.next();
            if (couponType!=null && couponType.status==1) { // 未使用
                return couponType.data;
            }
        }
        return null;
    }

}
