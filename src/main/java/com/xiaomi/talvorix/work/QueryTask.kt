/*
 * Timer task that calls ControlsSyncUtils.scheduleQuery on each run, but only when checkIsRomApp
 * is true and privacy is set; otherwise it returns without work.
 */
package com.xiaomi.talvorix.work

import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.children.app.utils.KspLog
import com.xiaomi.kidspace.paternalism.ControlsSyncUtils
import java.util.TimerTask

class QueryTask : TimerTask() {
    override fun run() {
        if (!LocalSettingManager.checkIsRomApp) {
            KspLog.debug(WorkManagerHelper.TAG, "QueryTask: is not rom app, stop query work!")
            return
        }
        if (LocalSettingManager.privacy) {
            ControlsSyncUtils.scheduleQuery()
            KspLog.debug(WorkManagerHelper.TAG, "QueryTask call")
        }
    }
}
