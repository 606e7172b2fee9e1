package statparams

/**
 * The common parameters that every stat event carries, read on demand from the app's state.
 * RealStatParamsHelper implements it; StatParamsManager holds the one in use.
 */
interface StatParams {
    fun getVipType(): String?
    fun isLogin(): String?
    fun getSittingReminder(): String?
    fun getVisibleApps(): String?
    fun getTimeLimit(): String?
    fun getXiaomiId(): String?
    fun getHearingProtection(): String?
    fun getRemoteControl(): String?
    fun getScreenDistanceMode(): String?
    fun getEyeProtectionMode(): String?
    fun isPrivacyAgreed(): Boolean
    fun getGradeName(): String?
    fun getLightReminder(): String?
    fun getPasswordProtection(): String?
    fun getShakeReminder(): String?
    fun getChannelStatus(): String?
}
