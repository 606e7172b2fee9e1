/*
 * Holds shared ThresholdSensorListener singletons that KidGuardManager adds to its guard list.
 * Each pairs a sensor type with an alert type and a checker that decides from the event values
 * whether to warn.
 */
package com.miui.xm_base.business.child_account

import android.hardware.Sensor
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger

interface SensorListenerWrapper {
    companion object {
        private const val shakeSensorType = 18
        private const val lieSensorType = 33171037

        /**
         * Warns only when every value is non-zero; a single 0 in the array means no warning. Only
         * the first value is logged.
         */
        val shakeListener =
            ThresholdSensorListener(shakeSensorType to 3, checker = {
                KaLogger.debug("Sensor", "shake:" + it[0])
                it.min() != 0F
            })

        /**
         * Checks only the second value and warns when it equals exactly 2.
         */
        val lieDownListener =
            ThresholdSensorListener(lieSensorType to 2, {
                KaLogger.debug("Sensor", "lie:" + it[1])
                it[1] == 2F
            })

        val weakLightListener =
            ThresholdSensorListener(Sensor.TYPE_LIGHT to 1, {
                if (DeviceUtils.isGreenguardOpenP1()) {
                    KaLogger.verbose(
                        "Sensor",
                        "light1:" + it[0] + "     target  " + KidGuardManager.lightThreshold
                    )
                }
                // Example: a reading of 25 is below 40, so it warns; 60 returns false and the
                // alert is dismissed.
                it.min() < KidGuardManager.lightThreshold
            })

        val weakLightListenerInFold =
            ThresholdSensorListener(33171081 to 1, {
                if (DeviceUtils.isGreenguardOpenP1()) {
                    KaLogger.verbose(
                        "Sensor",
                        "light in fold:" + it[0] + "    target  " + KidGuardManager.lightThreshold
                    )
                }
                it.min() < KidGuardManager.lightThreshold
            })
    }
}
