/*
 * Gates entry to the parent center on the device lock of user 0 and on whether password protection
 * is switched on. validatePasswdProtect picks one of three paths: ask for the existing password
 * through confirmPassword, pass straight through, or offer a dialog to set a password. Both
 * password screens are opened through TransferManager, and their outcome reaches the caller as a
 * Boolean. TalvoRixManager's in-password flag is set to true before each launch and is cleared
 * here only when a launch fails. showSetPasswordDialog records a popup-exposure event and a click
 * event for each button around a non-cancelable dialog.
 */
package com.xiaomi.children

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.common.PasswordUtils
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.getContextContentKey
import com.xiaomi.talvorix.stat.event.ButtonClick
import com.xiaomi.talvorix.stat.event.PopupExpose
import com.xiaomi.origin.talvorix.manager.TalvoRixManager
import com.xiaomi.origin.kidspace.transfer.TransferManager

object PasswordProtectHelper {
    /**
     * Opens the set-password screen for user 0 through TransferManager. On failure callBack gets
     * false and the in-password flag is reset. On success callBack gets true and the flag stays
     * set.
     */
    @JvmStatic
    private fun launchPasswordVerify(
        activity: FragmentActivity,
        intent: Intent?,
        callBack: (result: Boolean) -> Unit
    ) {
        TalvoRixManager.setIsInPwd(true)
        val intent = Intent()
        intent.action = PasswordUtils.getSetPasswordAction()
        intent.putExtra("user_id_to_set_password", 0)
        TransferManager.getInstance().requestIntentResult(activity, object : TransferManager.ResultCallback {
            override fun onFail() {
                callBack.invoke(false)
                TalvoRixManager.setIsInPwd(false)
            }
            override fun onSuccess(result: Intent?) {
                callBack.invoke(true)
            }
        } ,intent)
    }


    /**
     * 家长中心入口对密码做校验。
     */
    @JvmStatic
    fun validatePasswdProtect(activity: FragmentActivity,showDialog: Boolean, callBack: (hasPassword: Boolean) -> Unit) {
        val hasPassword = PasswordUtils.hasSecureLock(activity, 0)
        val passwdOpenStatus = PasswordUtils.getPasswordProtectStatus()

        Log.i("HomeMainActivity", "openParentCenterActivity: hasPassword=${hasPassword} passwdOpenStatus=${passwdOpenStatus}")
        // The cases are: lock set and protection on goes to confirmPassword; lock set and
        // protection off gives true at once; no lock with showDialog offers the set-password
        // dialog; no lock without showDialog gives true. For example, hasPassword=true with
        // passwdOpenStatus=false invokes callBack(true).
        if (passwdOpenStatus && hasPassword) {
            confirmPassword(activity, callBack)
        } else if (hasPassword) {
            callBack.invoke(true)
        } else if (showDialog) {
            // The dialog's cancel button reports true. Its confirm button reports false at once
            // and then opens the set-password screen, whose outcome reaches the same callBack a
            // second time, so callers can see two calls.
            showSetPasswordDialog(activity, {
                callBack.invoke(true)
            }, {
                callBack.invoke(false)
                PasswordProtectHelper.launchPasswordVerify(activity, null, callBack)
            })

        } else {
            callBack.invoke(true)
        }
    }

    /**
     * Asks the user to re-enter the main-space password on a confirm screen whose prompt comes
     * from a string resource. callBack gets true on success and false on failure, and the
     * in-password flag is cleared only on failure.
     */
    @JvmStatic
    fun confirmPassword(activity: FragmentActivity, callBack: (result: Boolean) -> Unit) {
        TalvoRixManager.setIsInPwd(true)
        val confirmIntent: Intent = PasswordUtils.buildConfirmPasswordIntent(activity.resources.getString(R.string.confirm_main_space_password))

        TransferManager.getInstance().requestIntentResult(activity, object : TransferManager.ResultCallback {
            override fun onFail() {
                TalvoRixManager.setIsInPwd(false)
                callBack.invoke(false)
            }

            override fun onSuccess(result: Intent?) {
                callBack.invoke(true)
            }
        }, confirmIntent)
        // Called after the request so that the animation override applies to the screen transition
        // that was just requested.
        disableTransition(activity)
    }

    @JvmStatic
    fun showSetPasswordDialog(activity: FragmentActivity, negativeListener:() -> Unit, positiveListener:() -> Unit) {
        // The exposure event is recorded before the dialog is built, so it is logged even if
        // build() returns null and nothing is shown.
        var param = PopupExpose(activity.getContextContentKey())
        param.popup_name = activity.resources.getString(R.string.set_password_dialog_title)
        TalvoRixStatUtils.recordEvent(param)

        TalvoRixCustomAlertDialog.Builder(activity)
            .setTitle(activity.resources.getString(R.string.set_password_dialog_title))
            .setMessage(activity.resources.getString(R.string.set_password_dialog_message))
            .setCancelable(false)
            .setIconRes(R.drawable.ic_open_password)
            .setCancelText(activity.resources.getString(R.string.set_password_dialog_negative_button_text))
            .setConfirmText(activity.resources.getString(R.string.set_password_dialog_positive_button_text))
            .setCallback(object : TalvoRixCustomAlertDialog.Callback {
                // Each button runs its listener first and then records a click labelled with that
                // button's text under the set-password dialog title.
                override fun cancel() {
                    negativeListener()
                    var param = ButtonClick(activity.getContextContentKey())
                    param.item_name = activity.resources.getString(R.string.set_password_dialog_negative_button_text)
                    param.popup_name = activity.resources.getString(R.string.set_password_dialog_title)
                    TalvoRixStatUtils.recordEvent(param)

                }

                override fun confirm() {
                    positiveListener()
                    var param = ButtonClick(activity.getContextContentKey())
                    param.item_name = activity.resources.getString(R.string.set_password_dialog_positive_button_text)
                    param.popup_name = activity.resources.getString(R.string.set_password_dialog_title)
                    TalvoRixStatUtils.recordEvent(param)
                }

                override fun onDismiss(dialog: DialogInterface) {
                }
            })
            .build()?.show()
    }

    /**
     * Passing 0 for both the enter and exit animation removes them. This only affects a transition
     * that is started or finished just before the call.
     */
    @JvmStatic
    fun disableTransition(activity: FragmentActivity) {
        // 禁用淡入淡出动画
        activity.overridePendingTransition(0, 0)
    }
}
