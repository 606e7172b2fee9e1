package com.xiaomi.feature.account.data

import com.xiaomi.commonlib.http.DataProtocol

/**
 * userId is var, so changing it alters equals and hashCode.
 */
data class UserInfo(
    var userId: String, // 用户Id
    val userName: String, // 用户名
    val nickName: String, // 用户昵称
    val avatarAddress: String, // 用户头像地址
    val safePhone: String, // 安全手机
    val emailAddress: String, // 邮箱地址
    val birthday: String, // 生日
    val locale: String, // 区域设置
    val region: String, // 所在区域
    val gender: String // 性别
) : DataProtocol {
    override fun checkData() = userId.isNotEmpty()

    /**
     * Empty companion allows extensions on UserInfo.Companion.
     */
    companion object
}
