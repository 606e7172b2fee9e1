/*
 * Shows and edits a device's access limits: an app download level, a content level, and a browser
 * switch with blocked and allowed site lists. The fragment reads ids from its arguments and
 * disables the three controls. loadData then enables each control only when the matching package
 * reports a high enough version code, and fills the controls from the server config. Any change,
 * or an edited site list found in onResume, rebuilds a full AccessRestrictionPage from the current
 * control state and sends it through CmdUtils.pollRequestSuspend. Site lists pass to and from the
 * editor screen through the shared companion field savedList.
 */
package com.miui.xm_base.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import app.admin.AccessRestrictionConfigPage
import app.admin.AccessRestrictionPage
import app.admin.AccessRestrictionPage.RestrictionRules
import app.admin.AccessRestrictionPage.RestrictionState
import app.admin.ApplicationVersionPage
import app.api.response.CursorResponse
import app.api.response.ItemSummaryResponse
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.SystemSettingsHelper
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardActivity
import com.miui.xm_base.push.CmdUtils
import com.miui.xm_base.utils.AppUtils
import kotlinx.coroutines.launch
import miuix.appcompat.app.AlertDialog
import miuix.preference.DropDownPreference
import miuix.preference.PreferenceFragment
import miuix.preference.RadioButtonPreferenceCategory
import miuix.preference.TextPreference

class VisitLimitFragment : PreferenceFragment(), Preference.OnPreferenceChangeListener {

    /**
     * Device identity copied from the fragment arguments in onCreate and put on every request;
     * null when an argument is absent.
     */
    private var uid: String? = null
    private var deviceId: String? = null
    private var deviceType: String? = null
    private var deviceModel: String? = null

    private lateinit var mAppLimit: DropDownPreference
    private lateinit var mContentLimit: DropDownPreference
    private lateinit var mBrowserLimit: CheckBoxPreference
    private var radioGroupPref: RadioButtonPreferenceCategory? = null
    private var mBlackText: TextPreference? = null
    private var mWhiteText: TextPreference? = null
    /**
     * Blocked and allowed site lists, null until the server config or the editor supplies them;
     * their sizes are sent as the rule mode.
     */
    private var blackList: List<AccessRestrictionPage.WebSite>? = null
    private var whiteList: List<AccessRestrictionPage.WebSite>? = null

