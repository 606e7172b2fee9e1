/*
 * Keeps a list of sensor guards that raise EyeSightAlertManager warnings, and rebuilds it from
 * stored settings each time guarding starts. startGuard and stopGuard only post tasks to a private
 * handler thread. The screen receiver is registered with that handler and the activity listener
 * re-posts onto it, so sensorGuards is read and changed on that one thread. The start task stops
 * and clears the previous guards, starts those enabled in MMKVGlobal, then registers the
 * receivers; the stop task undoes all of it. Screen-off and entering the in-call activity pause
 * every guard, while unlock and leaving that activity restart them.
 */
package com.miui.xm_base.business.child_account

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.ReflectUtils
import com.miui.lib_common.setting.LocalSettingManager
import miui.process.IActivityChangeListener

class KidGuardManager {

    /**
     * Null while unregistered; the null checks in registerReceivers keep repeated starts from
     * registering a second receiver.
     */
    private var screenReceiver: ScreenReceiver? = null
    private var activityListener: IActivityChangeListener.Stub? = null

    /**
     * Runs on the guard thread because it is registered with handler. ACTION_USER_PRESENT fires
     * once the keyguard is passed, not at screen-on, so guards resume only after unlock.
     */
    class ScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) {
                return
            }
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // For a ThresholdSensorListener, pause unregisters its sensor, so nothing is
                    // sensed while the screen is off.
                    for (guard in getInstance().sensorGuards) {
                        guard.pause()
                    }
                    EyeSightAlertManager.dismiss(-1)
                }

                Intent.ACTION_USER_PRESENT -> {
                    for (guard in getInstance().sensorGuards) {
                        // restart starts every guard in the list, so on a foldable both light
                        // listeners are started here even though startGuardTask started only one
                        // of them.
                        guard.restart()
                    }
                }
            }
        }
    }

    /**
     * Does nothing outside a ROM build of the app. Otherwise the work runs later on the guard
     * thread, so this returns before any sensor is registered. stopGuard has no such check.
     */
    fun startGuard() {
        if (!LocalSettingManager.checkIsRomApp) {
            KaLogger.debug("KidGuardManager", "startGuard: is not rom app, stop open KidGuardManager!")
            return
        }
        handler.post(startGuardTask)
    }

    fun stopGuard() {
        handler.post(stopGuardTask)
    }


    private val eyeProtectManager: EyeProtectManager by lazy {
        EyeProtectManager()
    }

    private fun registerReceivers() {
        if (screenReceiver == null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(Intent.ACTION_USER_PRESENT)
            screenReceiver = ScreenReceiver()
            CommonApplication.instance.registerReceiver(
                screenReceiver,
                intentFilter,
                null,
                handler
            )
        }
        // Registered through ProcessManager by reflection, with lists naming the in-call package
        // and activity passed as filters.
        if (activityListener == null) {
            activityListener = object : IActivityChangeListener.Stub() {
                override fun onActivityChanged(
                    lastActivityComponent: ComponentName?,
                    curActivityComponent: ComponentName?
                ) {
                    // Runs on the guard thread, the same thread that rebuilds sensorGuards.
                    handler.post {
                    // Entering the in-call activity pauses all guards, and leaving it (the last
                    // component) restarts them. If both components match, the pause runs first and
                    // the restart wins.
                    if (curActivityComponent != null) {
                        val curName = curActivityComponent.className
                        if (curName.contains("InCallActivity")) {
                            for (guard in getInstance().sensorGuards) {
                                guard.pause()
                            }
                            EyeSightAlertManager.dismiss(-1)
                        }
                    }
                    if (lastActivityComponent != null) {
                        val lastName = lastActivityComponent.className
                        if (lastName.contains("InCallActivity")) {
                            for (guard in getInstance().sensorGuards) {
                                guard.restart()
                            }
                        }
                    }
                    }
                }
            }
            ReflectUtils.invokeStaticMethod<Any?>(
                Class.forName("miui.process.ProcessManager"),
                "registerActivityChangeListener",
                arrayOf(
                    List::class.java,
                    List::class.java,
                    IActivityChangeListener::class.java,
                ),
                listOf("com.android.incallui"),
                listOf("InCallActivity"),
                activityListener
            )
        }
    }

    /**
     * Reverses registerReceivers and nulls each field so that a later startGuard registers fresh
     * ones.
     */
    private fun unregisterReceivers() {
        if (screenReceiver != null) {
            CommonApplication.instance.unregisterReceiver(screenReceiver)
            screenReceiver = null
        }
        if (activityListener != null) {
            ReflectUtils.invokeStaticMethod<Any?>(
                Class.forName("miui.process.ProcessManager"),
                "unregisterActivityChanageListener",
                arrayOf(
                    IActivityChangeListener::class.java,
                ),
                activityListener
            )
            activityListener = null
        }
    }

    /**
     * Holds only the guards added by the latest start task, and is touched only on the guard
     * thread.
     */
    private val sensorGuards = mutableListOf<SensorGuard>()

    private val handler: Handler

    /**
     * Properties initialise in declaration order, so handler is set here before the two tasks are
     * built. The thread is never quit, so the handler stays usable for the manager's lifetime.
     */
    init {
        val thread = HandlerThread("com.miui.greenguard.kit")
        thread.start()
        handler = Handler(thread.looper)
    }

    private val startGuardTask = Runnable {
        KaLogger.debug("KidGuardManager", "sensor ====> startGuard >>>>>>>>>>>")
        // Applies the stored eye-protect setting on every start, whichever sensor guards are
        // enabled.
        eyeProtectManager.toggleEyeProtectMode(MMKVGlobal.protectEye)

        // Stop before clearing: the listeners are shared singletons, so a guard disabled since the
        // last start would otherwise keep its sensor registered. Stopping also resets isListening,
        // so start registers again.
        for (guard in sensorGuards) {
            guard.stop()
        }
        sensorGuards.clear()
        EyeSightAlertManager.dismiss(-1)
        if (MMKVGlobal.walking2) {
            KaLogger.debug("KidGuardManager", "sensor ====> startGuard: SHAKE_WALKING_TYPE_3")
            sensorGuards.add(SensorListenerWrapper.shakeListener.apply {
                start()
            })
        }

        if (MMKVGlobal.posture2) {
            KaLogger.debug("KidGuardManager", "sensor ====> startGuard: LIE_STYLE_TYPE_2")
            sensorGuards.add(SensorListenerWrapper.lieDownListener.apply {
                start()
            })
        }

        if (MMKVGlobal.weakLight) {
            KaLogger.debug("KidGuardManager", "sensor ====> startGuard: WEAK_LIGHT_TYPE_1")
            // On a foldable both light listeners are added, but only the one for the current
            // display is started: weakLightListener on the inner display, weakLightListenerInFold
            // otherwise.
            if (DeviceUtils.isFoldDevice()) {
                sensorGuards.add(SensorListenerWrapper.weakLightListener.apply {
                    if (DeviceUtils.isFoldDeviceInnerDisplay()) {
                        start()
                    }
                })
                sensorGuards.add(SensorListenerWrapper.weakLightListenerInFold.apply {
                    if (!DeviceUtils.isFoldDeviceInnerDisplay()) {
                        start()
                    }
                })
            } else {
                sensorGuards.add(SensorListenerWrapper.weakLightListener.apply {
                    start()
                })
            }
        }

        // Runs last, so the first screen or activity event already sees the rebuilt list.
        registerReceivers()
    }

    /**
     * Unlike startGuard, this is not gated on checkIsRomApp. With an empty list it still dismisses
     * and unregisters, and the null checks in unregisterReceivers handle a second call.
     */
    private val stopGuardTask = Runnable {
        for (guard in sensorGuards) {
            guard.stop()
        }
        sensorGuards.clear()
        EyeSightAlertManager.dismiss(-1)
        unregisterReceivers()
        KaLogger.debug("KidGuardManager", "sensor ====> stopGuard <<<<<<<<<<")
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: KidGuardManager? = null
        private const val longDelay = 20 * 1000L
        private const val shortDelay = 500L

        /**
         * The cut-off both light checkers in SensorListenerWrapper compare against: a reading
         * below 40 raises the weak-light warning.
         */
        val lightThreshold = 40F

        /**
         * Creates the instance on the first call and returns the same one afterwards; its
         * constructor starts the guard thread.
         */
        fun getInstance(): KidGuardManager {
            if (INSTANCE == null) {
                INSTANCE = KidGuardManager()
            }
            return INSTANCE!!
        }
    }
}
