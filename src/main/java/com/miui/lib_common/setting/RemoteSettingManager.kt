package com.miui.lib_common.setting

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger
import com.xiaomi.businesslib.app.UrlConfig

/**
 * Remote Setting Manager
 * 远程设置管理器
 */
object RemoteSettingManager {
    // 缓存DB名
    private const val CACHE_DB_NAME = "cache_db"

    // 远程设置
    private const val REMOTE_SETTING = "romete_setting"

    // 设置类ResultCommonSetting
    @Volatile
    private var mSettings: ResultCommonSetting? = null

    // 远程配置DB，即 SharedPreferences
    val configDb: SharedPreferences by lazy {
        CommonApplication.instance.getSharedPreferences(CACHE_DB_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * 获取全局setting
     * Get [ResultCommonSetting]
     * @return [ResultCommonSetting]
     */
    fun getSettings(): ResultCommonSetting? {
        // The stored copy is read only while nothing is cached, so after one successful parse
        // later calls never reread it; while it stays null each call retries.
        if (mSettings == null) {
            val data = configDb.getString(REMOTE_SETTING, "")
            KaLogger.debug("RemoteSettingManager", "getSettings: data=$data")
            if (!TextUtils.isEmpty(data)) {
                try {
                    // Java -> Gson().toJson()
                    // JSON -> Gson().fromJson(json, ::class.java)
                    mSettings = Gson().fromJson(data, ResultCommonSetting::class.java)
                } catch (e: Exception) {
                    // A parse failure is only logged, leaving mSettings null so the caller gets
                    // null.
                    KaLogger.error(
                        "RemoteSettingManager",
                        "getSettings: gson error: data=$data, error=${Log.getStackTraceString(e)}"
                    )
                }
            }
        }
        return mSettings
    }

    /**
     * Post [ResultCommonSetting]
     * 保存全局setting
     * @param settingBean [ResultCommonSetting]
     * @see [ResultCommonSetting]
     */
    fun postSetting(settingBean: ResultCommonSetting) {
        // The cache is set before the asynchronous apply(), so getSettings sees the new value at
        // once.
        mSettings = settingBean
        // Java -> Gson().toJson()
        // JSON -> Gson().fromJson(json, ::class.java)
        configDb.edit().putString(REMOTE_SETTING, Gson().toJson(settingBean)).apply()

        // The tab refresh period is pushed on every post, even if it is unchanged.
        LocalSettingManager.flowTabRefreshPeriod = settingBean.flowUiTabIntervalSec.toInt()
        // the parent centre's two lists, the same pages as About's
        UrlConfig.userUrl = settingBean.h5Protocols?.privacyChecklist
        UrlConfig.helpUrl = settingBean.h5Protocols?.thirdpartData
    }

    /**
     * 预加载
     * Prepare
     */
    private fun preLoad() {
    }

    /**
     * 设置账号开关
     * Set AccountSwitch
     * @param setting [ResultCommonSetting]
     */
    private fun setAccountSwitch(setting: ResultCommonSetting) {
    }
}
