/*
 * Builds and shows a non-cancelable exit-confirmation dialog for an activity and records stat
 * events for its exposure and for each button. Callers keep the returned dialog and pass it back
 * in, and while it is non-null no new dialog is built. Confirm calls TalvoRixManager.exitTalvoRix.
 * Cancel runs the caller's cancel lambda first. Any dismissal calls the caller's dismiss lambda.
 */
package com.xiaomi.children.app.utils

import android.app.Activity
import android.content.DialogInterface
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.dialog.TalvoRixCustomAlertDialog
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.ButtonClick
import com.xiaomi.talvorix.stat.event.PopupExpose
import com.xiaomi.talvorix.stat.getContextContentKey
import com.xiaomi.origin.talvorix.manager.TalvoRixManager

object TalvoRixExitHelper {

    fun showConfirmExitDialog(
        activity: Activity,
        dialog: TalvoRixCustomAlertDialog?,
        dismiss: () -> Unit,
        cancel: () -> Unit
    ): TalvoRixCustomAlertDialog? {
        // Returning the existing dialog without showing it again stops repeated calls from
        // stacking dialogs or logging the exposure twice.
        if (dialog != null) return dialog
        TalvoRixStatUtils.recordEvent(PopupExpose(
            activity.getContextContentKey()
        ).apply {
            popup_name = activity.resources.getString(R.string.parent_center_app_exit_title)
        })

        return TalvoRixCustomAlertDialog.Builder(activity)
            .setTitle(activity.resources.getString(R.string.parent_center_app_exit_title))
            .setMessage(activity.resources.getString(R.string.parent_center_app_exit_title_msg))
            .setCancelable(false)
            .setIconRes(R.drawable.icon_log_out)
            .setCancelText(activity.resources.getString(R.string.cancel_button))
            .setConfirmText(activity.resources.getString(R.string.parent_center_app_sure))
            .setCallback(object : TalvoRixCustomAlertDialog.Callback {
                override fun cancel() {
                    cancel.invoke()
                    TalvoRixStatUtils.recordEvent(ButtonClick(
                        activity.getContextContentKey()
                    ).apply {
                        popup_name =
                            activity.resources.getString(R.string.parent_center_app_exit_title)
                        item_name = activity.resources.getString(R.string.cancel_button)
                    })
                }

                override fun confirm() {
                    TalvoRixManager.exitTalvoRix(activity)
                    TalvoRixStatUtils.recordEvent(ButtonClick(
                        activity.getContextContentKey()
                    ).apply {
                        popup_name =
                            activity.resources.getString(R.string.parent_center_app_exit_title)
                        item_name = activity.resources.getString(R.string.parent_center_app_sure)
                    })
                }

                // This fires on any dismissal. If the caller never clears its stored dialog here,
                // the guard at the top keeps returning it and no new dialog is shown.
                override fun onDismiss(di: DialogInterface) {
                    dismiss.invoke()
                }

            })
            .build()?.apply { show() }
    }

    /**
     * Used by callers that need no cancel action. It passes an empty cancel lambda, and the cancel
     * click is still recorded.
     */
    fun showConfirmExitDialog(
        activity: Activity,
        dialog: TalvoRixCustomAlertDialog?,
        dismiss: () -> Unit
    ): TalvoRixCustomAlertDialog? {
        return showConfirmExitDialog(activity, dialog, dismiss) {
        }
    }
}