    /**
     * Last radio value seen; the radio click listener sends a request only when the group's value
     * differs from it.
     */
    private var limitType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = arguments?.getString("uid")
        deviceId = arguments?.getString("deviceId")
        deviceType = arguments?.getString("deviceType")
        deviceModel = arguments?.getString("deviceModel")
        // savedList lives in the companion object, so it is cleared here so that a list left by an
        // earlier instance is not applied in onResume.
        savedList = null
    }

    /**
     * Builds the whole restriction state, not just the changed field: the changed preference
     * supplies newValue and every other control supplies its current value. The radio group's
     * click also routes here with an Int value, but its key matches none of the three checks, so
     * newValue is never cast for it.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val req = AccessRestrictionPage()
        req.userId = uid
        req.deviceId = deviceId
        val dailyIndex = if (preference.key == mAppLimit.key) {
            mAppLimit.findIndexOfValue(newValue as String)
        } else {
            mAppLimit.valueIndex
        }
        // Preference indexes run opposite to server values, e.g. index 0 of three sends 2 and
        // index 2 sends 0.
        req.dailyLimit = reverseIndex(dailyIndex, 3)
        val weeklyIndex = if (preference.key == mContentLimit.key) {
            mContentLimit.findIndexOfValue(newValue as String)
        } else {
            mContentLimit.valueIndex
        }
        req.weeklyLimit = reverseIndex(weeklyIndex, 2)
        val browserState = RestrictionState()

        browserState.enabled = if (preference.key == mBrowserLimit.key) {
            newValue as Boolean
        } else {
            mBrowserLimit.isChecked
        }

        browserState.limit = radioGroupPref?.i() ?: 1
        val exceptions = RestrictionRules()
        // The mode field carries the list size, and loadData later shows that number as the count.
        exceptions.mode = blackList?.size ?: 0
        exceptions.websites = blackList
        browserState.exceptions = exceptions
        val rules = RestrictionRules()
        rules.mode = whiteList?.size ?: 0
        rules.websites = whiteList
        browserState.rules = rules
        req.state = browserState

        activity?.let {
            // Nothing is sent once the fragment is detached and activity is null.
            CmdUtils.pollRequestSuspend(it, preference.key, uid, deviceId) { CoroutineRxHttps.doRequest(req) }
        }
        // Returning true lets the preference keep newValue at once, before the request finishes.
        return true
    }

    /**
     * Treats whatever savedList holds on resume as the edited list for the site list chosen by the
     * radio group (0 for blocked, any other value for allowed), then clears it so it is applied
     * once.
     */
    override fun onResume() {
        super.onResume()
        var isChange = false
        var currentPreferenceKey = ""
        savedList?.let {
            val type = radioGroupPref?.i()
            KaLogger.error("MARK", "list type $type")
            when (type) {
                null -> {}
                0 -> {
                    // List equality decides whether a request is needed; an unchanged list only
                    // refreshes the count text.
                    isChange = blackList != it
                    currentPreferenceKey = mBlackText?.key ?: ""
                    // Copies the entries, so later changes to savedList's elements do not reach
                    // the stored list.
                    blackList = it.map { it.copy() }
                    mBlackText?.text = "${it.size}${UiUtils.getText(R.string.unit)}"
                }
                else -> {
                    isChange = whiteList != it
                    currentPreferenceKey = mWhiteText?.key ?: ""
                    whiteList = it.map { it.copy() }
                    mWhiteText?.text = "${it.size}${UiUtils.getText(R.string.unit)}"
                }
            }
            savedList = null
        }
        // The request is built only from the controls' current values and is tagged with the key
        // of the edited list's preference.
        if (isChange) {
            val req = AccessRestrictionPage()
            req.userId = uid
            req.deviceId = deviceId
            req.dailyLimit = reverseIndex(mAppLimit.valueIndex, 3)
            req.weeklyLimit = reverseIndex(mContentLimit.valueIndex, 2)
            val browserState = RestrictionState()

            browserState.enabled = mBrowserLimit.isChecked

            browserState.limit = radioGroupPref?.i() ?: 0
            val exceptions = RestrictionRules()
            exceptions.mode = blackList?.size ?: 0
            exceptions.websites = blackList
            browserState.exceptions = exceptions
            val rules = RestrictionRules()
            rules.mode = whiteList?.size ?: 0
            rules.websites = whiteList
            browserState.rules = rules
            req.state = browserState

            activity?.let {
                CmdUtils.pollRequestSuspend(it, currentPreferenceKey, uid, deviceId) { CoroutineRxHttps.doRequest(req) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! calls throw if the preference XML lacks these keys.
        findPreference<TopImagePreference>(visitLimitLogoKey)!!.isVisible = !UiUtils.isLargeScreen()
        mAppLimit = findPreference(appDownloadLimitKey)!!
        // Each control stays disabled until loadData confirms the related package version.
        mAppLimit.isEnabled = false
        mAppLimit.onPreferenceChangeListener = this
        mContentLimit = findPreference(contentVisitLimitKey)!!
        mContentLimit.isEnabled = false
        mContentLimit.onPreferenceChangeListener = this
        mBrowserLimit = findPreference(browserLimitKey)!!
        mBrowserLimit.isEnabled = false
        mBrowserLimit.onPreferenceChangeListener = this
        radioGroupPref = findPreference("radio_group")
        radioGroupPref?.isVisible = false
        // Only a changed value triggers a request; returning false leaves normal click handling in
        // place.
        radioGroupPref?.setOnPreferenceClickListener { preference ->
            val type = radioGroupPref?.i() ?: 1
            if (limitType != type){
                limitType = type
                onPreferenceChange(preference, type)
            }
            false
        }
        mBlackText = findPreference("sub_site_black_list")
        mWhiteText = findPreference("sub_site_white_list")
        mBlackText?.setOnPreferenceClickListener {
            // Stores a copy of the current list in the shared field before opening the editor, so
            // onResume can compare the returned list with the one in use.
            savedList = blackList?.map { it.copy() }?.toList()
            val act = activity as BaseGuardActivity<*,*>
            val intent = Intent(act, InputWebSitListActivity::class.java)
            intent.putExtra("title",R.string.limit_website)
            act.startActivity(intent)
            true
        }
        mWhiteText?.setOnPreferenceClickListener {
            savedList = whiteList?.map { it.copy() }?.toList()
            val act = activity as BaseGuardActivity<*,*>
            val intent = Intent(act, InputWebSitListActivity::class.java)
            intent.putExtra("title",R.string.visit_website)
            act.startActivity(intent)
            true
        }
        // loadData runs in lifecycleScope, so the controls are filled asynchronously after this
        // returns.
        loadData()
        showVersionDialog()
    }

    /**
     * Runs two requests in order: package versions first, so the enabled states are known before
     * the config sets indexes, then the restriction config. Errors go to
     * CoroutineRxHttps.exceptionHandler and skip the rest of the block.
     */
    private fun loadData() {
        lifecycleScope.launch(CoroutineRxHttps.exceptionHandler) {
            val req = ApplicationVersionPage()
            req.userId = uid
            req.deviceId = deviceId
            req.packageName = "com.xiaomi.market,com.miui.video,com.miui.player,com.android.browser"
            val versionResponse = CoroutineRxHttps.doRequest(req) as ItemSummaryResponse
            val verMap = mutableMapOf<String, Long>()
            versionResponse.data?.forEach {
                // Each item's title is the key and its sortOrder the version code; a missing title
                // gives an empty key and a missing code gives 0.
                verMap[it.title.orEmpty()] = it.sortOrder ?: 0L
                KaLogger.debug("visitLimitPkgVersion", "pkg: ${it.title} version: ${it.subtitle} versionCode: ${it.sortOrder}")
            }
            verMap["com.xiaomi.market"]?.let {
                if (it >= 40005080) mAppLimit.isEnabled = true
            }
            verMap["com.android.browser"]?.let {
                if (it >= 170102000) mBrowserLimit.isEnabled = true
            }
            // Content limits need both packages at or above their thresholds; an absent package
            // counts as 0 and keeps the control disabled.
            if (2022111190 <= (verMap["com.miui.video"] ?: 0L) && 120903 <= (verMap["com.miui.player"] ?: 0L)){
                mContentLimit.isEnabled = true
            }
            val limitReq = AccessRestrictionConfigPage()
            limitReq.userId = uid
            limitReq.deviceId = deviceId
            val configResponse = CoroutineRxHttps.doRequest(limitReq) as CursorResponse
            val page = configResponse.data
            if (page != null) {
                // The server offset is the daily value and limit is the weekly value; both default
                // to 1 when absent.
                var appPos = page.offset ?: 1
                var contentPos = page.limit ?: 1
                // A disabled app control is forced to index 2; otherwise offset 0 becomes index 2
                // and offset 2 becomes index 0.
                appPos = if (!mAppLimit.isEnabled) 2 else reverseIndex(appPos, 3)
                contentPos = reverseIndex(contentPos, 2)
                mAppLimit.valueIndex = appPos
                mContentLimit.valueIndex = contentPos
                page.cursor?.let { cursor ->
                    radioGroupPref?.isVisible = cursor.enabled
                    mBrowserLimit.isChecked = cursor.enabled
                    radioGroupPref?.let {
                        // A server limit of -1 is shown as 1.
                        limitType = if (cursor.limit == -1) 1 else cursor.limit
                        it.k(limitType)
                        AppUtils.setRadioPosition(it, limitType)
                    }
                    cursor.exceptions?.let {
                        // A list is shown only when its mode is positive, and the count text comes
                        // from mode rather than the list length.
                        if (it.mode > 0){
                            mBlackText?.text = "${it.mode}${UiUtils.getText(R.string.unit)}"
                            it.websites?.let { list -> blackList = list.toList() }
                        }
                    }
                    cursor.rules?.let {
                        if (it.mode > 0){
                            mWhiteText?.text = "${it.mode}${UiUtils.getText(R.string.unit)}"
                            it.websites?.let { list -> whiteList = list.toList() }
                        }
                    }
                }
                // Without a browser state the switch is unchecked, the radio group is shown and
                // its value resets to 1.
                if (page.cursor == null){
                    limitType = 1
                    mBrowserLimit.isChecked = false
                    radioGroupPref?.isVisible = true
                    radioGroupPref?.let {
                        it.k(limitType)
                        AppUtils.setRadioPosition(it, limitType)
                    }
                }
            }
            val params = mutableMapOf<String, String>()
            // Each control gets a fixed label: one label for disabled, otherwise a label chosen by
            // its index or checked state.
            val appText = if (!mAppLimit.isEnabled) "不可用" else describeLimit(mAppLimit.valueIndex, appDownloadLimitKey)
            params["app_download_restrictions"] = appText
            val contextText = if (!mContentLimit.isEnabled) "不可用" else describeLimit(mContentLimit.valueIndex, contentVisitLimitKey)
            params["content_restrictions"] = contextText
            val browserText = if (!mBrowserLimit.isEnabled) "不可用" else if (mBrowserLimit.isChecked) "开" else "关"
            params["browser_access_restrictions"] = browserText
            PushStatReporter.syncStorage(false)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_visit_limit, rootKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Converts between server values and preference indexes, which run in reverse order
    fun reverseIndex(index: Int, size: Int) = size - 1 - index % size

    private val appDownloadLimitKey = "app_download_limit"
    private val contentVisitLimitKey = "content_visit_limit"
    private val browserLimitKey = "browser_limit"
    private val visitLimitLogoKey = "visit_limit_logo"

    /**
     * Indexes 0 and 1 get different labels for each key; any other index gets the same label for
     * both keys.
     */
    private fun describeLimit(index: Int, key: String): String {
        return when (index) {
            0 -> if (appDownloadLimitKey == key) "禁止所有下载" else "仅适龄内容"
            1 -> if (appDownloadLimitKey == key) "仅适龄内容" else "不限制"
            else -> "不限制"
        }
    }

    /**
     * The dialog is shown only while MMKVGlobal.visitLimitDialog is true; the confirm handler
     * clears that flag only when the dialog is an AlertDialog whose o() returns true.
     */
    private fun showVersionDialog(){
        if(!MMKVGlobal.visitLimitDialog) return
        AlertDialog.b(requireActivity()).run {
            H(UiUtils.getText(R.string.visit_limit_version_dialog_title))
            g(false)
            n(UiUtils.getText(R.string.visit_limit_version_dialog_content))
            B(UiUtils.getText(R.string.visit_limit_version_dialog_confirm)) { dialog, which ->
                if (dialog is AlertDialog && dialog.o()) {
                    MMKVGlobal.visitLimitDialog = false
                }
            }
            d(false, UiUtils.getText(R.string.visit_limit_version_dialog_checkbox))
            c(false)
        }.a().show()
    }

    companion object{
        /**
         * Shared by all instances and by the editor screen; it holds a list copy between opening
         * the editor and the next onResume.
         */
        var savedList: List<AccessRestrictionPage.WebSite>? = null
        /**
         * Applies only to child accounts with a context. If the first package checked in loadData
         * has a version code below the same threshold, the global setting is written as 0.
         */
        fun restoreAppLimit(context: Context?){
            if (!MMKVGlobal.cur_account_is_child || context == null) return
            val miMarketVersionCode = DeviceUtils.getVersionCode(context, "com.xiaomi.market")
            if (40005080 > miMarketVersionCode){
                SystemSettingsHelper.setGlobalIntSafe("application_download_restriction_switch", 0)
                KaLogger.debug("VisitLimit", "restore appLimit")
            }
        }
    }
}
