/*
 * Sets the local float-window flag after a transfer finishes, but only if overlay permission is
 * granted at that moment.
 */
package com.xiaomi.children

import android.content.Intent
import android.provider.Settings
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.origin.kidspace.transfer.TransferManager

class HomeMainActivityCanDrawOverlaysCallback(private val activity: HomeMainActivity) : TransferManager.ResultCallback {
    override fun onSuccess(intent: Intent?) {
        if (Settings.canDrawOverlays(activity)) {
            LocalSettingManager.floatWindowFlag = true
        }
    }

    /**
     * A failed transfer still sets the flag when the permission check passes, so only the
     * permission matters here.
     */
    override fun onFail() {
        if (Settings.canDrawOverlays(activity)) {
            LocalSettingManager.floatWindowFlag = true
        }
    }
}
