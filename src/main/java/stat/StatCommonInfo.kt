package stat

import com.xiaomi.businesslib.app.AppConfig

/**
 * The common parameters of the stat events, read from the StatParams that App hands to
 * StatParamsManager (RealStatParamsHelper). Before one is set every value is null.
 */
class StatCommonInfo private constructor() {
    companion object {
        private val INSTANCE = StatCommonInfo()

        @JvmStatic
        fun getInstance(): StatCommonInfo = INSTANCE
    }

    private val params get() = StatParamsManager.helper

    fun isLogin(): String? = params?.isLogin()
    fun getXiaomiId(): String? = params?.getXiaomiId()
    fun getVipBinary(): String? = params?.getVipType()
    /** The flavour the app runs as, the account service id set at start ("padkidspace"). */
    fun getModeType(): String? = AppConfig.getAccountServiceId()
    fun getEyeProtectionMode(): String? = params?.getEyeProtectionMode()
    fun getScreenDistanceMode(): String? = params?.getScreenDistanceMode()
    fun getLightReminder(): String? = params?.getLightReminder()
    fun getShakeReminder(): String? = params?.getShakeReminder()
    fun getSittingReminder(): String? = params?.getSittingReminder()
    fun getHearingProtection(): String? = params?.getHearingProtection()
    fun getTimeLimit(): String? = params?.getTimeLimit()
    fun getUnlimitedApp(): String? = params?.getVisibleApps()
    fun getChannelStatus(): String? = params?.getChannelStatus()
    fun getPasswordProtection(): String? = params?.getPasswordProtection()
    fun getRemoteControl(): String? = params?.getRemoteControl()
}
