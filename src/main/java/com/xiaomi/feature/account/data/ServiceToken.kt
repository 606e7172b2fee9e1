/*
 * Holds the token set that some services need. checkData passes when token is non-empty; the other
 * fields are not checked.
 */
package com.xiaomi.feature.account.data

import com.xiaomi.commonlib.http.DataProtocol

/**
 * 某些服务需要token登录做操作
 */
data class ServiceToken(
    val token: String,
    val security: String,
    val cUserId: String,
    val ph: String,
    val slh: String,
    val userId: String,
) : DataProtocol {
    override fun checkData() = token.isNotEmpty()
}
