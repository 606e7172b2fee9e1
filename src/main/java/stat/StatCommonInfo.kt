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

    fun isLogin(): String? = params?.b()
    fun getXiaomiId(): String? = params?.f()
    fun getVipBinary(): String? = params?.a()
    /** The flavour the app runs as, the account service id set at start ("padkidspace"). */
    fun getModeType(): String? = AppConfig.getAccountServiceId()
    fun getEyeProtectionMode(): String? = params?.j()
    fun getScreenDistanceMode(): String? = params?.i()
    fun getLightReminder(): String? = params?.m()
    fun getShakeReminder(): String? = params?.o()
    fun getSittingReminder(): String? = params?.c()
    fun getHearingProtection(): String? = params?.g()
    fun getTimeLimit(): String? = params?.e()
    fun getUnlimitedApp(): String? = params?.d()
    fun getChannelStatus(): String? = params?.p()
    fun getPasswordProtection(): String? = params?.n()
    fun getRemoteControl(): String? = params?.h()
}
