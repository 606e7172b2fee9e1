/*
 * Backs a settings screen: a sound switch stored in the config database, a cache entry that shows
 * the app's cache size and clears it on click, and entries for the privacy policy and for
 * confirmation dialogs that delete kid mode or withdraw consent. onViewInflated must run first,
 * since it registers this fragment as change and click listener on each preference. Clicks then
 * reach onPreferenceClick, which dispatches by key. The two dialog fields are shared state: each
 * holds at most one dialog and is cleared by that dialog's dismiss listener. The withdraw dialog
 * drives the countdown timer that unlocks its confirm button, and onDestroy dismisses both dialogs
 * and stops the timer.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.pm.IPackageDataObserver
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.preference.Preference
import app.common.BackgroundTask
import app.common.ClickUtils
import app.common.KspLog
import app.common.PackageSizeUtil
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.manager.DalteTiaManager
import com.xiaomi.origin.talvorix.manager.TalvoRixManager
import com.xiaomi.kidspace.utils.PrivacyManager
import miuix.appcompat.app.AlertDialog
import miuix.preference.CheckBoxPreference
import miuix.preference.TextPreference

class MoreSettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    companion object

    private val soundSwitchPref by lazy { findPreference<CheckBoxPreference>("sound_switch") }

    private val cleanCachePref by lazy { findPreference<TextPreference>("clean_cache") }

    private val deleteDalteTiaPref by lazy { findPreference<TextPreference>("delete_kid_mode") }

    private val privacyPolicyPref by lazy { findPreference<TextPreference>("privacy_policy") }

    private val withdrawConsentPref by lazy { findPreference<TextPreference>("withdraw_consent") }

    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Number shown in the recall button label. onTick reads it and then decrements it, so the
     * label counts 10, 9 and so on; it is reset to 10 when the countdown starts, when it finishes
     * and when the cancel button is pressed.
     */
    private var countdownSeconds = 10
    /**
     * Set only while a withdraw dialog exists, and cleared on dismiss, so the timer callbacks do
     * nothing to the buttons once it is null.
     */
    private var withdrawConsentDialog: AlertDialog? = null
    // Keeps the recall button disabled for ten seconds, showing the remaining seconds.
    private val countdownTimer = object : CountDownTimer(10_000L, 1000L) {
        // When the ten seconds pass, the recall button is enabled again and its plain label is
        // restored.
        override fun onFinish() {
            KspLog.debug("privacy_log", "onFinish:")
            countdownSeconds = 10
            withdrawConsentDialog?.apply {
                getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = true
                getButton(DialogInterface.BUTTON_NEGATIVE).text = getString(R.string.recall_confirm)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            withdrawConsentDialog?.apply {
                // Because of the post-decrement, the first tick shows "(10)", the next "(9)", and
                // the counter ends lower for the next read.
                getButton(DialogInterface.BUTTON_NEGATIVE).text =
                    String.format(getString(R.string.recall_confirm) + "(%d)", countdownSeconds--)
            }
        }
    }
    /**
     * Holds the delete dialog while it is open, so a repeated click cannot open a second one.
     */
    private var deleteDalteTiaDialog: AlertDialog? = null
    /**
     * Views cached by id, emptied in onDestroyView through clearCachedViews.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * The cast assumes rootView sits in a FrameLayout and throws otherwise. Each preference is
     * then bound, and a preference missing from the XML is skipped by the null-safe calls.
     */
    override fun onViewInflated() {
        (rootView.layoutParams as FrameLayout.LayoutParams).topMargin = rootView.context.resources
            .getDimensionPixelSize(R.dimen.parent_center_fragment_title_margin_top)
        soundSwitchPref?.apply {
            onPreferenceChangeListener = this@MoreSettingsFragment
            // The default is true, so the switch shows as on until a value has been stored.
            isChecked = DbManager.getConfigDb().getBoolean("sound_switch", true)
        }
        cleanCachePref?.apply {
            onPreferenceClickListener = this@MoreSettingsFragment
            // The cache size is read once here; it changes again only when a clear succeeds or the
            // view is inflated anew.
            text = PackageSizeUtil.formatSize(
                PackageSizeUtil.getPackageCacheSize(
                    context,
                    context.packageManager,
                    context.applicationInfo,
                    0
                )
            )
        }
        deleteDalteTiaPref?.apply {
            onPreferenceClickListener = this@MoreSettingsFragment
        }
        privacyPolicyPref?.apply {
            onPreferenceClickListener = this@MoreSettingsFragment
        }
        withdrawConsentPref?.apply {
            onPreferenceClickListener = this@MoreSettingsFragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.more_settings_fragment

    override fun getPreferencesResId(): Int = R.xml.more_settings

    override fun clearCachedViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    /**
     * Dismissing the dialogs and cancelling the timer stops them from outliving the fragment, so
     * no timer tick touches a dead dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteDalteTiaDialog?.dismiss()
        withdrawConsentDialog?.dismiss()
        deleteDalteTiaDialog = null
        withdrawConsentDialog = null
        countdownTimer.cancel()
    }

    /**
     * Only a Boolean for sound_switch is saved and accepted with true. Any other key or value type
     * returns false, which rejects the change, so the checkbox keeps its old state.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            "sound_switch" -> {
                if (newValue is Boolean) {
                    DbManager.getConfigDb().edit().putBoolean(preference.key, newValue).apply()
                    return true
                }
            }
        }
        return false
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Rapid repeat clicks on the same key are dropped before any dialog or action starts.
        if (ClickUtils.isFastClick(preference.key)) {
            return false
        }
        when (preference.key) {
            "withdraw_consent" -> {
                showWithdrawConsentDialog(preference.context)
                return true
            }
            "delete_kid_mode" -> {
                showDeleteDalteTiaDialog(preference.context)
                return true
            }
            "clean_cache" -> {
                // This case returns true only for a TextPreference, because cleanCache writes its
                // result into that text; otherwise it falls through to false.
                if (preference is TextPreference) {
                    cleanCache(preference)
                    return true
                }
            }
            "privacy_policy" -> {
                openPrivacyPolicy()
                return true
            }
        }
        return false
    }

    private fun cleanCache(preference: TextPreference) {
        PackageSizeUtil.clearCache(
            preference.context.packageManager,
            preference.context.packageName,
            object : IPackageDataObserver.Stub() {
                override fun onRemoveCompleted(packageName: String, succeed: Boolean) {
                    // The observer may be called off the main thread, so the UI update is posted
                    // to the main looper. isAdded guards getString, which needs an attached
                    // fragment, and a failed clear leaves the text unchanged.
                    uiHandler.post {
                        if (isAdded && succeed) {
                            preference.setText(getString(R.string.app_cache_clean_no_cache))
                            Toast.makeText(
                                preference.context,
                                getString(R.string.app_cache_clean_tost_msg),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            },
            0
        )
    }

    private fun showWithdrawConsentDialog(context: Context) {
        val activity = activity ?: return
        // If a withdraw dialog already exists, the elvis operator stops here and nothing is shown
        // again; otherwise a new dialog is built, stored and shown.
        withdrawConsentDialog ?: AlertDialog.Builder(activity)
            .setTitle(getString(R.string.recall_kid_mode))
            .setMessage(getString(R.string.recall_kid_mode_tips))
            .setNegativeButton(R.string.recall_confirm) { _, _ ->
                withdrawConsent(context)
            }
            .setPositiveButton(R.string.child_room_cancel) { _, _ ->
                countdownSeconds = 10
                // Dismissing also cancels the timer and clears the field, so the next click builds
                // a fresh dialog.
                countdownTimer.cancel()
            }
            .setOnDismissListener {
                countdownTimer.cancel()
                withdrawConsentDialog = null
            }
            .create()
            .apply {
                withdrawConsentDialog = this
                show()
                // getButton returns the button only after show(), so the recall button is disabled
                // here and then the ten-second countdown that re-enables it starts.
                getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = false
                countdownSeconds = 10
                countdownTimer.start()
            }
    }

    private fun showDeleteDalteTiaDialog(context: Context) {
        val activity = activity ?: return
        // This uses the same single-dialog pattern as the withdraw dialog, but with no countdown;
        // the confirm button runs deleteDalteTia.
        deleteDalteTiaDialog ?: AlertDialog.Builder(activity)
            .setTitle(resources.getString(R.string.delete_kid_mode))
            .setMessage(resources.getString(R.string.remove_kid_mode_tip_msg))
            .setNegativeButton(R.string.child_room_cancel, null)
            .setPositiveButton(R.string.confirmDelete) { _, _ ->
                deleteDalteTia(context)
            }
            .setOnDismissListener {
                deleteDalteTiaDialog = null
            }
            .create()
            .apply {
                deleteDalteTiaDialog = this
                show()
            }
    }

    private fun openPrivacyPolicy() {
        val activity = activity ?: return
        BackgroundTask().prepare(activity)
    }

    private fun deleteDalteTia(context: Context) {
        // Runs only from the delete dialog's confirm button. The refresh flag is set before the
        // exit and reset calls.
        TalvoRixManager.setRefreshState(true)
        TalvoRixManager.exitTalvoRix(context)
        DalteTiaManager.resetDalteTia(context)
    }

    private fun withdrawConsent(context: Context) {
        // Reached only through the recall button, which stays disabled for the first ten seconds
        // after the dialog opens.
        PrivacyManager.revokePrivacy(context)
    }
}
