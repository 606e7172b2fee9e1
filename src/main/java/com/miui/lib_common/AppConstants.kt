/*
 * Groups fixed integer notification ids under PolicyNtfId, read as
 * AppConstants.PolicyNtfId.RESTRICT and so on.
 */
package com.miui.lib_common

/**
 * AppConstants
 *
 */

class AppConstants {
    class PolicyNtfId {
        companion object {
            const val RESTRICT = 110662
            const val PROLONG = 110661
            const val APP = 110663
        }
    }
}
