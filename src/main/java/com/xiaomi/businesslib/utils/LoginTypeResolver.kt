package com.xiaomi.businesslib.utils

import com.xiaomi.feature.account.sso.SystemAccount

object LoginTypeResolver {

    /**
     * Maps the given type to a login type; with SSO enabled the result is always 1.
     */
    fun toLoginType(type: Int): Int {
        // SSO overrides the mapping. Otherwise 1 maps to 3, 2 to 2, 3 to 4, and any other value
        // maps to 1.
        if (SystemAccount.isSsoEnabled()) {
            return 1
        }
        return when (type) {
            1 -> 3
            2 -> 2
            3 -> 4
            else -> 1
        }
    }
}
