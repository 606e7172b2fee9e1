/*
 * Stores a boolean SSO switch under the "system_profile" preference folder. It defaults to true
 * when never written, and the application context is fetched lazily on first access.
 */
package com.xiaomi.feature.account.sso

import android.content.Context
import app.core.AppContextHolder
import app.core.PrefsUtils

object SystemAccount {
    private val contextLazy = lazy { AppContextHolder.getAppContext() }
    private val context: Context by contextLazy
    private const val PREF_FOLDER = "system_profile"
    private const val KEY_FEATURE_ACCOUNT_SSO_PASSPORT = "key_feature_account_sso_passport"

    fun isSsoEnabled(): Boolean {
        return PrefsUtils.getBoolean3(context, PREF_FOLDER, KEY_FEATURE_ACCOUNT_SSO_PASSPORT, true)
    }

    fun setSsoEnabled(enabled: Boolean) {
        PrefsUtils.putBoolean3(context, PREF_FOLDER, KEY_FEATURE_ACCOUNT_SSO_PASSPORT, enabled)
    }
}
