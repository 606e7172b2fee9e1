/*
 * Shows and edits the communication limits for the user and device named in the fragment's
 * arguments, with a radio group for one value and a row that shows the contact count.
 * onViewCreated binds the preferences, makes the count row open LimitContactManagerActivity, and
 * calls loadData. loadData stores the returned query in selectedState, sets loaded and fills the
 * shared contacts list. On pause, reportChange builds a request from the radio value and contacts,
 * and sends it only when isSameSelection finds it differs from selectedState.
 */
package com.miui.xm_base.ui

import app.admin.CommunicationRestrictionRequest
import app.admin.CommunicationRestrictionRequest.ApplicationRestriction
import app.admin.CommunicationRestrictionV2Request
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardActivity
import com.miui.xm_base.utils.AppUtils
import kotlinx.coroutines.launch
import miuix.preference.PreferenceFragment
import miuix.preference.RadioButtonPreferenceCategory
import miuix.preference.TextPreference
import app.api.response.PagedResponse

class CommunicationFragment : PreferenceFragment() {
    private var uid: String? = null
    private var deviceId: String? = null

    companion object {
        /**
         * Held in the companion object, so it outlives any single fragment instance; onCreate
         * clears it, loadData fills it from the loaded items, and onResume shows its size.
         */
        var contacts: MutableList<ApplicationRestriction>? = null
    }

    private var radioGroup: RadioButtonPreferenceCategory? = null
    private var subSpecPreference: TextPreference? = null

    /**
     * Last loaded query: pageSize carries the radio value and pageIndex the contact count,
     * matching minCount and maxCount in isSameSelection.
     */
    private var selectedState: PagedResponse.PagedQuery?= null

    // Set once the initial load has returned, so defaults are never sent in place of stored settings.
    private var loaded = false

    // True when the loaded settings already match the request, so nothing needs to be sent.
    private fun isSameSelection(
        o: PagedResponse.PagedQuery?,
        n: CommunicationRestrictionRequest
    ): Boolean {
        if (o == null) {
            return false
        }
        // The fields are paired across the two types, so a loaded pageSize of 1 against a request
        // minCount of 2 is a change.
        if (o.pageSize != n.minCount || o.pageIndex != n.maxCount) {
            return false
        }
        // Covers the same list object and the case where both lists are null.
        if (o.items == n.rules) {
            return true
        }
        if (o.items == null || n.rules == null) {
            return false
        }
        val size = o.items?.size ?: 0
        // Items are compared whole, then by timeLimit, item by item, over the loaded list's length.
        for (i in 0 until size) {
            if (o.items?.get(i) != n.rules?.get(i) ||
                !TextUtils.equals(o.items?.get(i)?.timeLimit, n.rules?.get(i)?.timeLimit)) {
                return false
            }
        }
        return true
    }

    private fun loadData() {
        lifecycleScope.launch(CoroutineRxHttps.exceptionHandler) {
            val request = CommunicationRestrictionV2Request()
            request.deviceId = deviceId
            request.userId = uid
            val holder = CoroutineRxHttps.doRequest(request) as PagedResponse
            selectedState = holder.value
            // Set before the null check, so a response with no value still lets reportChange send
            // on pause.
            loaded = true
            val data = selectedState ?: return@launch
            // Missing values count as 0, so the radio group and count row still get a value.
            val min = data.pageSize ?: 0
            val max = data.pageIndex ?: 0
            contacts = data.items?.toMutableList()
            // The row shows pageIndex with the unit string, so a pageIndex of 3 shows 3 followed
            // by the unit.
            subSpecPreference?.text = "${max}${UiUtils.getText(R.string.unit)}"
            radioGroup?.apply {
                k(min)
                AppUtils.setRadioPosition(this, min)
            }
        }

    }

    private fun reportChange() {
        if (!loaded) {
            return
        }
        val request = CommunicationRestrictionRequest()
        request.deviceId = deviceId
        request.userId = uid
        // Falls back to 2 when radioGroup or its value is null.
        request.minCount = radioGroup?.i() ?: 2
        // A null or empty list leaves maxCount and rules unset; three contacts give maxCount 3 and
        // a copy of all three as rules.
        contacts?.apply {
            if (this.isNotEmpty()) {
                request.maxCount = this.size
                request.rules = this.toMutableList()
            }
        }
        if (isSameSelection(selectedState, request)) {
            return
        }
        // selectedState is not updated after sending, so later pauses still compare against the
        // first loaded state.
        lifecycleScope.launch(CoroutineRxHttps.exceptionHandler) {
            CoroutineRxHttps.doRequest(request)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = arguments?.getString("uid")
        deviceId = arguments?.getString("deviceId")
        contacts = null
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_communication, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        radioGroup = findPreference<RadioButtonPreferenceCategory>("radio_group")
        subSpecPreference = findPreference<TextPreference>("sub_spec_contacts")
        findPreference<TopImagePreference>("communication_logo")?.apply {
            isVisible = !UiUtils.isLargeScreen()
        }
        subSpecPreference?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Assumes the host activity is a BaseGuardActivity; any other host makes this cast
                // throw.
                val activity = getActivity() as BaseGuardActivity<*, *>
                val intent = Intent(activity, LimitContactManagerActivity::class.java)
                activity.startActivity(intent)
                true
            }
        // Runs after the preferences are bound, so the load result has a radio group and count row
        // to fill.
        loadData()
    }


    override fun onResume() {
        super.onResume()
        // Shows the count again on return, so contacts changed while the screen was away appear
        // here; a null list shows 0.
        subSpecPreference?.text = "${contacts?.size ?: 0}${UiUtils.getText(R.string.unit)}"
    }

    override fun onPause() {
        super.onPause()
        reportChange()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
