package com.miui.lib_common.setting

/**
 * Protocols
 * 协议
 * @property autoRenewAgreement 自动续费协议
 * @property landscapeAgreement 横屏协议
 * @property userAgreement 用户协议
 * @property thirdpartData 第三方数据
 * @property privacyAgreement 隐私协议
 * @property privacyChecklist 隐私清单
 * @constructor Create [Protocols]
 */
data class Protocols(
    var autoRenewAgreement: String,
    var landscapeAgreement: String,
    var userAgreement: String,
    var thirdpartData: String,
    var privacyAgreement: String,
    var privacyChecklist: String
)
