/*
 * Reads the WeChat app id from string resources on each access, with no caching.
 */
package com.xiaomi.feature.account.data

import app.core.AppContextHolder
import com.xiaomi.feature.account.R

object WeChatConfig {
    val wechatAppId: String get() = AppContextHolder.getAppContext().getString(R.string.wechat_application_id)
}
