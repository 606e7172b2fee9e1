package config

import privacy.PrivacyManager

/** Whether stat events may be reported now: only once the privacy consent is given. */
class StatConfig private constructor() {
    companion object {
        private val INSTANCE = StatConfig()

        @JvmStatic
        fun getInstance(): StatConfig = INSTANCE
    }

    fun isEnable(): Boolean = PrivacyManager.instance().isAccepted
}
