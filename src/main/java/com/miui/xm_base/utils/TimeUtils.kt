/*
 * Formats dates, timestamps and durations into display strings, using the default time zone and
 * locale of SimpleDateFormat and Calendar and text from app resources. formatRelativeTime and
 * formatDateTimeOrToday rely on isSameDay for calendar-day checks, and formatRelativeTime builds
 * its strings through formatWithPattern. formatRemainingTime is a Java-friendly alias of
 * formatRemainingDuration.
 */
package com.miui.xm_base.utils

import android.text.format.DateFormat
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class TimeUtils {
    companion object {
        fun formatDate(date: Date?, pattern: String?): String {
            // A new formatter is built per call; a null pattern makes the constructor throw and a
            // null date makes format throw.
            val sdf = SimpleDateFormat(pattern)
            return sdf.format(date)
        }

        fun formatDateTimeOrToday(date: Date?): String {
            val result: String
            // A null date yields an empty string; a date on today's calendar day gets the today
            // label and a dash before the formatted text.
            date?.let {
                val sdf = SimpleDateFormat(UiUtils.getText(R.string.time_format))
                result = sdf.format(it)
                if (TimeUtils.isSameDay(it, Date(System.currentTimeMillis()))) {
                    return UiUtils.getText(R.string.today) + "-" + result
                }
                return result
            }
            return ""
        }

        fun formatRemainingDuration(totalSeconds: Long?): String {
            var result = ""
            val context = CommonApplication.requireInstance()
            // Null and zero both count as unused, and any value below 60, negatives included, as
            // under one minute.
            if (totalSeconds == null || totalSeconds == 0L) {
                return context.getString(R.string.usage_new_home_unused)
            }
            if (totalSeconds < 60L) {
                return context.getString(R.string.usage_state_less_one_minute)
            }
            // Leftover seconds are dropped: 3720 gives 1 hour and 2 minutes joined, 3600 gives the
            // hour text alone, and 150 gives 2 minutes alone.
            val hours = totalSeconds / 3600
            val remainingMinutes = ((totalSeconds - hours * 3600) / 60)
            val hoursString: String =
                context.resources.getQuantityString(
                    R.plurals.usage_stats_remain_hour,
                    hours.toInt(), "" + hours
                )
            val minutesString: String =
                context.resources.getQuantityString(
                    R.plurals.usage_stats_remain_miunte,
                    remainingMinutes.toInt(), "" + remainingMinutes
                )
            result = if (hours == 0L) {
                if (remainingMinutes == 0L) {
                    ""
                } else {
                    minutesString
                }
            } else if (remainingMinutes == 0L) {
                hoursString
            } else {
                context.getString(R.string.usage_remain_hour_miunte, hoursString, minutesString)
            }
            return result

        }

        fun formatRelativeTime(timeStamp: Long): String {

            // Characters 8 and 9 of this pattern are the day of month, so targetDay and currentDay
            // hold only the day number.
            val targetYear = formatWithPattern(timeStamp, "yyyy-MM-dd HH:mm:ss").substring(8, 10)
            val targetDay = targetYear.toInt()
            val currentTime = System.currentTimeMillis()

            val currentYear =
                formatDate(Date(currentTime), "yyyy-MM-dd HH:mm:ss").substring(8, 10)
            val currentDay = currentYear.toInt()

            val deltaTime = currentTime - timeStamp
            // deltaDays counts whole 24-hour periods and deltaHours the hours left over; a stamp
            // 30 hours old gives 1 and 6.
            val deltaDays = deltaTime / (24 * 60 * 60 * 1000)
            val deltaHours = deltaTime / (60 * 60 * 1000) - 24 * deltaDays

            return when {
                deltaDays > 1 -> formatWithPattern(timeStamp, "MM-dd HH:mm")
                // Two calendar days back, though within 48 hours: show the date.
                deltaTime >= 0 && targetDay != currentDay &&
                        !isSameDay(Date(timeStamp), Date(currentTime - 24 * 60 * 60 * 1000L)) ->
                    formatWithPattern(timeStamp, "MM-dd HH:mm")
                // Reached within two days: a different day number shows the yesterday label plus
                // the time, the same day number only the time. A stamp up to an hour in the future
                // also lands here, since integer division truncates toward zero; further in the
                // future falls to the date format.
                deltaHours >= 0 -> if (targetDay != currentDay) UiUtils.getText(R.string.yesterday) + formatWithPattern(
                    timeStamp,
                    " HH:mm"
                ) else formatWithPattern(timeStamp, "HH:mm")

                else -> formatWithPattern(timeStamp, "MM-dd HH:mm")
            }
        }

        fun formatFullDateTime(timeStamp: Long): String {
            return (DateFormat.format("yyyy-MM-dd kk:mm:ss", timeStamp)).toString()
        }

        /**
         * The default pattern gives the date with hours and minutes, read in the default time
         * zone.
         */
        fun formatWithPattern(timeStamp: Long, format: String = "yyyy-MM-dd HH:mm"): String {
            val date = Date(timeStamp)
            val calendar = GregorianCalendar()
            calendar.time = date
            val sdf = SimpleDateFormat(format)
            return sdf.format(calendar.time)
        }

        fun formatTimeAgo(timeStamp: Long, fullFormat: String= UiUtils.getText(R.string.time_format_location)) : String{
            val deltaTime = System.currentTimeMillis() - timeStamp
            val deltaDays = deltaTime / (24 * 60 * 60 * 1000)
            // deltaMinutes counts the minutes beyond whole days: 5 minutes ago gives 0 and 5, 3
            // hours ago gives 0 and 180.
            val deltaMinutes = deltaTime / (60 * 1000) - 24 * deltaDays*60

            return when {
                // More than one full day shows fullFormat; one full day or over ten minutes shows
                // the time with a leading space; otherwise the minute count goes into the plural
                // text, and for a future stamp that count is negative.
                deltaDays > 1 -> formatWithPattern(timeStamp, fullFormat)
                deltaDays > 0 || deltaMinutes > 10 -> formatWithPattern(timeStamp, " HH:mm")
                else -> UiUtils.getPluralText(R.plurals.minute_pass, deltaMinutes.toInt(), deltaMinutes.toInt())
            }
        }

        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun formatRemainingTime(remainingTime: Long?): String {
            return formatRemainingDuration(remainingTime)
        }

        fun getWeekdayName(day: Int): String {
            // Numbering runs from 1 for Monday to 6 for Saturday; any other value, including 0 and
            // 7, gives Sunday.
            return when (day) {
                1 -> UiUtils.getText(R.string.usage_state_monday)
                2 -> UiUtils.getText(R.string.usage_state_tuesday)
                3 -> UiUtils.getText(R.string.usage_state_wednesday)
                4 -> UiUtils.getText(R.string.usage_state_thursday)
                5 -> UiUtils.getText(R.string.usage_state_friday)
                6 -> UiUtils.getText(R.string.usage_state_saturday)
                else -> UiUtils.getText(R.string.usage_state_sunday)
            }
        }

        fun isSameDay(data: Date, data1: Date): Boolean {
            // One Calendar is reused for both dates, and only year, month and day of month are
            // compared in the default time zone, so 23:59 and 00:01 of the next day differ.
            val calendar = Calendar.getInstance()
            calendar.time = data
            val year1 = calendar.get(Calendar.YEAR)
            val month1 = calendar.get(Calendar.MONTH)
            val day1 = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.time = data1
            val year2 = calendar.get(Calendar.YEAR)
            val month2 = calendar.get(Calendar.MONTH)
            val day2 = calendar.get(Calendar.DAY_OF_MONTH)
            return year1 == year2 && month1 == month2 && day1 == day2
        }


    }
}
