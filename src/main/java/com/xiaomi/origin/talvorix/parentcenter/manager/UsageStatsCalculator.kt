/*
 * Fetches or creates per-day UsageStatistics records through UsageStatisticManager and groups them
 * into week blocks of seven days. It also provides a fixed list of activity class names that
 * TimeLimitHelper counts in its usage filter, and a shared coroutine exception handler. Dates
 * before or on today are read from storage first, while later dates always get a newly created
 * record.
 */
package com.xiaomi.origin.talvorix.parentcenter.manager

import android.util.Log
import com.miui.lib_common.CommonApplication
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticWeekInfo
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import app.common.KspLog

object UsageStatsCalculator {
    /**
     * The list is built on the first call to getWhiteActivities, and toList() exposes it as a
     * read-only List.
     */
    private val WHITE_ACTIVITIES: Lazy<List<String>> = lazy {
        mutableListOf<String>().apply {
            add("com.xiaomi.children.guardian.GuardianActivity")
            add("com.xiaomi.origin.talvorix.parentcenter.view.activity.ParentCenterMainActivity")
            add("com.xiaomi.passport.ui.page.AccountLoginActivity")
            add("com.android.settings.MiuiConfirmCommonPassword")
            add("com.miui.home.launcher.Launcher")
            add("com.xiaomi.children.paternalism.PaternalismActivity")
        }.toList()
    }

    /**
     * Get-or-create: a missing record for this package and start time is replaced by
     * createStatistics, so the result is non-null.
     */
    fun getUsageStatistics(pkgName: String, timestamp: Long): UsageStatistics {
        val usageStatisticManager =
            UsageStatisticManager.getOrCreate(CommonApplication.instance)
        var calculateUsageStatistics =
            usageStatisticManager.getStatistics(pkgName, timestamp)
        if (calculateUsageStatistics == null) {
            calculateUsageStatistics = usageStatisticManager.createStatistics(pkgName, timestamp)
        }
        return calculateUsageStatistics
    }

    /**
     * Returns week blocks from oldest to newest, where i = 1 is the current week. If week is 0 or
     * less, the loop does not run and the result is an empty list.
     */
    fun getWeeklyUsageStatistics(pkgName: String, week: Int): List<UsageStatisticWeekInfo> {
        //获取本周的开始时间
        val beginTime = UsageStatsUtils.getWeekStartMillis()
        Log.d("ztest", "the current week begin Time is $beginTime")
        val todayTime = UsageStatsUtils.getDayStartMillis()
        Log.d("ztest", "the today Time is $todayTime")

        val usageStatisticWeekInfoList = ArrayList<UsageStatisticWeekInfo>()
        for (i in week downTo 1) {
            Log.d("ztest", "the week is $i")
            //从本周开始时间按 (i - 1) 周回退，得到该周的开始时间
            var usageStatisticsList = ArrayList<UsageStatistics>()
            // Steps back (i − 1) weeks of 604,800,000 ms each. With week = 2 and week start B,
            // block i = 2 starts at B − 604,800,000 and block i = 1 starts at B.
            var currentTime = beginTime - ((i - 1) * 86400000L * 7L)
            Log.d("ztest", "the $i startTime is $currentTime")
            // The info object takes the list reference before the inner loop fills it, so the days
            // added afterwards still end up inside it.
            val usageStatisticWeekInfo = UsageStatisticWeekInfo(usageStatisticsList, currentTime)
            val usageStatisticManager =
                UsageStatisticManager.getOrCreate(CommonApplication.instance)
            for (j in 1..7) {

                //判断当前统计的日期是否晚于今天
                val isBeforeToday = currentTime <= todayTime
                val usageStatistics =
                    if (isBeforeToday) {
                        //当前日期之前，先read数据库，查到的话就用，查不到就create 一个
                        usageStatisticManager.getStatistics(pkgName, currentTime)
                            ?: usageStatisticManager.createStatistics(pkgName, currentTime)
                    } else {
                        //当前日期之后，直接create 一个
                        usageStatisticManager.createStatistics(pkgName, currentTime)
                    }
                usageStatisticsList.add(usageStatistics)
                // Moves to the next day start by adding a fixed 86,400,000 ms.
                currentTime += 86400000L
            }
            usageStatisticWeekInfoList.add(usageStatisticWeekInfo)
        }
        return usageStatisticWeekInfoList
    }

    /**
     * Failures are reported twice, once as a printed stack trace and once through KspLog with the
     * throwable.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        KspLog.errorWithThrowable("Coroutine", "coroutine error: ", throwable)
    }

    fun getExceptionHandler(): CoroutineExceptionHandler = exceptionHandler

    fun getWhiteActivities(): List<String> {
        return WHITE_ACTIVITIES.value
    }
}
