/*
 * Handles package-removed broadcasts: when the removed package matches the name checked in
 * onReceive and the removal is not part of an update, it restores app limits through
 * VisitLimitFragment. The Registrar companion keeps one shared receiver instance, registers it
 * with a filter for the package data scheme, and unregisters that same instance.
 */
package com.miui.xm_base.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.miui.lib_common.KaLogger
import com.miui.xm_base.ui.VisitLimitFragment

/**
 * 监听软件商店（com.xiaomi.market）被卸载的广播。
 */
class PackageInstallReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val dataStr = intent?.data?.schemeSpecificPart
        // EXTRA_REPLACING true means the package is being reinstalled as an update, so no
        // restoration happens; a missing extra counts as a real removal.
        if (dataStr == "com.xiaomi.market" && intent?.getBooleanExtra(Intent.EXTRA_REPLACING, false) != true){
            KaLogger.debug("receive package removed", "$dataStr")
            VisitLimitFragment.restoreAppLimit(context!!)
        }
    }

    companion object Registrar{

        private var instance: PackageInstallReceiver? = null

        fun register(ctx: Context) {
            if (instance == null) {
                instance = PackageInstallReceiver()
            }
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED) //包卸载广播值
            filter.addDataScheme("package")
            ctx.registerReceiver(instance, filter)
        }

        fun unregister(ctx: Context){
            instance?.let {
                ctx.unregisterReceiver(it)
            }
        }
    }

}
