/*
 * A developer-only settings screen that shows the device OAID, toggles debug mode and photo
 * saving, and switches the network environment. onViewInflated loads the saved flags into the
 * preferences and registers this fragment as their listener, and the two listener callbacks
 * dispatch on the preference key. Changing debug mode or the environment signs out SSO, records
 * the new state in DebugManager and then asks SpaceService to exit. The environment picker is a
 * plain Dialog whose confirm and cancel buttons share one click handler.
 */
package com.xiaomi.kidspace.paternalism

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView

import com.miui.lib_common.CommonApplication
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.UiUtils
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.businesslib.app.debug.DebugManager
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import com.xiaomi.origin.kidspace.service.SpaceService

import app.common.ClickUtils
import app.common.KspLog
import app.common.ToastUtils

import miuix.preference.CheckBoxPreference
import miuix.preference.TextPreference

import com.xiaomi.kidspace.R

class DeveloperOptionsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    companion object {}

    override fun getPreferencesResId() = R.xml.paternalism_developer_option

    override fun getLayoutResId() = R.layout.fragment_more_settings

    /**
     * Each preference is looked up on first access and may be null if the XML lacks that key, so
     * every use below goes through a safe call.
     */
    private val oaidPreference by lazy {
        findPreference("oaid_show") as TextPreference?
    }

    private val netEnvironmentPreference by lazy {
        findPreference("net_environment") as TextPreference?
    }

    private val debugPreference by lazy {
        findPreference("debug_switch") as CheckBoxPreference?
    }

    private val savePreference by lazy {
        findPreference("landmarker_save") as CheckBoxPreference?
    }

    override fun onViewInflated() {
        // The shared layout's page title is hidden for this screen.
        rootView.findViewById<View>(R.id.tv_page_title)?.visibility = View.GONE
        oaidPreference?.summary = DeviceUtils.getOaid(CommonApplication.instance)
        oaidPreference?.setOnPreferenceClickListener(this)
        netEnvironmentPreference?.setOnPreferenceClickListener(this)
        // The checkboxes show the stored values before their listeners are attached, so this
        // initial state does not go through onPreferenceChange.
        debugPreference?.let {
            it.isChecked = LocalSettingManager.isDebug
            it.setOnPreferenceChangeListener(this)
        }
        savePreference?.let {
            it.isChecked = LocalSettingManager.isSavePhoto
            it.setOnPreferenceChangeListener(this)
        }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?,
    ): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // This decoration styles the rows rather than offsetting them; it runs whenever a row is
        // laid out, so recycled rows are restyled too.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                view.findViewById<TextView>(android.R.id.title)
                    ?.setTextAppearance(R.style.paternalism_preference_title)
                view.findViewById<TextView>(android.R.id.summary)
                    ?.setTextAppearance(R.style.paternalism_preference_summary)
                view.findViewById<TextView>(R.id.text_right)
                    ?.setTextAppearance(R.style.paternalism_preference_tip)
                // Every row gets a fixed 92.76dp height, whatever its content.
                view.layoutParams.apply {
                    height = UiUtils.dpToPx(92.76F)
                }.let {
                    view.layoutParams = it
                }
                view.findViewById<TextView>(android.R.id.summary)?.apply {
                    setPadding(
                        paddingStart,
                        UiUtils.dpToPx(11.78f),
                        paddingEnd,
                        paddingBottom
                    )
                }
            }
        })
        return recyclerView
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Returning false for an unknown key or a non-Boolean value tells the preference framework
        // to keep the old checkbox state.
        when (preference.key) {
            "debug_switch" -> {
                if (newValue is Boolean && preference is CheckBoxPreference) {
                    // Switching debug mode signs out first and ends by restarting the space
                    // service, the same order switchEnvironment uses.
                    AccountUtils.signOutSso()
                    DebugManager.setDebug(newValue)
                    restartSpaceService()
                    return true
                }
            }

            "landmarker_save" -> {
                if (newValue is Boolean && preference is CheckBoxPreference) {
                    LocalSettingManager.isSavePhoto = newValue
                    return true
                }
            }
        }
        return false
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // When ClickUtils reports a fast repeat click for this key, the click is dropped and not
        // consumed.
        if (ClickUtils.isFastClick(preference.key)) return false
        when (preference.key) {
            "net_environment" -> {
                showServicePicker()
                return true
            }

            "oaid_show" -> {
                val clipboard: ClipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "oaid",
                        DeviceUtils.getOaid(CommonApplication.instance)
                    )
                )
                // The copy path falls through to return false, so the click is reported as not
                // handled even though the OAID was copied.
                ToastUtils.getInstance().showText("oaid已复制")
            }
        }
        return false
    }

    private fun showServicePicker() {
        KspLog.debug("ztest", "showServicePickerView call")
        val builder = Dialog(requireContext())
        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.service_pick_view, null)
        val serviceGroup = contentView.findViewById<RadioGroup>(R.id.service_group)!!
        // The radio button for the saved environment is checked in advance; an unrecognised value
        // leaves none checked.
        when (LocalSettingManager.netEnvStatus) {
            "test1" -> {
                serviceGroup.check(R.id.test1)
            }

            "preview" -> {
                serviceGroup.check(R.id.preview)
            }

            "formal" -> {
                serviceGroup.check(R.id.formal)
            }
        }
        // Confirm and cancel share one listener; onServicePickerClick tells them apart by view id.
        val onClickListener = View.OnClickListener { view ->
            onServicePickerClick(builder, serviceGroup, this@DeveloperOptionsFragment, view)
        }
        contentView.findViewById<View>(R.id.confirm)!!
            .setOnClickListener(onClickListener)
        contentView.findViewById<View>(R.id.cancel)!!
            .setOnClickListener(onClickListener)
        builder.addContentView(
            contentView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        builder.show()
    }

    private fun onServicePickerClick(
        builder: Dialog,
        serviceGroup: RadioGroup,
        developerOptionsFragment: DeveloperOptionsFragment,
        view: View,
    ) {
        // Any id other than cancel is treated as confirm.
        when (view.id) {
            R.id.cancel -> {
                builder.dismiss()
            }

            else -> {
                // The checked radio button maps back to its environment name, e.g. R.id.preview
                // gives "preview".
                val domain = when (serviceGroup.checkedRadioButtonId) {
                    R.id.test1 -> "test1"
                    R.id.preview -> "preview"
                    R.id.formal -> "formal"
                    else -> null
                }
                // With nothing checked, the dialog stays open and nothing changes, so
                // switchEnvironment always receives one of the three names.
                if (TextUtils.isEmpty(domain)) {
                    return
                }
                developerOptionsFragment.switchEnvironment(domain)
                builder.dismiss()
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun switchEnvironment(envStatus: String?) {
        // Every environment signs out SSO; only test1 turns debug mode on, while preview and
        // formal turn it off.
        when (envStatus) {
            "test1" -> {
                AccountUtils.signOutSso()
                DebugManager.setDebug(true)
            }

            "preview" -> {
                AccountUtils.signOutSso()
                DebugManager.setDebug(false)
            }

            "formal" -> {
                AccountUtils.signOutSso()
                DebugManager.setDebug(false)
            }
        }
        // The environment is stored and the service restarted after any sign-out and debug change
        // above.
        DebugManager.setNetEnvStatus(envStatus)
        restartSpaceService()
    }

    private fun restartSpaceService() {
        // The space service is asked to exit first, and then DebugManager schedules the exit.
        SpaceService.requestExit(CommonApplication.instance)
        DebugManager.scheduleExit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views cached by the base fragment are released together with the view.
        clearCachedViews()
    }
}
