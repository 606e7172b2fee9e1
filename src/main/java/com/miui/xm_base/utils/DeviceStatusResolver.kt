package com.miui.xm_base.utils

import com.miui.xm_base.result.data.UserInfo

/**
 * 设备状态计算工具类
 */
object DeviceStatusResolver {

    /**
     * 解析设备状态：
     * - 非 VIP 且设备无类型 → 状态为 3
     * - 非主设备 → 状态为 2
     * - 主设备 → 状态为 1
     */
    fun resolveStatus(device: UserInfo.DeviceInfo, userInfo: UserInfo?): Int? {
        // A null userInfo counts as non-VIP, and a null primary flag counts as non-primary.
        val isVip = userInfo?.vip == true
        if (!isVip && device.getTypes().isNullOrEmpty()) {
            return 3
        }
        val isPrimary = device.getPrimary()== true

        return if (!isPrimary) 2 else 1
    }
}
