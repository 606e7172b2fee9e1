/*
 * Pairs a status code with the coupons returned under that status.
 */
package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

public class CouponType implements DataProtocol {

    // 状态，1 表示未使用
    public int status;

    // 优惠券的实际内容
    public List<Coupon> data;


}
