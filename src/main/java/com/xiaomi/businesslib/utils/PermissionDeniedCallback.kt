/*
 * Dialog callback that runs the given Task when the user confirms and does nothing on cancel.
 */
package com.xiaomi.businesslib.utils

import com.xiaomi.businesslib.dialog.CustomAlertDialog
import app.task.Task

class PermissionDeniedCallback(private val defineSettingDialog: Task) :
    CustomAlertDialog.ConfirmCallback {
    override fun confirm() {
        defineSettingDialog.execute()
    }

    override fun cancel() {

    }

}
