/*
 * Adapts two plain callbacks to the alert dialog's Callback for the open-password-protect dialog.
 * Cancel runs the negative action and confirm runs the positive one, and each then records a
 * button-click event tagged with that dialog's title and the pressed button's label; dismissal
 * does nothing.
 */
package com.xiaomi.children

import android.app.Activity
import android.content.DialogInterface
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.getContextContentKey
import com.xiaomi.talvorix.stat.event.ButtonClick

class OpenPasswordTipsDialogCallback constructor(
    private val negativeListener:() -> Unit,
    private val activity: Activity,
    private val positiveListener:() -> Unit
): TalvoRixCustomAlertDialog.Callback {
    override fun cancel() {
        // The listener runs before the event is built, so if it throws, no click is recorded.
        negativeListener()
        var param = ButtonClick(activity.getContextContentKey())
        param.popup_name = activity.resources.getString(R.string.open_password_protect_dialog_title)
        param.item_name = activity.resources.getString(R.string.open_password_protect_dialog_cancel)
        TalvoRixStatUtils.recordEvent(param)
    }

    override fun confirm() {
        positiveListener()
        var param = ButtonClick(activity.getContextContentKey())
        param.popup_name = activity.resources.getString(R.string.open_password_protect_dialog_title)
        param.item_name = activity.resources.getString(R.string.open_password_protect_dialog_ok)
        TalvoRixStatUtils.recordEvent(param)

    }

    override fun onDismiss(dialog: DialogInterface) {
    }
}
