/*
 * Holds one coupon's display data and implements DataProtocol; couponStatus is the only
 * nullable-free field and is compared against the companion codes.
 */
package com.xiaomi.businesslib.beans

import com.xiaomi.commonlib.http.DataProtocol

data class CouponStatus(
    val fee: Int?,
    val condition: String?,
    val title: String?,
    val validPeriod: String?,
    val couponStatus: Int,
    val couponType: Int?,
    val discount: Int?,
    val couponCodes: List<String>?,
    val linkAddress: String?,
    val biggerCoupon: Boolean = false
) : DataProtocol {

    companion object {
        /**
         * Codes for couponStatus; 1 marks a coupon already received.
         */
        const val COUPON_USABLE = 0 // 可用
        const val COUPON_RECEIVED = 1
        const val COUPON_EXPIRED = 2 // 过期
        const val COUPON_USED = 3 // 已使用
    }

}
