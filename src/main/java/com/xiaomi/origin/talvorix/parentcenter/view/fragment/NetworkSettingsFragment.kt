/*
 * Shows checkboxes for mobile data and Wi-Fi, sets them from the current device state and
 * registers this fragment as their change listener in onViewInflated. Changes arrive in
 * onPreferenceChange. Wi-Fi is switched at once. Mobile data first requests READ_PHONE_STATE and
 * applies the outcome in the permission callback.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment

import android.Manifest
import android.view.View
import androidx.preference.Preference
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import com.xiaomi.origin.kidspace.transfer.TransferManager
import com.xiaomi.origin.talvorix.utils.NetworkUtils
import miuix.preference.CheckBoxPreference

class NetworkSettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener {

    companion object

    private val networkData by lazy { findPreference<CheckBoxPreference>("network_data") }

    private val networkWlan by lazy { findPreference<CheckBoxPreference>("network_wlan") }

    /**
     * Views cached by id, emptied when the view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun onViewInflated() {
        networkData?.apply {
            val hasSIM = NetworkUtils.isSimReady(context)
            val mobileDataEnabled = NetworkUtils.isMobileDataEnabled(context)
            // Without a SIM the box is unchecked and disabled. With a SIM ready but data off, it
            // is enabled and unchecked.
            isChecked =
                hasSIM && mobileDataEnabled
            isEnabled = hasSIM
            onPreferenceChangeListener = this@NetworkSettingsFragment
        }
        networkWlan?.apply {
            // Mirrors the current Wi-Fi state; unlike the data box, it is never disabled.
            isChecked = NetworkUtils.isWifiEnabled2(context)
            onPreferenceChangeListener = this@NetworkSettingsFragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.network_settings_fragment

    override fun getPreferencesResId(): Int = R.xml.network_settings

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            "network_data" -> {
                if (newValue is Boolean && preference is CheckBoxPreference) {
                    // The state applied is newValue only when permission is granted: a denied request
                    // turns mobile data off and unchecks the box, even if the user switched it on.
                    TransferManager.getInstance().requestPermissions(activity,
                        { granted, _ ->
                            NetworkUtils.setMobileDataEnabled(preference.context, granted && newValue)
                            preference.isChecked = granted && newValue
                        },
                        Manifest.permission.READ_PHONE_STATE
                    )
                    // Returning true lets the box show newValue at once, and the callback later
                    // sets the final checked state.
                    return true
                }
            }
            "network_wlan" -> {
                if (newValue is Boolean && preference is CheckBoxPreference) {
                    // Wi-Fi is switched without a permission request, and the box keeps newValue.
                    NetworkUtils.setWifiEnabled2(preference.context, newValue)
                    return true
                }
            }
        }
        // Unknown keys or non-Boolean values reject the change, leaving the box as it was.
        return false
    }

    override fun clearCachedViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
