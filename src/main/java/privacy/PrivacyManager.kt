package privacy

import com.miui.lib_common.setting.LocalSettingManager

/**
 * The stats' read-only view of the privacy consent: the setting that
 * com.xiaomi.kidspace.utils.PrivacyManager writes when the user agrees (and clears on revoke).
 * Kept apart from that class so the stats do not depend on the consent screens.
 */
class PrivacyManager private constructor() {
    companion object {
        private val INSTANCE = PrivacyManager()

        @JvmStatic
        fun instance(): PrivacyManager = INSTANCE
    }

    val isAccepted: Boolean
        get() = LocalSettingManager.privacy
}
