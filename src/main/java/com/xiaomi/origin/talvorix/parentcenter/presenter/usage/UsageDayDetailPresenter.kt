/*
 * Builds the day tab of the usage detail screen. loadTabContent fetches one week of statistics on
 * the IO dispatcher and stores it in usageStats. It then fills charts with one hourly chart per
 * day through buildDayChart, which reads that stored week back. It returns a bar chart of daily
 * totals, marked with today's index, followed by today's hourly chart. createDescription later
 * reads the same usageStats to describe a selected day against the day before it.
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

class UsageDayDetailPresenter : UsageDetailPresenter() {
    /**
     * Turns the hourly values of day index in the first stored week into axis labels, bar values
     * and one tooltip per hour. Tooltip titles use the hour range, such as hour 2 giving the
     * arguments 2 and 3.
     */
    private fun buildDayChart(context: Context, index: Int, isToday: Boolean): ChartInfo {
        val labels: MutableList<String> =
            ArrayList<String>()
        val detail: MutableList<Long> =
            ArrayList<Long>()
        val list: MutableList<ChartInfo.PromptInfo> =
            ArrayList<ChartInfo.PromptInfo>()
        val usageStatisticWeekInfo =
            usageStats?.firstOrNull()
        // Holds the last hour index with usage above zero; stays 0 when the day has no usage.
        var lastActiveHour: Int = 0
        // With no stored data or an index outside the first week, all three lists stay empty.
        if (usageStatisticWeekInfo != null && index >= 0 && index < usageStatisticWeekInfo.usageStatisticsList.size) {
            val usageStatistics =
                usageStatisticWeekInfo.usageStatisticsList[index]
            var date: Long = usageStatistics.date
            val dayDetail =
                usageStatistics.dayDetail
            for ((hourIndex, element) in dayDetail.withIndex()) {
                // one hour in milliseconds
                date += 3600000L
                val tipTitle = context.getString(R.string.usage_tip_day_title, hourIndex, hourIndex + 1)
                val formatUsageDuration =
                    UsageStatsUtils.formatUsageDuration(context, element)
                list.add(ChartInfo.PromptInfo(tipTitle, formatUsageDuration))
                // date is advanced before formatting, so each hour is labelled with its end. With
                // 24 hourly values, hour 0 reads 01:00 and hour 23 reads 00:00 of the next day.
                labels.add(TimeFormatUtils.formatTime(date, "HH:mm"))
                detail.add(element)
                if (element > 0) {
                    lastActiveHour = hourIndex
                }
            }
        }
        // Both ends are overwritten so the axis always reads 00:00 to 24:00 whatever the two end
        // labels were formatted to.
        labels[0] = "00:00"
        labels[labels.size - 1] = "24:00"
        // Only today's chart carries the last active hour as its current index; other days use the
        // three-argument constructor.
        if (isToday) {
            return ChartInfo(labels, detail, list, lastActiveHour)
        }
        return ChartInfo(labels, detail, list)
    }

    /**
     * Returns the selected day's formatted total and a second line with its M.d date and a
     * comparison to the previous day. Out-of-range indexes or missing data give two empty strings.
     */
    override fun createDescription(context: Context, index: Int): ChartInfo.ChartDescription {
        val usageStatisticWeekInfo =
            usageStats?.firstOrNull()
        if (usageStatisticWeekInfo == null || index < 0 || index >= usageStatisticWeekInfo.usageStatisticsList.size) {
            return ChartInfo.ChartDescription("", "")
        }
        val usageStatistics =
            usageStatisticWeekInfo.usageStatisticsList[index]
        val formatUsageDuration =
            UsageStatsUtils.formatUsageDuration(context, usageStatistics.totalTime)
        val formatTime =
            TimeFormatUtils.formatTime(usageStatistics.date, "M.d")
        var compareText: String = ""
        // The first day has no predecessor, so the compare text stays empty and the second line is
        // the date followed by a space.
        if (index > 0) {
            val totalTime =
                usageStatisticWeekInfo.usageStatisticsList[index - 1].totalTime
            // Example: 2 h on this day and 3 h the day before give -1 h, so the down text is shown
            // with 1 h.
            val totalTime2 = usageStatistics.totalTime - totalTime
            compareText = when {
                totalTime2 < 0 -> context.getString(
                    R.string.usage_compare_day_down,
                    UsageStatsUtils.formatUsageDuration(context, -totalTime2)
                )
                totalTime2 > 0 -> context.getString(
                    R.string.usage_compare_day_up,
                    UsageStatsUtils.formatUsageDuration(context, totalTime2)
                )
                else -> context.getString(R.string.usage_compare_day_equal)
            }
        }
        return ChartInfo.ChartDescription(formatUsageDuration, "$formatTime $compareText")
    }

    /**
     * Runs on the IO dispatcher and replaces both usageStats and charts, which showChart and
     * createDescription read afterwards.
     */
    override suspend fun loadTabContent(context: Context): List<ChartInfo> {
        val tabCharts =
            withContext(Dispatchers.IO) {
                val weeklyUsageStatistics =
                    UsageStatsCalculator.getWeeklyUsageStatistics(CommonApplication.greenguardUiProcessName, 1)
                usageStats = weeklyUsageStatistics
                val labels: MutableList<String> =
                    ArrayList<String>()
                val detail: MutableList<Long> =
                    ArrayList<Long>()
                val todayStartMillis =
                    UsageStatsUtils.getDayStartMillis(System.currentTimeMillis())
                var todayIndex: Int = -1
                // Cleared first so that a repeated load does not append to charts from the
                // previous load.
                charts.clear()
                for (usageStatisticWeekInfo in weeklyUsageStatistics) {
                    for ((dayIndex, usageStatistics) in usageStatisticWeekInfo.usageStatisticsList.withIndex()) {
                        val label: String
                        // Today is found by exact equality between the entry's date and the
                        // start-of-day millis of the current time.
                        if (usageStatistics.date == todayStartMillis) {
                            todayIndex = dayIndex
                            label = context.getString(R.string.usage_today)
                        } else {
                            // Assumes entry dayIndex is the dayIndex-th weekday from Monday;
                            // dayIndex must stay below 7.
                            label = context.getString(weekdayLabels[dayIndex])
                        }
                        labels.add(label)
                        detail.add(usageStatistics.totalTime)
                        // Only one week is requested, so a chart's position in charts matches the
                        // dayIndex passed to buildDayChart.
                        charts.add(
                            buildDayChart(
                                context,
                                dayIndex,
                                usageStatistics.date == todayStartMillis
                            )
                        )
                    }
                }
                // When no loaded day matches today, an empty chart is shown as the detail chart.
                val chartInfo =
                    (if (todayIndex < 0 || todayIndex >= charts.size) ChartInfo(
                        ArrayList(),
                        ArrayList(),
                        null
                    )
                    else charts[todayIndex])
                // The overview chart has no tooltips and carries todayIndex, which attachView
                // passes to createDescription.
                listOf(ChartInfo(labels, detail, null, todayIndex), chartInfo)
            }
        return tabCharts
    }
}
