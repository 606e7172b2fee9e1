/*
 * On each connectivity-change broadcast, onReceive logs a warning under the location log key and
 * calls LocationHelper.setLocationEnabled(true). Other actions are ignored, and a null intent
 * fails the non-null assertion.
 */
package com.miui.xm_base.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.miui.lib_common.KaLogger
import location.LocationHelper

class NetworkChangeReceiver : BroadcastReceiver() {
    private val tag = "NetworkChangeReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent!!.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            KaLogger.warn(LocationHelper.locationKey + tag, "onReceive net changed: ")
            LocationHelper.setLocationEnabled(true)
        }
    }

    companion object
}
