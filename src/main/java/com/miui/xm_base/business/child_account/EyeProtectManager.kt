/*
 * Turns screen paper mode on or off for the current user through a bound service binder.
 * Constructing the manager starts the bind, which goes ahead only when checkIsRomApp is true. A
 * toggle requested before the binder arrives is stored in eyeProtectMode and replayed once in
 * onServiceConnected, so only the most recent pending value is applied. The toggle path and the
 * connect callback lock on the manager, so the null check in toggleEyeProtectMode and the connect
 * callback do not interleave.
 */
package com.miui.xm_base.business.child_account

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UserHandleUtils
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.securityspace.service.IKidModeSpaceService

class EyeProtectManager {
    private var service: IKidModeSpaceService? = null
    /**
     * Pending request waiting for the binder; null means nothing is queued.
     */
    var eyeProtectMode: Boolean? = null

    private fun bindService2() {
        if (!LocalSettingManager.checkIsRomApp) {
            KaLogger.debug("TalvoRixService", "startConnection: is not rom app, stop open TalvoRixService!")
            return
        }
        val intent = Intent(dalteTiaAction)
        intent.setPackage(securityPackage)
        KaLogger.debug("TalvoRixService", "start connection")
        try {
            CommonApplication.getAppContext().bindService(intent, object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                    // This lock matches the one in toggleEyeProtectMode; the monitor is reentrant,
                    // so the replayed toggle can run inside it.
                    synchronized(this@EyeProtectManager) {
                        service = IKidModeSpaceService.Stub.asInterface(binder)
                        eyeProtectMode?.let {
                            toggleEyeProtectMode(it)
                            eyeProtectMode = null
                        }
                    }
                    KaLogger.debug("TalvoRixService", "service connected")
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    // After a disconnect, later toggles are queued again until the service
                    // reconnects.
                    service = null
                    KaLogger.debug("TalvoRixService", "service disconnected")
                }
            }, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            e.printStackTrace()
            KaLogger.debug("TalvoRixService", "connection Exception")
        }
    }

    fun toggleEyeProtectMode(open: Boolean) {
        synchronized(this) {
            val theService = service
            if (theService == null) {
                KaLogger.debug("TalvoRixService", "wait for open or close eye_protect_mode $open")
                eyeProtectMode = open
            } else {
                try {
                    // If this remote call throws, the error is logged and the request is dropped
                    // rather than queued.
                    theService.toggleScreenPaperModeForUser(open, UserHandleUtils.instance.getUserId())
                    KaLogger.debug("TalvoRixService", "open or close eye_protect_mode $open")
                } catch (e: Exception) {
                    KaLogger.error("TalvoRixService", e.toString())
                }
            }
        }
    }

    companion object {
        private const val dalteTiaAction = "com.miui.securityspace.action.KID_MODE_SERVICE"
        private const val securityPackage = "com.miui.securitycore"
    }

    init {
        KaLogger.debug("TalvoRixService", "init: TalvoRixService")
        bindService2()
    }
}
