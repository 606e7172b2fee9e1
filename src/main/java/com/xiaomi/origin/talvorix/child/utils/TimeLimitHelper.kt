/*
 * Works out how long the child has used the app today, measures usage inside a time window, and
 * builds the time-limit rules that apply today. The window calculation keeps one shared field,
 * lastOpenResumeEvent: each call passes in the event left by the previous call and stores the new
 * one. Calls must therefore run in time order. The model chooses between the weekday and weekend
 * preference keys in configDb and always adds the same unlimited-app list.
 */
package com.xiaomi.origin.talvorix.child.utils

import android.app.usage.UsageEvents
import android.content.Context
import com.miui.lib_common.CommonApplication
import com.miui.lib_net.GsonUtils
import com.miui.xm_base.old.oldVIew.DateUtils
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.manager.UsageStatsCalculator
import com.xiaomi.origin.talvorix.parentcenter.manager.WhiteListManager
import com.xiaomi.origin.talvorix.parentcenter.model.TimeLimitModel
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import app.common.KspLog

object TimeLimitHelper {
    private var lastOpenResumeEvent: UsageEvents.Event? = null

    /**
     * Takes totalTime from the statistics record for the app's own package, starting at today's
     * day-start millis. If no record is stored, getUsageStatistics creates one.
     */
    fun getTodayUsageTime(context: Context): Long {
        val usageInfo = UsageStatsCalculator.getUsageStatistics(
            CommonApplication.talvorixPackageName,
            UsageStatsUtils.getDayStartMillis()
        )
        return usageInfo.totalTime
    }

    fun calculateUmLimitTimeInTalvoRix(
        context: Context,
        startTime: Long,
        endTime: Long,
        packages: List<String>
    ): Long {
        // An event counts toward the segment when its class name is one of the white activities or
        // its package is in packages. The event kept from the previous call is passed in with the
        // window.
        val usageInfoSegment = UsageStatsUtils.getUsageSegment(
            context,
            startTime,
            endTime,
            lastOpenResumeEvent
        ) { event: UsageEvents.Event ->
            UsageStatsCalculator.getWhiteActivities().contains(event.className) ||
                    packages.contains(event.packageName)
        }
        // The next call passes this event back to getUsageSegment, so windows should be queried
        // one after another from a single caller.
        lastOpenResumeEvent = usageInfoSegment.lastOpenResumeEvent
        return usageInfoSegment.usage
    }

    fun buildTimeLimitModel(): TimeLimitModel {
        val timeLimitModel = TimeLimitModel()
        // Every setting below is read from a weekday or weekend key set, chosen by
        // DateUtils.isWeekday() at the moment of the call.
        if (DateUtils.isWeekday()) {
            timeLimitModel.isLimit = DbManager.configDb.getBoolean("weekday_limit_switch", false)
            // Stored values are step indexes, not times: (index + 1) × 10 minutes. Index 0 gives
            // 600,000 ms (10 min), and index 2 gives 1,800,000 ms (30 min).
            timeLimitModel.useDuration = (DbManager.configDb.getInt("weekday_use_duration", 0) + 1) * 10 * 60000L
            timeLimitModel.restDuration = (DbManager.configDb.getInt("weekday_rest_duration", 0) + 1) * 10 * 60000L

            // When nothing is stored, the total defaults to 5 × 60 × 60 × 1000 = 18,000,000 ms
            // (five hours).
            timeLimitModel.totalUsage = DbManager.configDb.getLong("weekday_total_usage", 5 * 60 * 60 * 1000L)
            // When fromJsonList returns null, the list falls back to an empty ArrayList, so
            // callers never receive null here.
            timeLimitModel.unUsableTimesList = GsonUtils.fromJsonList(
                DbManager.configDb.getString("weekday_unusable_times", ""),
                TimeSettingsFragment.UnUsableTimes::class.java
            ) ?: ArrayList()
        } else {
            // Weekend branch that mirrors the weekday one, with the same formulas under the
            // weekend_ keys.
            timeLimitModel.isLimit = DbManager.configDb.getBoolean("weekend_limit_switch", false)
            timeLimitModel.useDuration = (DbManager.configDb.getInt("weekend_use_duration", 0) + 1) * 10 * 60000L
            timeLimitModel.restDuration = (DbManager.configDb.getInt("weekend_rest_duration", 0) + 1) * 10 * 60000L

            timeLimitModel.totalUsage = DbManager.configDb.getLong("weekend_total_usage", 5 * 60 * 60 * 1000L)
            timeLimitModel.unUsableTimesList = GsonUtils.fromJsonList(
                DbManager.configDb.getString("weekend_unusable_times", ""),
                TimeSettingsFragment.UnUsableTimes::class.java
            ) ?: ArrayList()
        }
        timeLimitModel.unLimitPackages = WhiteListManager.getUnLimitApps()

        KspLog.debug("TimeLimitMonitor", "currentTimeLimitModel:$timeLimitModel")
        return timeLimitModel
    }
}
