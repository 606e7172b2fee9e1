/*
 * Wraps one sensor as a SensorGuard. typePair.first picks the sensor passed to getDefaultSensor,
 * and typePair.second is the alert type handed to EyeSightAlertManager and used for log labels.
 * start registers the listener and records in isListening whether that succeeded, and stop
 * unregisters it. restart and pause just forward to start and stop, so a paused listener holds no
 * registration. Each sensor event runs the checker on the values: true shows the warning for the
 * alert type, and false dismisses it, except for alert type 3.
 */
package com.miui.xm_base.business.child_account

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger

class ThresholdSensorListener(
    private val typePair: Pair<Int, Int>,
    private val checker: (FloatArray) -> Boolean
)
    :
    SensorEventListener, SensorGuard {

    companion object {
        /**
         * Shared by every instance and fetched once, when the companion is first used;
         * requireInstance means the application must exist by then.
         */
        private val sensorManager: SensorManager =
            CommonApplication.requireInstance().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * True only after a successful registerListener. It blocks double registration and tells stop
     * whether there is anything to unregister.
     */
    private var isListening = false

    override fun restart() {
        KaLogger.debug("SensorListener", "sensor ====> restart")
        start()
    }

    fun start() {
        if (isListening) {
            KaLogger.debug("SensorListener", "sensor ====> isListening : $isListening")
            return
        }
        val typeName = typeName()
        KaLogger.debug(
            "SensorListener",
            "sensor ====> ${typePair.second} " + typeName + "  start - begin"
        )
        val sensor = sensorManager.getDefaultSensor(typePair.first)
        // A missing sensor or a false shouldRegisterSensor leaves isListening false, so a later
        // start or restart tries again; both cases log the same getDefaultSensor message.
        if (sensor != null && DeviceUtils.shouldRegisterSensor()) {
            isListening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            if (isListening) {
                KaLogger.debug(
                    "SensorListener",
                    "sensor ====> " + typePair.second + "  " + typeName + "  isListening == true !!  start - end"
                )
            } else {
                KaLogger.debug(
                    "SensorListener",
                    "sensor ====> " + typePair.second + " " + typePair.first + "  " + typeName + "   isListening == false !!"
                )
            }
        } else {
            KaLogger.debug(
                "SensorListener",
                "sensor ====> " + typePair.second + " " + typePair.first + "  " + typeName + "   getDefaultSensor == null !!"
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (DeviceUtils.isGreenguardOpenP1()) {
            KaLogger.verbose("SensorListener", "sensor ====>  onSensorChanged: type : ${typePair.first}")
        }

        // Exceptions from the checker or the alert manager are logged and swallowed, so the
        // listener stays registered.
        try {
            event?.values?.let { values ->
                val needAlert = checker(values)
                // Example for weak light: values [25] make the checker true and show warning 1,
                // while values [60] dismiss alert 1.
                if (!needAlert) {
                    // the shake alert is not dismissed by its own sensor
                    if (typePair.second != 3) {
                        EyeSightAlertManager.dismiss(typePair.second)
                    }
                } else {
                    EyeSightAlertManager.showWarning(typePair.second)
                }
            }
        } catch (e: Exception) {
            KaLogger.errorWithThrowable("SensorListener", "onSensorChanged: ", e)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        KaLogger.debug("SensorListener", "onAccuracyChanged: ")
    }

    override fun pause() {
        KaLogger.debug("SensorListener", "sensor ====> pause")
        stop()
    }

    override fun stop() {
        val typeName = typeName()
        KaLogger.debug(
            "SensorListener", "sensor ====> " + typePair.second + " " + typeName + "  stop - begin"
        )
        if (isListening) {
            isListening = false
            // unregisterListener(this) removes this listener from all sensors; each instance
            // registers only one, so this ends its events.
            sensorManager.unregisterListener(this)
            KaLogger.debug(
                "SensorListener",
                typePair.second.toString() + "  " + typeName + " unregister  stop - end"
            )
        }

    }

    /**
     * Maps the alert type to a log label; any value other than 1, 2 or 3 gives unknown.
     */
    private fun typeName(): String {
        return when (typePair.second) {
            3 -> {
                "SHAKE_TOO_DARD_TYPE_3"
            }
            2 -> {
                "LIE_STYLE_TYPE_2"
            }
            1 -> {
                "WEAK_LIGHT_TYPE_1"
            }
            else -> "unknown"
        }
    }
}
