/*
 * Holds three SharedPreferences files, each opened lazily on first access through
 * ContextInitializer, so a context must be available by then. It also keeps per-package launch
 * counters, merges legacy usage data into the current user's records, and passes hearing-volume
 * inserts to at most one registered listener. clearAllDbs wipes the cache and config files but
 * leaves time_limit_db as it is.
 */
package com.xiaomi.origin.talvorix.manager

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import app.context.ContextInitializer
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KeyStoreUtils
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.origin.talvorix.parentcenter.provider.EarProtectProvider
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager
import app.common.KspLog

object DbManager {

    private val defaultCode = "000000"
    @Volatile
    var userId: String = ""
        set(value) {
            field = value
        }
    /**
     * The JvmName rename keeps the property's Java getter from clashing with the explicit
     * getConfigDb() function further down. timeLimitDb uses the same rename for the same reason.
     */
    @get:JvmName("configDbPrefs")
    val configDb: SharedPreferences by lazy {
        ContextInitializer.getContext()
            .getSharedPreferences("config_db", Context.MODE_PRIVATE)
    }
    val cacheDb: SharedPreferences by lazy {
        ContextInitializer.getContext()
            .getSharedPreferences("cache_db", Context.MODE_PRIVATE)
    }
    @get:JvmName("timeLimitDbPrefs")
    val timeLimitDb: SharedPreferences by lazy {
        ContextInitializer.getContext()
            .getSharedPreferences("time_limit_db", Context.MODE_PRIVATE)
    }
    fun getConfigDb(): SharedPreferences = configDb

    fun getTimeLimitDb(): SharedPreferences = timeLimitDb

    /** Counts each launch of an app from the kids' space, per package. */
    fun recordLaunch(packageName: String) {
        // One key per package, for example "launch_count_com.example.app", starting from 0 the
        // first time.
        val key = "launch_count_$packageName"
        // apply() writes to disk asynchronously, and the new count is readable from configDb
        // straight away.
        configDb.edit().putInt(key, configDb.getInt(key, 0) + 1).apply()
    }

    private var hearingVolumeListener: HearingVolumeListener? = null

    /**
     * time_limit_db is not cleared here.
     */
    fun clearAllDbs() {
        cacheDb.edit().clear().apply()
        configDb.edit().clear().apply()
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun migrateLegacyDb() {
        // This first merge runs unconditionally on every call. Only the second merge below is
        // guarded by a flag.
        UsageStatisticManager.getOrCreate(CommonApplication.instance).mergeTouristsDb("",LocalSettingManager.userId)

        try {
            val packageManager = CommonApplication.instance.packageManager
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(CommonApplication.instance.packageName, 0)
            // 版本号高于 10008 且尚未合并时，用转换后的用户 id 再合并一次
            if (packageInfo.longVersionCode > 10008L) {
                // The flag is set only after mergeTouristsDb returns. A merge that throws leaves
                // it false, and only NameNotFoundException is caught below.
                if (!LocalSettingManager.isMergeDb) {
                    UsageStatisticManager.getOrCreate(CommonApplication.instance).mergeTouristsDb(
                        KeyStoreUtils.decryptString(LocalSettingManager.userId),LocalSettingManager.userId
                    )
                    LocalSettingManager.isMergeDb = true
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds VolumeInfo from the "volumeDb" float and "deviceType" integer and passes it on. When
     * no listener is set, the value is only logged.
     */
    fun insertHearingVolume(contentValues: ContentValues) {
        val value = EarProtectProvider.VolumeInfo(
            contentValues.getAsFloat("volumeDb"),
            contentValues.getAsInteger("deviceType")
        )
        KspLog.debug("GS_EarProtectProvider", "insert hearing volume: ${value.volumeDb}")
        hearingVolumeListener?.onHearingVolume(value)
    }

    /**
     * Only one listener is held, so a new one replaces the previous one.
     */
    fun setHearingVolumeListener(listener: HearingVolumeListener) {
        this.hearingVolumeListener = listener
    }

    fun clearHearingVolumeListener() {
        this.hearingVolumeListener = null
    }

    interface HearingVolumeListener {
        fun onHearingVolume(value: EarProtectProvider.VolumeInfo)
    }
}
