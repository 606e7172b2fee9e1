package app.usage.convert

import board.BoardData
import com.miui.xm_base.old.model.AppUsageStats
import com.miui.xm_base.old.model.AppUsageSummary
import com.miui.xm_base.old.model.DayAppUsageStats
import com.miui.xm_base.old.model.DayDeviceUsageStats
import com.miui.xm_base.old.model.DayInfo
import com.miui.xm_base.old.model.DeviceUsageInfo
import com.miui.xm_base.old.model.WeekInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * Turns the board answer ([BoardData]) into the rows of the screen-time board. A day board
 * (type 0) shows the days of one week; a week board (type 1) the last weeks. Usage comes in
 * seconds and is kept in milliseconds by the usage statistics.
 */
object UsageConverter {

    private fun daysOf(data: BoardData, boardType: Int?): List<BoardData.Day> =
        if (boardType == 1) data.weeks.orEmpty().flatMap { it.days.orEmpty() } else data.days.orEmpty()

    private fun dayStats(day: BoardData.Day): DayAppUsageStats {
        val stats = DayAppUsageStats(DayInfo(day.dayStart))
        val map = ConcurrentHashMap<String, AppUsageStats>()
        day.apps.orEmpty().forEach { app ->
            val key = app.packageName ?: return@forEach
            val appStats = map[key] ?: AppUsageStats(key).also {
                it.appName = app.name
                it.icon = app.iconPath
                map[key] = it
            }
            appStats.totalForegroundTime += (app.usage ?: 0) * 1000L
            app.hourly.orEmpty().forEachIndexed { hour, seconds ->
                val slots = appStats.subTimeTotal
                while (slots.size <= hour) slots.add(0L)
                slots[hour] = slots[hour] + seconds * 1000L
            }
        }
        stats.setAppUsageStatsMap(map)
        return stats
    }

    private fun unlockStats(day: BoardData.Day): DayDeviceUsageStats =
        DayDeviceUsageStats(DayInfo(day.dayStart)).apply {
            setUnlockCount(day.unlockCount)
            setFirstUnlockTime(day.firstUnlock)
            setUnlockList(day.unlocksPerHour ?: ArrayList())
        }

    private fun weekInfo(week: BoardData.Week): WeekInfo = WeekInfo().apply {
        startDate = week.startDate
        endDate = week.endDate
    }

    /** The device-usage floor: each day's usage, and on a week board each week's total. */
    fun convertBoardUsage(data: BoardData): BoardData.BoardUsageData {
        val usage = BoardData.BoardUsageData()
        val weeks = data.weeks
        if (weeks != null) {
            val summaries = ArrayList<AppUsageSummary>()
            weeks.forEachIndexed { index, week ->
                val days = week.days.orEmpty().map { dayStats(it) }
                summaries.add(AppUsageSummary().apply {
                    startTime = week.startDate
                    endTime = week.endDate
                    dayIndex = index + 1
                    isEnabled = index == weeks.size - 1
                    appUsageStats = days
                    totalTime = days.sumOf { it.totalUsageTime }
                })
            }
            usage.weekStatsList = summaries
            usage.dayStatsList = weeks.flatMap { it.days.orEmpty() }.map { dayStats(it) }
        } else {
            usage.dayStatsList = data.days.orEmpty().map { dayStats(it) }
        }
        usage.currentIndex = data.dateIndex
        return usage
    }

    /** The unlock floor: unlocks per day and, on a week board, per week. */
    fun convertDeviceUsage(data: BoardData, boardType: Int?, dateIndex: Int): BoardData.UsageBoardDetail {
        val detail = BoardData.UsageBoardDetail()
        detail.dayStats = daysOf(data, boardType).map { unlockStats(it) }
        detail.weekInfos = data.weeks.orEmpty().map { week ->
            DeviceUsageInfo().apply {
                weekInfo = weekInfo(week)
                dayUsageStats = week.days.orEmpty().map { unlockStats(it) }
                weekIndex = week.days.orEmpty().sumOf { it.unlockCount }
            }
        }
        detail.index = dateIndex
        return detail
    }

    /**
     * The app floor: the apps of the shown day (day board) or week (summed over its days), most
     * used first.
     */
    fun convertAppUsage(data: BoardData, boardType: Int?, dateIndex: Int): BoardData.UsageBoardData {
        val days: List<BoardData.Day> = if (boardType == 1) {
            data.weeks?.getOrNull(dateIndex)?.days.orEmpty()
        } else {
            listOfNotNull(data.days?.getOrNull(dateIndex))
        }
        val byPackage = LinkedHashMap<String?, BoardData.AppUsageItem>()
        days.flatMap { it.apps.orEmpty() }.forEach { app ->
            val sum = byPackage[app.packageName]
            if (sum == null) {
                byPackage[app.packageName] = BoardData.AppUsageItem().apply {
                    name = app.name
                    packageName = app.packageName
                    iconPath = app.iconPath
                    typeKey = app.typeKey
                    usage = app.usage ?: 0
                }
            } else {
                sum.usage = (sum.usage ?: 0) + (app.usage ?: 0)
            }
        }
        return BoardData.UsageBoardData().apply {
            items = byPackage.values.sortedByDescending { it.usage ?: 0 }
            detail = convertDeviceUsage(data, boardType, dateIndex)
        }
    }
}
