/*
 * Defines the events the account module posts on LiveEventBus and the status codes they carry.
 * Each nested data class is a LiveEvent that wraps a status code. SignOut also carries a nullable
 * UserInfo, and AccountPost carries the isUseSystem flag. Status holds the codes: general ones,
 * account requests (400–402) and share results (800–801).
 */
package com.xiaomi.feature.account.data

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 账户模块内事件总线定议
 */
class AccountEvent {
    data class SignIn(val status: Int) : LiveEvent
    /**
     * The data-package UserInfo is written out in full because the nested UserInfo event class
     * would otherwise shadow it.
     */
    data class SignOut(val status: Int, val userInfo: com.xiaomi.feature.account.data.UserInfo?) : LiveEvent
    data class Share(val status: Int) : LiveEvent
    data class AccountPost(val status: Int, val isUseSystem: Boolean) : LiveEvent
    data class ServiceToken(val status: Int) : LiveEvent
    data class UserInfo(val status: Int) : LiveEvent

    interface Status {
        companion object {
            /**
             * 状态码定议
             * 0：登录|登出|分享 回调成功
             * 27：token失效
             * 1：登录|登出|分享 回调失败
             * 3：回调结束{登录|登出|分享}任务结束
             * 1053：无账号
             * 400：启动系统登录界面请求
             * 401：请求获取用户信息的请求
             * 402：更新用户信息
             * 800：分享完成
             * 801：分享取消
             */
            // 通用
            const val STATUS_TOKEN_EXPIRE = 27
            const val STATUS_SUCCESS = 0
            const val STATUS_FAILURE = 1
            const val STATUS_END = 3
            const val STATUS_NO_ACCOUNT = 1053

            // Account
            const val POST_SYSTEM_ADD = 400
            const val POST_QUERY_USER_INFO = 401
            const val POST_UPDATE_USER_INFO = 402

            // Share
            const val DONE_SHARE = 800
            const val CANCEL_SHARE = 801
        }
    }
}
