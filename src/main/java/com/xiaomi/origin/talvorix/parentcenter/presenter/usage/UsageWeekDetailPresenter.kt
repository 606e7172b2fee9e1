/*
 * Builds the week tab of the usage detail screen. loadTabContent fetches four weeks of statistics
 * on the IO dispatcher and stores them in usageStats. It builds one per-day chart for each week
 * through buildWeekChart. It returns an overview of weekly totals with the last week marked
 * current, plus that week's daily chart. createDescription reads the same weeks to give a date
 * range, a daily average and a percentage change against the week before.
 */
package com.xiaomi.origin.talvorix.parentcenter.presenter.usage

import android.content.Context
import com.miui.talvorix.R
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.origin.talvorix.parentcenter.manager.UsageStatsCalculator
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UsageWeekDetailPresenter : UsageDetailPresenter() {
    /**
     * Lists each day of week index with its weekday label, total and a tooltip whose title holds
     * the date, formatted with a pattern taken from resources. A day whose date equals today's
     * start is labelled as today and becomes the chart's current index; otherwise that index stays
     * -1.
     */
    private fun buildWeekChart(context: Context, index: Int): ChartInfo {
        val todayStartMillis =
            UsageStatsUtils.getDayStartMillis(System.currentTimeMillis())
        val labels: MutableList<String> =
            ArrayList<String>()
        val detail: MutableList<Long> =
            ArrayList<Long>()
        val list: MutableList<ChartInfo.PromptInfo> =
            ArrayList<ChartInfo.PromptInfo>()
        val collection =
            usageStats
        var todayIndex: Int = -1
        // An index outside the stored weeks yields an empty chart with index -1.
        if (collection != null && index >= 0 && index < collection.size) {
            for ((dayIndex, usageStatistics) in collection[index].usageStatisticsList.withIndex()) {
                val dateFormat = context.getString(R.string.usage_state_date)
                val tipTitle = context.getString(
                    R.string.usage_tip_week_title,
                    TimeFormatUtils.formatTime(usageStatistics.date, dateFormat)
                )
                val formatUsageDuration =
                    UsageStatsUtils.formatUsageDuration(context, usageStatistics.totalTime)
                val dayLabel: String
                if (usageStatistics.date == todayStartMillis) {
                    todayIndex = dayIndex
                    dayLabel = context.getString(R.string.usage_today)
                } else {
                    // Same Monday-first indexing as the day view; dayIndex must stay below 7.
                    dayLabel = context.getString(weekdayLabels[dayIndex])
                }
                list.add(ChartInfo.PromptInfo(tipTitle, formatUsageDuration))
                labels.add(dayLabel)
                detail.add(usageStatistics.totalTime)
            }
        }
        return ChartInfo(labels, detail, list, todayIndex)
    }

    /**
     * Returns the week's formatted total, a summary with date range and daily average, and a
     * comparison line. Out-of-range indexes give empty strings and a null comparison.
     */
    override fun createDescription(context: Context, index: Int): ChartInfo.ChartDescription {
        val collection =
            usageStats
        if (collection == null || index < 0 || index >= collection.size) {
            return ChartInfo.ChartDescription("", "", null)
        }
        val usageStatisticWeekInfo =
            collection[index]
        val formatUsageDuration =
            UsageStatsUtils.formatUsageDuration(context, usageStatisticWeekInfo.getTotalUsageTime())
        // one day in milliseconds
        val dayMillis: Long = 86400000L
        val weekStartTime =
            usageStatisticWeekInfo.week
        val endTime: Long
        val averageTimePerDay: Long
        // The last stored week is treated as the current one and ends now; earlier weeks are
        // averaged over all seven days.
        if (index == collection.size - 1) {
            // current week: average over the days passed so far, week starting on Monday
            endTime = System.currentTimeMillis()
            val dayOfWeek = UsageStatsUtils.getDayOfWeek(endTime)
            // Example: if getDayOfWeek returns 3 the total is divided by 2, and a result of 1
            // divides it by 7.
            val daysPassed = if (dayOfWeek == 1) 7 else dayOfWeek - 1
            averageTimePerDay = usageStatisticWeekInfo.getTotalUsageTime() / daysPassed
        } else {
            // Start of the week plus seven days minus one day, so the range ends on the start of
            // its last day.
            endTime = usageStatisticWeekInfo.week + 604800000L - dayMillis
            averageTimePerDay = usageStatisticWeekInfo.getTotalUsageTime() / 7
        }
        var summaryText = ""
        // The range is left out when less than a day separates start and end; for past weeks the
        // gap is always six days.
        if (endTime - weekStartTime >= dayMillis) {
            val startDate = TimeFormatUtils.formatTime(weekStartTime, "M.d")
            val endDate = TimeFormatUtils.formatTime(endTime, "M.d")
            summaryText = "$startDate-$endDate"
        }
        if (averageTimePerDay > 0) {
            val averageDuration = UsageStatsUtils.formatUsageDuration(context, averageTimePerDay)
            val averageText = context.getString(R.string.usage_week_average, averageDuration)
            // The average text is appended directly after the range, or stands alone when the
            // range was left out.
            summaryText = "${summaryText}${averageText}"
        }

        var description: String? = null
        if (index > 0) {
            val totalTime =
                collection[index - 1].getTotalUsageTime()
            // A previous week with no usage gives no comparison, which also avoids dividing by
            // zero.
            if (totalTime > 0) {
                val timeDiff = usageStatisticWeekInfo.getTotalUsageTime() - totalTime
                // Example: 12 h against 10 h gives a difference of 2 h and 20.0 percent up; the
                // down text receives the negated, positive value.
                val percentageDiff = timeDiff * 1.0f / totalTime * 100
                description = if (timeDiff > 0) {
                    context.getString(R.string.usage_compare_week_up, percentageDiff)
                } else if (timeDiff < 0) {
                    context.getString(R.string.usage_compare_week_down, -percentageDiff)
                } else {
                    context.getString(R.string.usage_compare_week_equal)
                }
            }
        }
        return ChartInfo.ChartDescription(formatUsageDuration, summaryText, description)
    }

    /**
     * Runs on the IO dispatcher and replaces both usageStats and charts, which later showChart and
     * createDescription calls read.
     */
    override suspend fun loadTabContent(context: Context): List<ChartInfo> {
        val tabCharts =
            withContext(Dispatchers.IO) {
                val weeklyUsageStatistics =
                    UsageStatsCalculator.getWeeklyUsageStatistics(CommonApplication.greenguardUiProcessName, 4)
                usageStats = weeklyUsageStatistics
                val labels: MutableList<String> =
                    ArrayList<String>()
                val detail: MutableList<Long> =
                    ArrayList<Long>()
                var currentWeekIndex: Int = -1
                charts.clear()
                for ((weekIndex, usageStatisticWeekInfo) in weeklyUsageStatistics.withIndex()) {
                    val label: String
                    // the last of the four loaded weeks is the current one
                    if (weekIndex == 3) {
                        // If fewer than four weeks come back, this stays -1 and an empty chart
                        // becomes the detail chart.
                        currentWeekIndex = weekIndex
                        label = context.getString(R.string.usage_current_week)
                    } else {
                        val weekOfYear =
                            UsageStatsUtils.getWeekOfYear(usageStatisticWeekInfo.week)
                        label = context.getString(R.string.usage_which_week, weekOfYear)
                    }
                    labels.add(label)
                    // The overview bar of each week is that week's total usage.
                    detail.add(weeklyUsageStatistics[weekIndex].getTotalUsageTime())
                    // Each loaded week gets one chart, so weekIndex also indexes charts.
                    charts.add(buildWeekChart(context, weekIndex))
                }
                val chartInfo =
                    (if (currentWeekIndex < 0 || currentWeekIndex >= charts.size) ChartInfo(
                        ArrayList(),
                        ArrayList(),
                        null
                    )
                    else charts[currentWeekIndex])
                // The overview chart carries the current week's index, which attachView passes to
                // createDescription.
                listOf(ChartInfo(labels, detail, null, currentWeekIndex), chartInfo)
            }
        return tabCharts
    }
}
