/*
 * Returns a new IGreenguardService binder on each bind, and its test() does nothing. A start runs
 * initialize, which has an empty body, then returns the base Service's start mode.
 */
package com.miui.greenguard.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class InitService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        initialize()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun initialize() {
    }

    override fun onBind(intent: Intent?): IBinder? {
        // 返回 Binder 对象
        return GreenguardBinder().asBinder()
    }

    class GreenguardBinder : IGreenguardService.Stub() {
        override fun test() {
        }
    }

    companion object {
        private val TAG = InitService::class.java.simpleName
    }
}
