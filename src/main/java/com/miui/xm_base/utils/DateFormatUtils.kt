package com.miui.xm_base.utils

import com.miui.xm_base.old.model.WeekInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the guard screens show them: a day as "M.d" or "yyyy.M.d", a week as its first and
 * last day, and a time stamp as "yyyy-MM-dd HH:mm".
 */
object DateFormatUtils {

    private fun format(pattern: String, time: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** The day of [time] with its year, e.g. "2026.12.14". */
    @JvmStatic
    fun formatDate(time: Long): String = format("yyyy.M.d", time)

    /** The day of [time] without its year, e.g. "12.14". */
    @JvmStatic
    fun formatDay(time: Long): String = format("M.d", time)

    /** The week as "M.d-M.d"; empty without a week. */
    @JvmStatic
    fun formatWeek(weekInfo: WeekInfo?): String {
        if (weekInfo == null) return ""
        return formatDay(weekInfo.startDate) + "-" + formatDay(weekInfo.endDate)
    }

    /** The week with the year of its first day, e.g. "2026.12.14-12.20". */
    @JvmStatic
    fun formatDateForWeek(weekInfo: WeekInfo?): String {
        if (weekInfo == null) return ""
        return formatDate(weekInfo.startDate) + "-" + formatDay(weekInfo.endDate)
    }

    /** A time stamp to the minute, e.g. "2026-12-14 23:05". */
    @JvmStatic
    fun formatWithPattern(time: Long): String = format("yyyy-MM-dd HH:mm", time)
}
