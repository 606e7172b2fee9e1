/*
 * ViewModel that holds shared observable state (grade, switch, text) in LiveData and builds a map
 * of common statistics parameters from StatCommonInfo. Each LiveData is written only through its
 * private mutable twin, and setGrade also saves the grade id through LocalSettingManager.
 * statCommonParams builds a fresh map on every read, so callers never share one map and edits to a
 * returned map are not kept. onViewModelCreated does the same loading once on the IO dispatcher,
 * discards the result, and logs any failure.
 */
package com.miui.lib_common

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miui.lib_common.data.GradeDesc
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.talvorix.stat.event.AppDownLoadBaseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stat.StatCommonInfo

/**
 * GlobalInfoViewModel
 *
 */
open class GlobalInfoViewModel: ViewModel() {
    /**
     * The mutable source is private and exposed only as read-only LiveData, so outside code can
     * observe the grade but not set it.
     */
    private val gradeData = MutableLiveData<GradeDesc>()
    val gradeLiveData: LiveData<GradeDesc> = gradeData

    private val switchData = MutableLiveData<Boolean>()
    val switchLiveData: LiveData<Boolean> = switchData

    private val textData = MutableLiveData<String>()
    private val textLiveData: LiveData<String> = textData

    /**
     * A mutable map that callers change directly, keyed by a string they choose.
     */
    val statEvents = mutableMapOf<String, AppDownLoadBaseEvent>()

    /**
     * Each read calls loadStatCommonParams, so two reads return two separate maps.
     */
    val statCommonParams : MutableMap<String, Any?>
        get() = loadStatCommonParams()


    fun onViewModelCreated() {
        Log.i(logTag(), "onViewModelCreated: ")
        viewModelScope.launch {

            // Loading runs off the main thread; an exception is caught and logged so it does not
            // cancel viewModelScope.
            withContext(Dispatchers.IO) {
                try {
                    loadStatCommonParams()
                } catch (e: Exception) {
                    Log.w(logTag(), "onViewModelCreated: ", e)
                }
            }
        }
    }

    private fun loadStatCommonParams(): MutableMap<String, Any?> {
        Log.i(logTag(), "loadStatCommonParamsMap: ")
        val statCommonParamsMap = mutableMapOf<String, Any?>()
        val setting = StatCommonInfo
        statCommonParamsMap["is_login"] = setting.getInstance().isLogin()
        // A null id is stored as an empty string, while the other values are stored exactly as the
        // getters return them.
        statCommonParamsMap["xiaomi_id"] = setting.getInstance().getXiaomiId() ?: ""
        statCommonParamsMap["vip_binary"] = setting.getInstance().getVipBinary()
        statCommonParamsMap["mode_type"] = setting.getInstance().getModeType()
        statCommonParamsMap["eye_protection_mode"] = setting.getInstance().getEyeProtectionMode()
        statCommonParamsMap["screen_distance_mode"] = setting.getInstance().getScreenDistanceMode()
        statCommonParamsMap["light_reminder"] = setting.getInstance().getLightReminder()
        statCommonParamsMap["shake_reminder"] = setting.getInstance().getShakeReminder()
        statCommonParamsMap["sitting_reminder"] = setting.getInstance().getSittingReminder()
        statCommonParamsMap["hearing_protection"] = setting.getInstance().getHearingProtection()
        statCommonParamsMap["time_limit"] = setting.getInstance().getTimeLimit()
        statCommonParamsMap["unlimited_app"] = setting.getInstance().getUnlimitedApp()
        statCommonParamsMap["channel_status"] = setting.getInstance().getChannelStatus()
        statCommonParamsMap["password_protection"] = setting.getInstance().getPasswordProtection()
        statCommonParamsMap["remote_control"] = setting.getInstance().getRemoteControl()
        return statCommonParamsMap
    }


    fun setGrade(gradeDesc: GradeDesc) {
        // The id is persisted before the LiveData update, and setting value requires the main
        // thread.
        LocalSettingManager.grade = gradeDesc.id
        gradeData.value = gradeDesc
    }

    fun setSwitch(switchBoolean: Boolean) {
        // Setting value directly must happen on the main thread, or LiveData throws.
        switchData.value = switchBoolean
    }

    override fun onCleared() {
        super.onCleared()
        statCommonParams.clear()
    }
}
