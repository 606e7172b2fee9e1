package board

import app.list.ItemModel
import com.google.gson.annotations.SerializedName
import com.miui.xm_base.old.model.AppUsageSummary
import com.miui.xm_base.old.model.DayAppUsageStats
import com.miui.xm_base.old.model.DayDeviceUsageStats
import com.miui.xm_base.old.model.DeviceUsageInfo

/**
 * The screen-time board of one device as /admin/usage-board answers it: the days of the asked
 * range (a week of days, or the last weeks), each with its unlocks and the apps used, and the
 * forced-rest setting. The rows of the board (the nested classes) are built from it by
 * UsageConverter.
 */
class BoardData : ItemModel() {
    /** First millisecond of the first day of the range. */
    var startTime: Long = 0L

    /** The position of the shown day (day board) or week (week board). */
    var dateIndex: Int = 0

    /** The days of the range, oldest first. */
    var days: List<Day>? = null

    /** The weeks of a week board, oldest first (the current week last). */
    var weeks: List<Week>? = null

    /** The selectable dates (day starts, or week starts on a week board). */
    var dateList: DateList? = null

    /** Present when the device reports its usage (the device-usage floor is shown). */
    var header: Header? = null

    /** The forced-rest setting. */
    var rest: BoardRestData? = null

    /** The same list of selectable dates, under the name the board fragment reads. */
    val dateInfo: DateList?
        get() = dateList

    @Transient
    private var restDataCache: BoardUsageData? = null

    /** The device-usage floor: the day or week totals of the range. */
    val restData: BoardUsageData
        get() = restDataCache ?: BoardUsageData.of(this).also { restDataCache = it }

    class Header {
        var title: String? = null
    }

    class DateList {
        var times: List<Long>? = null

        val dateList: List<Long>?
            get() = times
    }

    /** One day: its start, its unlocks (total, first, per hour) and the apps used. */
    class Day {
        var dayStart: Long = 0L
        var unlockCount: Int = 0
        var firstUnlock: Long = 0L
        var unlocksPerHour: List<Int>? = null
        var apps: List<AppUsageItem>? = null
    }

    /** One week: its first and last day and its days. */
    class Week {
        var startDate: Long = 0L
        var endDate: Long = 0L
        var days: List<Day>? = null
    }

    /** One app's (or, grouped, one category's) use in seconds. */
    class AppUsageItem : ItemModel() {
        var name: String? = null
        var packageName: String? = null
        var iconPath: String? = null
        var typeKey: String? = null
        var typeName: String? = null
        var typeId: Int = 0
        var usage: Int? = null
        /** Seconds used per hour of the day. */
        var hourly: List<Int>? = null
    }

    /** The app floor: the apps of the shown day or week, most used first. */
    class UsageBoardData : ItemModel() {
        var items: List<AppUsageItem>? = null
        var detail: UsageBoardDetail? = null
    }

    /** The unlock floor: unlocks per day and per week, and the shown position. */
    class UsageBoardDetail : ItemModel() {
        var dayStats: List<DayDeviceUsageStats>? = null
        var weekInfos: List<DeviceUsageInfo>? = null
        var index: Int = 0

        val selectedIndex: Int
            get() = index

        fun dayStats(): List<DayDeviceUsageStats>? = dayStats

        fun weekStats(): List<DeviceUsageInfo>? = weekInfos

        fun position(): Int = index
    }

    /** The device-usage floor: usage per day, or per week with its days. */
    class BoardUsageData : ItemModel() {
        var dayStatsList: List<DayAppUsageStats>? = null
        var weekStatsList: ArrayList<AppUsageSummary>? = null
        var currentIndex: Int = 0
        var endDay: Int? = null
        var isLineChartDrawn: Boolean = false
        var usage: UsageBoardDetail? = null

        companion object {
            fun of(data: BoardData): BoardUsageData = app.usage.convert.UsageConverter.convertBoardUsage(data)
        }
    }

    /**
     * The forced-rest setting: after [continueTime] seconds of use the device rests for
     * [restTime] seconds, while [isEnabled].
     */
    class BoardRestData : ItemModel() {
        @SerializedName("enabled")
        var isEnabled: Boolean = false
        var continueTime: Int = 0
        var restTime: Int = 0

        val isContinuousUseLimit: Boolean
            get() = isEnabled

        var limitEnabled: Boolean
            get() = isEnabled
            set(value) {
                isEnabled = value
            }

        var useDuration: Int
            get() = continueTime
            set(value) {
                continueTime = value
            }

        var restDuration: Int
            get() = restTime
            set(value) {
                restTime = value
            }

        val continueMinutes: Int
            get() = continueTime / 60

        val restMinutes: Int
            get() = restTime / 60
    }
}
