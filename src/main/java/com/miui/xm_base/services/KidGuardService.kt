/*
 * Keeps a foreground service running with a "guarding" notification and starts guarding only after
 * the eyesight settings have been fetched. onCreate posts the notification, reports an expose
 * event, and registers the package install receiver and, on non-pad devices, the configuration
 * callback. onDestroy undoes each of these. Every start command sends a settings request. On
 * success, the four returned flags are stored in MMKVGlobal and KidGuardManager starts guarding.
 * On a fold-state or orientation change, the callback calls Starter.start, which delivers
 * onStartCommand again and repeats the fetch.
 */
package com.miui.xm_base.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import app.admin.WardEyesightProtectionRequest
import app.api.response.VisibilityResponse
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.R
import com.miui.xm_base.broadcastreceiver.PackageInstallReceiver
import com.miui.xm_base.business.child_account.KidGuardManager
import com.miui.xm_base.push.NotificationHelper

/**
 * 前台保活 Service
 */
class KidGuardService : Service() {

    /**
     * Last orientation seen by the callback. It starts at 1, which is
     * Configuration.ORIENTATION_PORTRAIT, so the first landscape change triggers a restart.
     */
    private var orientation: Int = 1

    override fun onCreate() {
        super.onCreate()
        // Uses notification id 10086. stopForeground(true) in onDestroy removes this notification
        // again.
        startForeground(
            10086,
            NotificationHelper().buildNotification(
                applicationContext,
                UiUtils.getText(R.string.app_name),
                UiUtils.getText(R.string.guarding),
                null
            ).build()
        )
        PushStatReporter.reportPushEvent(
            "expose",
            "常驻实时守护",
            UiUtils.getText(R.string.guarding)
        )

        // Paired with the unregister call in onDestroy.
        PackageInstallReceiver.Registrar.register(this)

        // onDestroy checks the same condition, so the callback is unregistered only on devices
        // where it was registered.
        if (!DeviceUtils.isPadDevice()) {
            registerComponentCallbacks(configCallback)
        }
    }

    /**
     * Set when the instance is constructed, before onCreate. It holds the inner-display state from
     * the last fold check, so a change can be detected against it.
     */
    private var largeScreenFlag = DeviceUtils.isFoldDeviceInnerDisplay()

    /**
     * Lazy, so register and unregister receive the same object; unregistering a different instance
     * would leave the first one attached.
     */
    private val configCallback by lazy {
        object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                if (DeviceUtils.isFoldDevice()) {
                    // Example: the flag is true on the inner display, the device is folded, and
                    // the check now returns false, so the service restarts. The flag is then
                    // updated so the next callback compares against false.
                    if (largeScreenFlag != DeviceUtils.isFoldDeviceInnerDisplay()) {
                        KaLogger.debug(tag, "screen size change")
                        Starter.start(this@KidGuardService)
                    }
                    largeScreenFlag = DeviceUtils.isFoldDeviceInnerDisplay()
                } else {
                    // Non-fold path. For example, a change from 1 to 2 restarts the service. Later
                    // callbacks with an unchanged orientation, such as a locale change, do
                    // nothing.
                    if (orientation != newConfig.orientation) {
                        KaLogger.debug(tag, "screen orientation change")
                        Starter.start(this@KidGuardService)
                    }
                    orientation = newConfig.orientation
                }
            }

            override fun onLowMemory() {
            }
        }
    }

    override fun onDestroy() {
        KaLogger.debug(tag, "stopForeground")
        stopForeground(true)
        // Stops the guard that onEyeSightSuccess started.
        KidGuardManager.getInstance().stopGuard()
        PackageInstallReceiver.Registrar.unregister(this)
        if (!DeviceUtils.isPadDevice()) {
            unregisterComponentCallbacks(configCallback)
        }
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val request = WardEyesightProtectionRequest()

        // The request is keyed by the current device id read from MMKVGlobal.
        request.userId = MMKVGlobal.getCurDeviceId()

        // Runs asynchronously. The result goes to the companion handlers, so guarding starts only
        // after a reply arrives.
        RxHttpUtils.fromRequest<VisibilityResponse>(request)
            .subscribe({ t -> onEyeSightSuccess(t) }) { t -> onEyeSightError(t) }
        // The start mode is whatever the base Service returns.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object Starter {
        private val tag: String = KidGuardService::class.java.simpleName
        fun start(context: Context) {
            // startService can throw, for example when the platform forbids starting a service
            // from the background. The error is logged and not rethrown.
            try {
                context.startService(
                    Intent(
                        context,
                        KidGuardService::class.java
                    )
                )
            } catch (e: Exception) {
                KaLogger.error(tag, "start service err:$e")
            }
        }

        private fun onEyeSightSuccess(response: VisibilityResponse) {
            val data = response.value
            // With a null value, the stored flags keep their previous values, but guarding still
            // starts.
            if (data != null) {
                // A missing field is stored as false. Each response field is written to the setter
                // shown beside it.
                MMKVGlobal.setProtectEye(data.showRating ?: false)
                MMKVGlobal.setWalking(data.showComments ?: false)
                MMKVGlobal.setPosture(data.showDownload ?: false)
                MMKVGlobal.setWeakLight(data.showInstall ?: false)
            }
            KaLogger.debug(tag, "onStartCommand: GetEyeSight success !!!")
            KidGuardManager.getInstance().startGuard()
        }

        private fun onEyeSightError(throwable: Throwable) {
            // On failure, no flags change and guarding is not started. It is retried only on the
            // next start command.
            KaLogger.warn(tag, "onStartCommand: GetEyeSight fail do not start Guard !!!")
        }
    }
}
