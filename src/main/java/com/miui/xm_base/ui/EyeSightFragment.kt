/*
 * Shows four eye-protection checkbox switches for one user and device, and sends their state to
 * the server when one is toggled. All switches start hidden. After the view is created, getData
 * fetches the current settings for the uid and deviceId read from the arguments. It reveals and
 * checks only the switches whose value came back, and keeps those values in the internal fields.
 * Toggling a visible switch runs onPreferenceChange, which builds one request holding every
 * switch's state and passes it to CmdUtils.pollRequest.
 */
package com.miui.xm_base.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.R
import com.miui.xm_base.push.CmdUtils
import kotlinx.coroutines.launch
import miuix.preference.PreferenceFragment

class EyeSightFragment : PreferenceFragment(), Preference.OnPreferenceChangeListener {

    /**
     * Read from the "uid" argument in onCreate and sent as userId in both requests; stays null
     * when the argument is absent.
     */
    var uid: String? = null
        private set
    var deviceId: String? = null
        private set
    /**
     * Looked up on first access, so this must happen after setPreferencesFromResource; the lazy
     * keeps whatever that first lookup returned.
     */
    private val paperModeSwitch: CheckBoxPreference? by lazy { findPreference("protect_eye") }
    private val walkingMindSwitch: CheckBoxPreference? by lazy { findPreference("walking") }
    private val postureMindSwitch: CheckBoxPreference? by lazy { findPreference("posture") }
    private val weakLightMindSwitch: CheckBoxPreference? by lazy { findPreference("weak_light") }

    /**
     * Server values recorded by getData; each stays null until the response arrives, or when the
     * response leaves that field out.
     */
    internal var protectEyeValue: Boolean? = null
    internal  var walkingValue: Boolean? = null
    internal  var postureValue: Boolean? = null
    internal  var weakLightValue: Boolean? = null

