/*
 * Zero-pop dialog callback: confirm runs the caller's listener, and dismissal clears the
 * activity's reference and may show a pending dialog.
 */
package com.xiaomi.children

import com.xiaomi.kidspace.dialog.ZeroPopDialog
import app.common.KspLog
import app.util.AppState

class HomeMainActivityZeroPopCallback(private val positiveListener: () -> Unit, private val activity: HomeMainActivity, private val buttonInt: String) : ZeroPopDialog.Callback {

    override fun confirm() {
        KspLog.info("HomeMainActivity", "showZeroPopDialog: click confirm")
        positiveListener()
    }

    override fun onDismiss() {
        KspLog.info("HomeMainActivity", "showZeroPopDialog: dialog onDismiss")
        activity.setZeroPopDialog(null)
        // For example, buttonInt "10" goes on to the pending dialog, while "05" stops here, as
        // does any special model.
        if (!AppState.isSpecialModel() && !buttonInt.startsWith("0")) {
            activity.showPendingDialog()
        }
    }
}
