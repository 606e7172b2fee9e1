/*
 * Timer task that calls RemoteSettingManagerImp.requestSetting on each run while
 * LocalSettingManager.privacy is true, and does nothing otherwise.
 */
package com.xiaomi.talvorix.work

import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.app.utils.KspLog
import com.xiaomi.kidspace.utils.RemoteSettingManagerImp
import java.util.TimerTask

class SettingTask : TimerTask() {
    override fun run() {
        if (!LocalSettingManager.privacy) {
            return
        }
        RemoteSettingManagerImp.requestSetting();
        KspLog.debug(WorkManagerHelper.TAG, "SettingTask call");
    }
}