    /**
     * Hides every switch so that getData can show only the ones the server reports. It also
     * registers this fragment as each switch's change listener.
     */
    private fun hidePreferences() {
        paperModeSwitch?.apply {
            isVisible = false
            onPreferenceChangeListener = this@EyeSightFragment
        }
        walkingMindSwitch?.apply {
            isVisible = false
            onPreferenceChangeListener = this@EyeSightFragment
        }
        postureMindSwitch?.apply {
            isVisible = false
            onPreferenceChangeListener = this@EyeSightFragment
        }
        weakLightMindSwitch?.apply {
            isVisible = false
            onPreferenceChangeListener = this@EyeSightFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so that getData, started later from onViewCreated, already has them.
        uid = arguments?.getString("uid")
        deviceId = arguments?.getString("deviceId")
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the root preferences from XML
        setPreferencesFromResource(R.xml.fragment_eyesight, rootKey)
        // Must run after the XML is loaded, because the lazy switch lookups need the loaded
        // screen.
        hidePreferences()
    }

    /**
     * Runs before the checkbox stores newValue, so the toggled switch's isChecked still holds the
     * old state. That is why its value comes from newValue and not from isChecked. For example,
     * with protect_eye visible and checked, walking just turned off and posture hidden, the
     * request gets eyesightEnabled=true, screenOffEnabled=false, nightModeEnabled=null. The cast
     * holds because only the four checkbox switches register this listener.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val value = newValue as Boolean
        val properties = mutableMapOf<String, String>()
        PushStatReporter.syncStorage(force = false)
        app.admin.EyesightProtectionRequest().apply {
            this.deviceId = this@EyeSightFragment.deviceId
            this.userId = uid

            // A hidden switch sends null, a visible untouched switch sends its current check
            // state, and only the toggled switch uses the new value.
            this.eyesightEnabled = paperModeSwitch?.let { switch ->
                if (switch.isVisible) {
                    if (switch.key == preference.key) {
                        properties["set_name"] = "护眼模式"
                        properties["set_value"] = if (value) "开" else "关"
                        value
                    } else switch.isChecked
                }else null
            }
            this.screenOffEnabled = walkingMindSwitch?.let { switch ->
                if (switch.isVisible) {
                    if (switch.key == preference.key) {
                        properties["set_name"] = "走路玩手机提醒"
                        properties["set_value"] = if (value) "开" else "关"
                        value
                    } else switch.isChecked
                }else null
            }
            // The posture switch fills nightModeEnabled, and the walking switch fills
            // screenOffEnabled.
            this.nightModeEnabled = postureMindSwitch?.let { switch ->
                if (switch.isVisible) {
                    if (switch.key == preference.key) {
                        properties["set_name"] = "姿势提醒"
                        properties["set_value"] = if (value) "开" else "关"
                        value
                    } else switch.isChecked
                }else null
            }
            this.ambientLightEnabled = weakLightMindSwitch?.let { switch ->
                if (switch.isVisible) {
                    if (switch.key == preference.key) {
                        properties["set_name"] = "光线过暗提醒"
                        properties["set_value"] = if (!value) "关" else "开"
                        value
                    } else switch.isChecked
                }else null
            }
        }.let { params: app.admin.EyesightProtectionRequest ->
            activity?.let {
                // Sends nothing when the fragment has no activity. The method still returns true,
                // so the checkbox toggles anyway.
                CmdUtils.pollRequest(it, preference.key, uid, deviceId){
                    CoroutineRxHttps.doRequest(params)
                }
            }
        }

        // Returning true accepts the change, so the checkbox stores the new value.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topImage: TopImagePreference? = findPreference("eye_protect_logo")
        // The header image appears only on screens that UiUtils does not treat as large.
        topImage?.isVisible = !UiUtils.isLargeScreen()
        getData()
    }

    private fun getData() {
        // Launched in lifecycleScope, so the request is cancelled with the fragment's lifecycle.
        // Any exception, including a failed cast of the response, goes to
        // CoroutineRxHttps.exceptionHandler.
        lifecycleScope.launch(CoroutineRxHttps.exceptionHandler) {
            app.admin.EyesightProtectionSettingsRequest().apply {
                this.deviceId = this@EyeSightFragment.deviceId
                this.userId = uid
            }.let {
                val resp = CoroutineRxHttps.doRequest<Any>(it)
                (resp as app.api.response.VisibilityResponse).visibility?.let { bean ->
                    val properties = mutableMapOf<String, String>()
                    properties["Eye_protection_mode"] = "不可用"
                    properties["Walking_with_mobile_alert"] = "不可用"
                    properties["Posture_Reminder"] = "不可用"
                    properties["Dim_light_warning"] = "不可用"
                    // showRating drives protect_eye, showComments drives walking, showDownload
                    // drives posture and showInstall drives weak_light. A null field leaves its
                    // switch hidden.
                    bean.showRating?.also { value ->
                        paperModeSwitch?.isVisible = true
                        paperModeSwitch?.isChecked = value
                        properties["Eye_protection_mode"] =
                            if (value) "开" else "关"
                    }.also {
                        // also passes on the Boolean? itself, so a null from the server is stored
                        // as null here too.
                        protectEyeValue = it
                    }

                    bean.showComments?.also { value -> walkingMindSwitch?.isVisible = true
                        walkingMindSwitch?.isChecked = value
                        properties["Walking_with_mobile_alert"] =
                            if (value) "开" else "关"
                    }.also {
                        walkingValue = it
                    }

                    bean.showDownload?.also { value -> postureMindSwitch?.isVisible = true
                        postureMindSwitch?.isChecked = value
                        properties["Posture_Reminder"] = if (value) "开" else "关"
                    }.also {
                        postureValue = it
                    }

                    bean.showInstall?.also { value -> weakLightMindSwitch?.isVisible = true
                        weakLightMindSwitch?.isChecked = value
                        properties["Dim_light_warning"] = if (!value) "关" else "开"
                    }.also {
                        weakLightValue = it
                    }
                    PushStatReporter.syncStorage(force = false)
                }
            }
        }
    }

    /**
     * Adds nothing beyond the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
