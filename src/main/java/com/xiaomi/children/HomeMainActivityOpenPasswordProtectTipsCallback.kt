/*
 * Dialog callback for the open-password-protect prompt. Each button first runs the listener given
 * by the caller, then records a ButtonClick statistics event that names the dialog title and the
 * pressed button's label. Dismissal clears the activity's stored dialog reference so a stale
 * dialog is not kept.
 */
package com.xiaomi.children

import android.content.DialogInterface
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.ButtonClick

class HomeMainActivityOpenPasswordProtectTipsCallback(private val negativeListener: () -> Unit, private val activity: HomeMainActivity, private val positiveListener: () -> Unit) : TalvoRixCustomAlertDialog.Callback {
    override fun cancel() {
        // The listener runs before the event is built, so if it throws, no click is recorded.
        negativeListener()
        val event =
            ButtonClick(activity.pageName).apply {
                // Both names come from string resources, so the recorded values follow the device
                // language.
                this.popup_name = activity.resources.getString(R.string.open_password_protect_dialog_title)
                this.item_name = activity.resources.getString(R.string.open_password_protect_dialog_cancel)
            }
        TalvoRixStatUtils.recordEvent(event)
    }

    override fun confirm() {
        positiveListener()
        val event =
            ButtonClick(activity.pageName).apply {
                this.popup_name = activity.resources.getString(R.string.open_password_protect_dialog_title)
                this.item_name = activity.resources.getString(R.string.open_password_protect_dialog_ok)
            }
        TalvoRixStatUtils.recordEvent(event)
    }

    /**
     * Runs on any dismissal, including after cancel or confirm, so the reference is always
     * released.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        activity.setPasswordTipsDialog(null)
    }
}
