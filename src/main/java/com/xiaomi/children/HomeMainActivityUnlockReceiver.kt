/*
 * Broadcast receiver that logs every action it receives. When the user unlocks the device
 * (ACTION_USER_PRESENT), it reports a true status to TalvoRixManager using the application
 * context.
 */
package com.xiaomi.children

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.fenrerex.lantarex.PLog
import com.xiaomi.origin.talvorix.manager.TalvoRixManager

class HomeMainActivityUnlockReceiver(private val activity: HomeMainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PLog.info("HomeMainActivity", "onReceive: " + intent.action)
        if (Intent.ACTION_USER_PRESENT == intent.action) {
            TalvoRixManager.notifyWMTalvoRixStatus(activity.applicationContext, true)
        }
    }
}
