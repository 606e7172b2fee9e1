/*
 * Writes a position into the private field c of a given RadioButtonPreferenceCategory by
 * reflection; if the field is absent or the write fails, the exception is caught and only logged,
 * so the category keeps its old value.
 */
package com.miui.xm_base.utils

import com.miui.lib_common.KaLogger
import miuix.preference.RadioButtonPreferenceCategory

object AppUtils {
    private val TAG = "AppUtils"
    @JvmStatic
    fun setRadioPosition(radio: RadioButtonPreferenceCategory, position: Int) {
        try {
            val mRadioBtnPosition = RadioButtonPreferenceCategory::class.java.getDeclaredField("c")
            // The field is private, so access must be opened before the write.
            mRadioBtnPosition.isAccessible = true
            mRadioBtnPosition[radio] = position
        } catch (e: Exception) {
            KaLogger.error(TAG, "set radio position failed")
        }
    }
}
