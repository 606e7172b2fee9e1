/*
 * Shows a settings screen with one checkbox keyed "password_protect", which can be turned on only
 * when a secure lock exists for user 0. onViewInflated sets the checkbox from the stored flag and
 * the lock check. When no lock exists, onPreferenceChange refuses the toggle and shows a dialog
 * whose positive button starts the set-password screen with request code 0. onActivityResult sets
 * the checkbox from that screen's result, and onPause writes the checkbox state back through
 * PasswordUtils. passwordDialog is shared state that keeps at most one dialog alive; it is cleared
 * on dismiss and in onDestroy.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment

import android.app.Activity
import android.content.Intent
import androidx.preference.Preference
import com.miui.talvorix.R
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.ButtonClick
import com.xiaomi.talvorix.stat.event.PopupExpose
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import app.common.KspLog
import app.common.PasswordUtils
import miuix.appcompat.app.AlertDialog
import miuix.preference.CheckBoxPreference

class SafeProtectSettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener {

    /**
     * Non-null only while a dialog exists; the dismiss listener and onDestroy reset it so a later
     * toggle can build a new dialog.
     */
    private var passwordDialog: AlertDialog? = null

    /**
     * Lazy, so the lookup runs on first use after the preferences are inflated; it is null if the
     * XML has no preference with this key.
     */
    private val passwordProtect: CheckBoxPreference? by lazy {
        findPreference<CheckBoxPreference>("password_protect")
    }

    override fun getPreferencesResId(): Int? {
        return R.xml.safe_protect_settings
    }

    override fun getLayoutResId(): Int? {
        return R.layout.safe_protect_settings_fragment
    }

    /**
     * Both conditions must hold, so a stored true flag with no secure lock for user 0 still shows
     * unchecked.
     */
    override fun onViewInflated() {
        passwordProtect?.let {
            it.onPreferenceChangeListener = this
            it.isChecked =
                PasswordUtils.getPasswordProtectStatus() &&
                        PasswordUtils.hasSecureLock(it.context, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        KspLog.info(
            "SafeProtectSettingsFragment",
            "requestCode: $requestCode  resultCode: $resultCode"
        )
        // Any result other than RESULT_OK, including a cancel, counts as failure and unchecks the
        // box.
        val requestSucceeded = resultCode == Activity.RESULT_OK
        // requestCode=0表示受保护模式
        when (requestCode) {
            // Request code 0 is the one the dialog's positive button uses; results with other
            // codes leave the checkbox untouched.
            0 -> {
                passwordProtect?.isChecked = requestSucceeded
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 界面被回收时，dialog也需要被回收
        passwordDialog?.dismiss()
        passwordDialog = null
    }

    override fun onPause() {
        super.onPause()
        // 离开保存结果
        val passwordResult =
            passwordProtect?.isChecked ?: PasswordUtils.hasSecureLock(context, 0)
        PasswordUtils.setPasswordProtectStatus(passwordResult)
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Without a host activity the dialog cannot be built, so the change is refused.
        val hostActivity = activity ?: return false
        if (preference.key == "password_protect" && newValue is Boolean) {
            // 这里是受保护模式处理
            run {
                if (preference is CheckBoxPreference) {
                    if (!PasswordUtils.hasSecureLock(preference.context, 0)) {
                        // Without a lock the box is forced unchecked before the dialog appears,
                        // whatever value was requested.
                        preference.isChecked = false
                        // 不能创建多次dialog
                        if (passwordDialog == null) {
                            // The exposure event sits inside the null check, so it is recorded
                            // once for each dialog that is actually created.
                            val event = PopupExpose(getContentKey())
                            event.popup_name =
                                context?.resources?.getString(R.string.set_password_dialog_title)
                            TalvoRixStatUtils.recordEvent(event)
                            passwordDialog = AlertDialog.Builder(hostActivity)
                                .setTitle(R.string.set_password_dialog_title)
                                .setMessage(R.string.set_password_dialog_message)
                                .setPositiveButton(R.string.set_password_dialog_positive_button_text) { _, _ ->
                                    val intent = Intent()
                                    intent.action = PasswordUtils.getSetPasswordAction()
                                    intent.putExtra(
                                        "user_id_to_set_password",
                                        0
                                    )
                                    // The result comes back to onActivityResult with code 0, which
                                    // is the only path that can leave the box checked.
                                    startActivityForResult(intent, 0)
                                    val click = ButtonClick(getContentKey())
                                    click.popup_name =
                                        context?.resources?.getString(R.string.set_password_dialog_title)
                                    click.item_name =
                                        context?.resources?.getString(R.string.set_password_dialog_positive_button_text)
                                    TalvoRixStatUtils.recordEvent(click)
                                }
                                .setNegativeButton(R.string.set_password_dialog_negative_button_text) { _, _ ->
                                    preference.isChecked = false
                                    val click = ButtonClick(getContentKey())
                                    click.popup_name =
                                        context?.resources?.getString(R.string.set_password_dialog_title)
                                    click.item_name =
                                        context?.resources?.getString(R.string.set_password_dialog_negative_button_text)
                                    TalvoRixStatUtils.recordEvent(click)
                                }
                                .setCancelable(false)
                                .setOnDismissListener {
                                    passwordDialog = null
                                }
                                .create()
                            passwordDialog?.show()
                        }
                        // The toggle is always rejected here, so the stored value changes only
                        // through onActivityResult.
                        return false
                    }
                    // With a secure lock, any Boolean change on a CheckBoxPreference is accepted.
                    // Other keys, values or preference types return false.
                    return true
                }
            }
        }

        return false
    }

    companion object
}
