/*
 * Reads and writes Android system settings through the application's content resolver. It checks
 * kid mode and location mode, and switches GPS on only for a guarded account. Other methods wrap
 * Settings.Global puts and gets. The put wrappers catch exceptions and log them instead of
 * throwing, so callers never see a refused write.
 */
package com.miui.lib_common

import android.provider.Settings

object SystemSettingsHelper {
    // 判断是否开启低龄模式
    @JvmStatic
    fun isDalteTiaEnabled(): Boolean {
        LogUtils.debug(TAG, "isInDalteTia: ")
        // An absent kid_mode_status reads as 0, so only a stored 1 counts as enabled.
        return Settings.Global.getInt(CommonApplication.instance.contentResolver, "kid_mode_status", 0) == 1
    }

    private val TAG = "SettingsUtils"
    //判断是否开启GPS
    @JvmStatic
    fun isGpsEnabled(): Boolean {
        LogUtils.debug(TAG, "getCurrentGps: ")
        // 3 is LOCATION_MODE_HIGH_ACCURACY, so modes 0, 1 and 2 count as off. A device with no
        // location_mode entry falls back to 3 and is reported as on.
        return 3 == Settings.Secure.getInt(CommonApplication.instance.contentResolver, "location_mode", 3)
    }

    //开启GPS
    @JvmStatic
    fun enableGps() {
        LogUtils.debug(TAG, "openGps: ")
        // Nothing changes unless MMKVGlobal.cur_account_is_guarded is true.
        if(!MMKVGlobal.cur_account_is_guarded){
            return
        }

        if (isGpsEnabled()) return

        try {
            Settings.Secure.putInt(CommonApplication.instance.contentResolver, "location_mode", 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setGlobalIntSafe(key: String, value: Int) {
        try {
            // Key and value are logged only when isGreenguardOpenP1 is set. Any exception from the
            // write goes to LogUtils.reportError.
            if (DebugFlags.isGreenguardOpenP1) {
                LogUtils.debug(TAG, "setGuarded: $key : $value")
            }
            Settings.Global.putInt(CommonApplication.instance.contentResolver, key, value)
        } catch (e: Exception) {
            LogUtils.reportError(TAG, "setGuarded: ", e)
        }
    }

    @JvmStatic
    fun setGlobalStringSafe(key: String, value: String) {
        try {
            if (DebugFlags.isGreenguardOpenP1) {
                LogUtils.debug(TAG, "putString: $key : $value")
            }
            Settings.Global.putString(CommonApplication.instance.contentResolver, key, value)
        } catch (e: Exception) {
            LogUtils.reportError(TAG, "putString: ", e)
        }
    }

    @JvmStatic
    fun getGlobalInt(key: String, defaultValue: Int): Int {
        try {
            // A missing or non-numeric entry yields defaultValue, e.g. getGlobalInt("x", 7) with
            // no "x" stored returns 7.
            return Settings.Global.getInt(CommonApplication.instance.contentResolver, key, defaultValue)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            LogUtils.reportError(TAG, "getInt: ", e)
        }
        return 0
    }
}
