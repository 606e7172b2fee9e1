/*
 * Turns timestamps into GMT+8 day, hour and week boundaries and calendar fields, formats durations
 * as localized text, and totals foreground time from UsageStatsManager activity events.
 * getUsageSegment gets filtered resume, pause and stop events through queryResumeEvents. It pairs
 * each resume with a later pause or stop, using the instance ids from getInstanceId and
 * isSameInstance, and adds up the gaps. A resume carried in from the previous window lets a pause
 * or stop with no resume of its own be charged from startTime. A resume left open at the end is
 * charged up to endTime and returned in UsageInfoSegment, so the caller can pass it into the next
 * window.
 */
package com.xiaomi.origin.talvorix.utils

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import androidx.annotation.Keep
import app.common.KspLog
import com.miui.talvorix.R
import com.miui.lib_common.TimeFormatUtils
import java.util.Calendar
import java.util.TimeZone

object UsageStatsUtils {
    private const val TAG = "UsageStatsUtils"

    /**
     * The time and zone are set before the fields are cleared, so midnight is taken in GMT+8. For
     * example, 10:30 GMT+8 gives 00:00 GMT+8 of that day, which is 16:00 UTC on the day before.
     */
    fun getDayStartMillis(targetTime: Long = System.currentTimeMillis()): Long {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = targetTime
            timeZone = TimeZone.getTimeZone("GMT+8")
            set(
                Calendar.HOUR_OF_DAY, 0
            )
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    fun getHourOfDay(targetTime: Long): Int {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
            timeInMillis = targetTime
        }
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    fun getDayOfWeek(targetTime: Long): Int {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
            timeInMillis = targetTime
        }
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    fun getWeekOfYear(targetTime: Long): Int {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
            timeInMillis = targetTime
        }
        return calendar.get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * The calendar starts at the current instant, so the result is the given hour and minute on
     * today's GMT+8 date, not on any other day.
     */
    fun getTimeOfDayMillis(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    /**
     * The time is truncated to the top of its hour in GMT+8. For example, 14:47:12.500 gives
     * 14:00:00.000 of the same day.
     */
    fun getHourStartMillis(targetTime: Long): Long {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
            timeInMillis = targetTime
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    /**
     * Gives Monday 00:00 GMT+8 of the current week. Sunday is first stepped back one day so that
     * it counts as the end of the week that began on Monday. With SUNDAY=1 and MONDAY=2, a
     * Wednesday (4) gives diff -2. A Sunday becomes Saturday (7) and then gets diff -5, which is
     * six days back in all.
     */
    fun getWeekStartMillis(): Long {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
            if (this.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                add(Calendar.DAY_OF_YEAR, -1)
            }
            val diff = -(this.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY)
            add(Calendar.DAY_OF_WEEK, diff)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    /**
     * Zero gives the "unused" string, and anything under one minute gives the "less than a minute"
     * string. Otherwise the whole hours and leftover minutes are formatted with plural resources.
     * For example, 5,400,000 ms is hour 1 and minute 30, and both parts are joined by the
     * hour_minute template.
     */
    fun formatUsageDuration(context: Context, duration: Long): String {
        if (duration == 0L) {
            return context.getString(R.string.un_use)
        }

        if (duration < 1000 * 60) {
            return context.getString(R.string.kid_less_one_minute)
        }
        val hour = duration / (1000 * 60 * 60)
        val minute = (duration - hour * 1000 * 60 * 60) / (1000 * 60)
        if (hour == 0L) {
            if (minute == 0L) {
                return ""
            } else {
                return context.resources.getQuantityString(
                    R.plurals.usage_minute,
                    minute.toInt(),
                    minute
                )
            }
        }
        // Whole hours with no leftover minutes are shown as the hour text alone, e.g. 7,200,000 ms
        // gives only the plural for 2 hours.
        if (minute == 0L) {
            return context.resources.getQuantityString(R.plurals.usage_hour, hour.toInt(), hour)
        }
        val hourString =
            context.resources.getQuantityString(R.plurals.usage_hour, hour.toInt(), hour)
        val minuteString =
            context.resources.getQuantityString(R.plurals.usage_minute, minute.toInt(), minute)
        return context.getString(com.miui.xm_base.R.string.hour_minute, hourString, minuteString)
    }

    /**
     * Only these three activity lifecycle types feed the duration pairing, and every other event
     * type is dropped.
     */
    fun isUsageEvent(event: UsageEvents.Event): Boolean {
        return event.eventType == UsageEvents.Event.ACTIVITY_RESUMED ||
                event.eventType == UsageEvents.Event.ACTIVITY_PAUSED ||
                event.eventType == UsageEvents.Event.ACTIVITY_STOPPED
    }

    fun queryResumeEvents(
        context: Context,
        startTime: Long,
        endTime: Long,
        predicate: ((UsageEvents.Event) -> Boolean)?
    ): List<UsageEvents.Event> {
        val eventList = mutableListOf<UsageEvents.Event>()
        val usageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val events = usageStatsManager.queryEvents(startTime, endTime)
        while (events.hasNextEvent()) {
            // A fresh Event is made for each iteration because getNextEvent fills the object
            // passed to it. Reusing one object would leave every list entry pointing at the same
            // data.
            val event = UsageEvents.Event()
            events.getNextEvent(event)
            // With a null predicate, the safe call yields null, which is not false, so every usage
            // event is kept. With a predicate, only events for which it returns true are kept.
            if (isUsageEvent(event) && predicate?.let { it(event) } != false) {
                eventList.add(event)
            }
        }
        return eventList
    }

    fun getUsageSegment(
        context: Context,
        startTime: Long,
        endTime: Long,
        lastRunningEvent: UsageEvents.Event?,
        predicate: ((UsageEvents.Event) -> Boolean)?
    ): UsageInfoSegment {
        var totalUsageTime = 0L
        var lastOpenResumeEvent: UsageEvents.Event? = null
        var lastResumeEvent: UsageEvents.Event? = null
        // True means no resume is waiting to be paired. Each resume sets it to false, and a
        // matching pause or stop sets it back to true.
        var hasHandlerResumeEvent = true
        // Stays -1 until a resume is seen or the carried resume is matched. The pause and stop
        // branches use -1 to tell that this window began mid-session.
        var lastResumeInstanceId = -1
        val resumeEvents = queryResumeEvents(context, startTime, endTime, predicate)
        var ignoreLastResumeEvent: UsageEvents.Event? = lastRunningEvent
        // The carried resume is kept only when the predicate exists and accepts it. With a null
        // predicate, invoke yields null, so the carried event is discarded.
        if (ignoreLastResumeEvent == null || predicate?.invoke(ignoreLastResumeEvent) != true) {
            ignoreLastResumeEvent = null
        }

        KspLog.debug(
            TAG,
            "startTime:${TimeFormatUtils.formatTime(startTime)},endTime:${
                TimeFormatUtils.formatTime(
                    endTime
                )
            }"
                    + " lastResume:${
                if (ignoreLastResumeEvent != null) TimeFormatUtils.describeUsageEvent(
                    ignoreLastResumeEvent
                ) else null
            }"
        )

        // maybe not resume event in startTime to endTime,but we keep the last resume event
        if (resumeEvents.isEmpty() && ignoreLastResumeEvent != null) {
            // The app stayed in the foreground through the whole window. For example, startTime 0
            // and endTime 3,600,000 give 3,600,000. The carried resume is returned again so it can
            // carry into the following window.
            return UsageInfoSegment(endTime - startTime, ignoreLastResumeEvent)
        }

        var lastResumeEventTime = 0L
        resumeEvents.forEach {
            val packageName = it.packageName
            val instanceId = getInstanceId(it)
            when (it.eventType) {
                UsageEvents.Event.ACTIVITY_PAUSED -> {
                    KspLog.debug(
                        TAG,
                        "$packageName pause event at ${TimeFormatUtils.formatTime(it.timeStamp)}"
                    )
                    // No resume has been seen in this window yet, so the pause can only close the
                    // carried resume.
                    if (lastResumeInstanceId == -1) {
                        KspLog.debug(TAG, "$packageName resume event lost...")
                        // there may be have a lost resume event before start timestamp
                        // so lastResumeInstanceId == -1
                        if (ignoreLastResumeEvent != null) {
                            val lastInstanceId = getInstanceId(ignoreLastResumeEvent)
                            if (isSameInstance(lastInstanceId, instanceId)) {
                                // Charged from the window start, not from the carried event's own
                                // time. For example, a pause at startTime+90,000 adds 90,000.
                                totalUsageTime += it.timeStamp - startTime
                                KspLog.debug(
                                    TAG,
                                    "$packageName match with last resume event, " +
                                            "calculate duration:${(it.timeStamp - startTime)}"
                                )
                                hasHandlerResumeEvent = true
                                lastResumeInstanceId = lastInstanceId
                            }
                        }
                    } else if (!hasHandlerResumeEvent) {
                        // Unlike the stop branch, a pause closes the open resume without checking
                        // that the instance ids match.
                        totalUsageTime += it.timeStamp - lastResumeEventTime
                        KspLog.debug(
                            TAG,
                            "consume resume event,calculate duration:${it.timeStamp - lastResumeEventTime}"
                        )
                        hasHandlerResumeEvent = true
                    }
                }

                UsageEvents.Event.ACTIVITY_RESUMED -> {
                    KspLog.debug(
                        TAG,
                        "$packageName resume event at ${TimeFormatUtils.formatTime(it.timeStamp)}"
                    )
                    // A resume always becomes the current instance. When the ids already match,
                    // the value does not change.
                    if (!isSameInstance(lastResumeInstanceId, instanceId)) {
                        lastResumeInstanceId = instanceId
                    }
                    if (!hasHandlerResumeEvent) {
                        // Two resumes in a row with no pause between them still count. For
                        // example, a resume at 1,000 followed by one at 5,000 adds 4,000 before
                        // the newer one takes over.
                        totalUsageTime += (it.timeStamp - lastResumeEventTime)
                        KspLog.debug(
                            TAG,
                            "the pre-event hasn't consume," +
                                    "calculate the duration:${it.timeStamp - lastResumeEventTime}"
                        )
                    }
                    lastResumeEventTime = it.timeStamp
                    hasHandlerResumeEvent = false
                    lastResumeEvent = it
                }

                UsageEvents.Event.ACTIVITY_STOPPED -> {
                    KspLog.debug(
                        TAG,
                        "$packageName stop event at ${TimeFormatUtils.formatTime(it.timeStamp)}"
                    )
                    // Same handling as a pause with no resume seen: only a stop from the carried
                    // resume's instance is charged from startTime.
                    if (lastResumeInstanceId == -1) {
                        KspLog.debug(TAG, "$packageName resume event lost...")
                        // there may be have a lost resume event before start timestamp, so lastResumeInstanceId == -1
                        if (ignoreLastResumeEvent != null) {
                            val lastInstanceId = getInstanceId(ignoreLastResumeEvent)
                            if (isSameInstance(lastInstanceId, instanceId)) {
                                totalUsageTime += (it.timeStamp - startTime)
                                hasHandlerResumeEvent = true
                                KspLog.debug(
                                    TAG,
                                    "$packageName match with last resume event, " +
                                            "calculate duration:${(it.timeStamp - startTime)}"
                                )
                                lastResumeInstanceId = lastInstanceId
                            }
                        }
                    } else if (!hasHandlerResumeEvent && isSameInstance(
                            lastResumeInstanceId,
                            instanceId
                        )
                    ) {
                        // A stop closes the open resume only when it belongs to the same activity
                        // instance. A stop from another instance leaves the resume open.
                        totalUsageTime += it.timeStamp - lastResumeEventTime
                        hasHandlerResumeEvent = true
                        KspLog.debug(
                            TAG,
                            "consume resume event,calculate duration:${it.timeStamp - lastResumeEventTime}"
                        )
                    }
                }
            }
        }
        // count the time from the last unconsumed resume event up to endTime
        if (!hasHandlerResumeEvent) {
            // Only in this case is a resume returned to the caller; otherwise lastOpenResumeEvent
            // stays null. For example, a resume at endTime-30,000 adds 30,000.
            lastOpenResumeEvent = lastResumeEvent
            val lastUseDuration = endTime - lastResumeEventTime
            totalUsageTime += lastUseDuration
            KspLog.debug(
                TAG,
                "the last resume event:${
                    if (lastRunningEvent != null) TimeFormatUtils.describeUsageEvent(
                        lastRunningEvent
                    ) else null
                },calculate duration:$lastUseDuration"
            )
        }
        KspLog.debug(TAG, "total duration:$totalUsageTime")
        return UsageInfoSegment(totalUsageTime, lastOpenResumeEvent)
    }

    /**
     * Reads the event's "mInstanceId" field through ReflectUtil. A null event or any exception
     * during the read gives -1, which isSameInstance never treats as a match.
     */
    fun getInstanceId(event: UsageEvents.Event?): Int {
        if (event == null) {
            return -1
        }
        val instanceId = try {
            ReflectUtil.getObjectField(event, "mInstanceId") as Int
        } catch (e: Exception) {
            KspLog.debug(TAG, "getInstanceId error:${e.message}")
            -1
        }
        return instanceId
    }

    fun isSameInstance(lastInstanceId: Int, instanceId: Int): Boolean {
        // -1 means the id is unknown, so it never matches, not even another -1. Without this rule,
        // two events whose ids could not be read would pair with each other.
        return lastInstanceId != -1 && instanceId != -1 && lastInstanceId == instanceId
    }

    /**
     * usage is the total foreground time in milliseconds for the window. lastOpenResumeEvent is
     * the resume still unpaired at endTime, or null.
     */
    @Keep
    data class UsageInfoSegment(
        var usage: Long = 0L,
        var lastOpenResumeEvent: UsageEvents.Event? = null,
    )
}
