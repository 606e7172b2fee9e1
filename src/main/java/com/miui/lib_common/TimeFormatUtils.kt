package com.miui.lib_common

import android.app.usage.UsageEvents
import android.content.res.Resources
import android.util.TypedValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time and size formatting for the kid-space logs, charts and usage screens.
 */
object TimeFormatUtils {
    private const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"

    /** A wall-clock time in milliseconds as "yyyy-MM-dd HH:mm:ss.SSS"; null gives "null". */
    @JvmStatic
    fun formatTime(timeMillis: Long?): String =
        if (timeMillis == null) "null" else formatTime(timeMillis, DEFAULT_PATTERN)

    /** A wall-clock time in milliseconds in the given SimpleDateFormat pattern, e.g. "HH:mm". */
    @JvmStatic
    fun formatTime(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /** A usage event for the logs: package, class, event type and time. */
    @JvmStatic
    fun describeUsageEvent(event: UsageEvents.Event): String =
        "${event.packageName}/${event.className} type=${event.eventType} at ${formatTime(event.timeStamp)}"

    /** Density-independent pixels to pixels with the system display metrics. */
    @JvmStatic
    fun dipToPx(dip: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().displayMetrics)
}
