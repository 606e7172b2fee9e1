/*
 * Enforces three screen-time rules: a daily total allowance, a continuous-use allowance followed
 * by a rest period, and fixed unusable periods. Each rule is driven by exact alarm broadcasts that
 * carry an event type. The registered receiver sends each one through dispatchEvent to a check,
 * which may lock the screen and then schedules its next alarm through computeNextAlarmTime. Only
 * one lock is held at a time in lockType. A day-end or day-start alarm clears it, and dismissed
 * total and unusable-period locks are recorded per day so they are not enforced again that day.
 * start loads the model and registers the receiver, so it must run before alarms fire.
 */
package com.xiaomi.origin.talvorix.child.monitors

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.miui.lib_common.TimeFormatUtils
import com.miui.lib_net.GsonUtils
import com.xiaomi.origin.kidspace.child.service.KidGuardService
import com.xiaomi.origin.talvorix.child.utils.TimeLimitMonitorAnimationUtils as ObserverHub
import com.xiaomi.origin.talvorix.child.utils.TimeLimitHelper
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.model.TimeLimitModel
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment
import com.xiaomi.origin.kidspace.service.SpaceService
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import app.common.ActivityManagerUtils
import app.common.KspLog
import app.common.PasswordUtils

class TimeLimitMonitor : Monitor() {

    companion object {
        private const val TAG = "TimeLimitMonitor"
        /**
         * Event codes also serve as PendingIntent request codes in scheduleAlarm, so each type
         * owns exactly one alarm slot.
         */
        internal const val TYPE_DAY_START: Int = 100
        private const val TYPE_TOTAL: Int = 101
        private const val TYPE_UNUSABLE_TIME: Int = 102
        private const val TYPE_CONTINUOUS: Int = 103
        internal const val TYPE_DAY_END: Int = 104

        private const val ACTION_TIME_LIMIT: String = "time_limit_action"
        private const val EXTRA_EVENT_TYPE: String = "event_type"
        private const val KEY_UNLOCK_EVENT_TOTAL_USAGE: String = "unlock_event_total_usage"
        private const val KEY_UNLOCK_EVENT_UNUSABLE_TIMES: String = "unlock_event_unusable_times"
        /**
         * Threshold for the warning window, and the anchor for the alarm spacing in
         * computeNextAlarmTime.
         */
        const val FIVE_MINUTES: Long = 5 * 60 * 1000L
        private const val TWO_MINUTES: Long = 2 * 60 * 1000L
        private const val ONE_MINUTES: Long = 60 * 1000L
    }

    private val eventReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra is handled as a continuous-use check.
            val type: Int = intent.getIntExtra(EXTRA_EVENT_TYPE, TYPE_CONTINUOUS)
            KspLog.debug(TAG, "receive event time: ${TimeFormatUtils.formatTime(System.currentTimeMillis())} event type:$type")
            dispatchEvent(context, type)
        }
    }
    /**
     * Built by start and resume and cleared by onStop; while it is null every check returns early
     * and computeNextAlarmTime returns the current time.
     */
    private var model: TimeLimitModel? = null
    /**
     * Type of the active lock, or null when unlocked. lockScreen drops new locks while it is set,
     * and computeNextAlarmTime uses it to choose the unlock time.
     */
    private var lockType: Int? = null
    /**
     * Continuous usage since the last reset, excluding time spent in unlimited packages;
     * lastTickMillis marks where the last accumulation stopped.
     */
    private var usedMillis: Long = 0
    private var lastTickMillis: Long = System.currentTimeMillis()
    /**
     * Limits the five-minute warning to one per continuous-use session; it is cleared by start and
     * by ending a continuous lock.
     */
    private var warningShown: Boolean = false
    /**
     * Period being enforced now; lockScreen passes its source to the rest window and unlockScreen
     * records it as served.
     */
    private var unusablePeriod: TimeSettingsFragment.UnUsablePeriod? = null

    private fun checkContinuousUsage(context: Context) {
        val currentModel: TimeLimitModel = model ?: return
        val now: Long = System.currentTimeMillis()
        val diff: Long = now - lastTickMillis
        val unLimitTime: Long = TimeLimitHelper.calculateUmLimitTimeInTalvoRix(context, lastTickMillis, now, currentModel.unLimitPackages)
        // Only time outside unlimited packages counts. Example: 10 minutes since the last tick, 3
        // of them in unlimited apps, adds 7 minutes.
        usedMillis += (diff - unLimitTime)
        lastTickMillis = now

        val remainTime: Long = currentModel.useDuration - usedMillis

        KspLog.debug(
            TAG, "calculateContinuousUsage: remainTime=${remainTime}, currentMills=${TimeFormatUtils.formatTime(now)}, unLimitTime=${
                unLimitTime
            }, useDuration=${usedMillis}, setUseDuration${
                currentModel.useDuration
            }"
        )

        // The warning branch is taken first even when the remaining time is already zero or less,
        // so the lock comes on the next alarm, one minute later.
        if (!warningShown && remainTime <= FIVE_MINUTES) {
            ObserverHub.showFiveMinuteWindow()
            warningShown = true
            scheduleAlarm(context, TYPE_CONTINUOUS, computeNextAlarmTime(context, TYPE_CONTINUOUS))
        } else if (remainTime <= 0) {
            lockScreen(context, TYPE_CONTINUOUS)
            // With a continuous lock in place, computeNextAlarmTime returns now plus restDuration,
            // so this day-end alarm ends the rest period.
            scheduleAlarm(context, TYPE_DAY_END, computeNextAlarmTime(context, TYPE_DAY_END))
        } else {
            scheduleAlarm(context, TYPE_CONTINUOUS, computeNextAlarmTime(context, TYPE_CONTINUOUS))
        }
    }

    private fun checkTotalUsage(context: Context) {
        val currentModel: TimeLimitModel = model ?: return
        val usedTime: Long = TimeLimitHelper.getTodayUsageTime(context)
        val remainTime: Long = currentModel.totalUsage - usedTime
        val currentPackage: String? = SpaceService.getCurrentPackage()
        var nextEventType: Int = TYPE_TOTAL
        // An exhausted allowance does not lock while an unlimited package is in the foreground;
        // the total check just repeats.
        if (remainTime <= 0 && !(currentModel.unLimitPackages.contains(currentPackage))) {
            lockScreen(context, TYPE_TOTAL)
            // Once locked, the next alarm is the unlock, timed from lockType by
            // computeNextAlarmTime.
            nextEventType = TYPE_DAY_END
        }
        scheduleAlarm(context, nextEventType, computeNextAlarmTime(context, nextEventType))
    }

    private fun checkUnusablePeriod(context: Context) {
        val currentModel: TimeLimitModel = model ?: return
        val currentTime: Long = System.currentTimeMillis()
        // The key includes today's start time, so the list of served periods starts empty each
        // day.
        val key: String = KEY_UNLOCK_EVENT_UNUSABLE_TIMES + UsageStatsUtils.getDayStartMillis()
        val unlockTimes = DbManager.getTimeLimitDb().getString(key, "")
        // A null parse result falls back to an empty list.
        val unusablePeriodList: MutableList<TimeSettingsFragment.UnUsablePeriod> = GsonUtils.fromJsonList(unlockTimes, TimeSettingsFragment.UnUsablePeriod::class.java) ?: ArrayList()
        var nextEventType: Int = TYPE_UNUSABLE_TIME
        // Chooses the first configured period that contains now and is not in today's served list.
        // It is kept in the field even when no lock follows.
        unusablePeriod = currentModel.unUsablePeriodList.firstOrNull { period: TimeSettingsFragment.UnUsablePeriod -> !unusablePeriodList.contains(period) && currentTime in period.startTime..period.endTime }
        if (unusablePeriod != null) {
            val currentPackage: String? = SpaceService.getCurrentPackage()
            if (!(currentModel.unLimitPackages.contains(currentPackage))) {
                lockScreen(context, TYPE_UNUSABLE_TIME)
                nextEventType = TYPE_DAY_END
            } else {
                KspLog.debug(TAG, "unLimit app in foreground")
            }
        }
        scheduleAlarm(context, nextEventType, computeNextAlarmTime(context, nextEventType))
    }

    private fun computeNextAlarmTime(context: Context, type: Int): Long {
        var nextTime: Long = System.currentTimeMillis()
        val currentModel: TimeLimitModel = model ?: return nextTime

        // While locked, the result is the unlock time of the active lock, whatever type was
        // requested. A total lock unlocks at the next day start, an unusable lock at the period's
        // end (or now if none is set), and a continuous lock at now plus restDuration.
        lockType?.let { lockedType: Int ->
            when (lockedType) {
                TYPE_TOTAL -> {
                    nextTime = UsageStatsUtils.getDayStartMillis() + AlarmManager.INTERVAL_DAY
                }

                TYPE_UNUSABLE_TIME -> {
                    nextTime = unusablePeriod?.endTime ?: nextTime
                }

                TYPE_CONTINUOUS -> {
                    nextTime += currentModel.restDuration
                }
            }
            KspLog.debug(TAG, "event type:$type, unlock time:${TimeFormatUtils.formatTime(nextTime)}")
            return nextTime
        }
        val currentTime: Long = nextTime
        val endTime = UsageStatsUtils.getDayStartMillis() + AlarmManager.INTERVAL_DAY
        // When unlocked, the time left before this type's limit is worked out first and then
        // turned into an alarm offset below.
        val remainTime: Long = when (type) {
            TYPE_TOTAL -> {
                val usedTime: Long = TimeLimitHelper.getTodayUsageTime(context)
                currentModel.totalUsage - usedTime
            }

            TYPE_UNUSABLE_TIME -> {
                val key: String = KEY_UNLOCK_EVENT_UNUSABLE_TIMES + UsageStatsUtils.getDayStartMillis()
                val unlockTimes = DbManager.getTimeLimitDb().getString(key, "")
                val list: MutableList<TimeSettingsFragment.UnUsablePeriod> = GsonUtils.fromJsonList(unlockTimes, TimeSettingsFragment.UnUsablePeriod::class.java) ?: ArrayList()
                // The next period that has not ended and was not served; the result is negative
                // while already inside it, which falls to the one-minute retry.
                val next: TimeSettingsFragment.UnUsablePeriod? = currentModel.unUsablePeriodList.firstOrNull { period: TimeSettingsFragment.UnUsablePeriod -> !list.contains(period) && currentTime <= period.endTime }
                if (next != null) {
                    next.startTime - currentTime
                } else {
                    endTime - currentTime
                }
            }

            TYPE_CONTINUOUS -> {
                currentModel.useDuration - usedMillis
            }

            else -> {
                // Any other type counts down to the next day start.
                endTime - currentTime
            }
        }
        // Alarms land about seven, five and two minutes before the limit. Example: 30 minutes left
        // gives 23; 6 minutes gives min(1, 1) = 1; 4 minutes gives 2; 90 seconds gives 60 seconds;
        // zero or less retries after one minute.
        if (remainTime > FIVE_MINUTES + TWO_MINUTES) {
            nextTime += (remainTime - (FIVE_MINUTES + TWO_MINUTES))
        } else if (remainTime > FIVE_MINUTES) {
            nextTime += minOf(remainTime - FIVE_MINUTES, ONE_MINUTES)
        } else if (remainTime > TWO_MINUTES) {
            nextTime += (remainTime - TWO_MINUTES)
        } else if (remainTime > 0) {
            nextTime += minOf(remainTime, ONE_MINUTES)
        } else {
            nextTime += ONE_MINUTES
        }
        KspLog.debug(TAG, "event type:$type, remainTime:$remainTime, next alarm time:${TimeFormatUtils.formatTime(nextTime)}")
        return nextTime
    }

    private fun dispatchEvent(context: Context, type: Int) {
        when (type) {
            // Unknown types are ignored.
            TYPE_TOTAL -> {
                checkTotalUsage(context)
            }

            TYPE_UNUSABLE_TIME -> {
                checkUnusablePeriod(context)
            }

            TYPE_CONTINUOUS -> {
                checkContinuousUsage(context)
            }

            TYPE_DAY_START -> {
                handleDayStart(context)
            }

            TYPE_DAY_END -> {
                // A day-end alarm only unlocks; it schedules no new checks.
                unlockScreen(context)
            }
        }
    }

    override fun isEnabled(context: Context): Boolean {
        // Requires the time_limit_switch setting and a secure lock as reported by PasswordUtils.
        return DbManager.getConfigDb().getBoolean("time_limit_switch", false) && PasswordUtils.hasSecureLock(context, 0)
    }

    private fun lockScreen(context: Context, type: Int) {
        // The first lock wins; a rule that fires while locked is logged and dropped, and its
        // reason is not recorded.
        lockType?.let {
            KspLog.debug(TAG, "is in lock,current lockType:$lockType, coming lockType:$type")
            return
        }
        KspLog.debug(TAG, "lock screen,lockType:$type")
        // The guard is paused under this class's simple name, and unlockScreen restarts it under
        // the same name.
        KidGuardService.pauseGuard(context, this::class.java.simpleName)
        lockType = type

        ObserverHub.setUnusableTimes(unusablePeriod?.source)
        ObserverHub.setLockType(type)
        ObserverHub.showKidRestWindow(context)
        ObserverHub.startHomeActivity(context, 99)
        // After sending the launcher home, one fixed app package is also force-stopped.
        ActivityManagerUtils.forceStopApp(context, "com.xiaomi.mitukid")
    }

    private fun scheduleAlarm(context: Context, eventType: Int, triggerAtMills: Long) {
        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent()
        intent.action = ACTION_TIME_LIMIT
        intent.putExtra(EXTRA_EVENT_TYPE, eventType)
        intent.setPackage(context.packageName)
        // The intent matches on action, package and request code, and extras do not tell
        // PendingIntents apart, so the event type as request code keeps the types separate.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context, eventType, intent, PendingIntent.FLAG_IMMUTABLE)
        // Cancelling first replaces any alarm already set for this type.
        alarmManager.cancel(pendingIntent)
        // RTC does not wake the device, so an alarm due during sleep fires at the next wake.
        alarmManager.setExact(AlarmManager.RTC, triggerAtMills, pendingIntent)
    }

    private fun scheduleAllAlarms(context: Context) {
        val key: String = KEY_UNLOCK_EVENT_TOTAL_USAGE + UsageStatsUtils.getDayStartMillis()
        val total = model?.totalUsage
        // The total check is skipped when today's total lock was dismissed for this same
        // allowance; a changed allowance arms it again.
        if (total == null || DbManager.getTimeLimitDb().getLong(key, 0) != total) {
            scheduleAlarm(context, TYPE_TOTAL, computeNextAlarmTime(context, TYPE_TOTAL))
        }
        scheduleAlarm(context, TYPE_CONTINUOUS, computeNextAlarmTime(context, TYPE_CONTINUOUS))
        val unUsableTimesList = model?.unUsableTimesList
        // The unusable-period alarm is set only when the model lists unusable times.
        if (unUsableTimesList != null && unUsableTimesList.isNotEmpty()) {
            scheduleAlarm(context, TYPE_UNUSABLE_TIME, computeNextAlarmTime(context, TYPE_UNUSABLE_TIME))
        }
    }

    private fun handleDayStart(context: Context) {
        lockType?.let {
            unlockScreen(context)
        }
        // state: 1 运行中，2 已暂停
        if (state == 1 || state == 2) {
            cancelAlarm(context, TYPE_CONTINUOUS)
            cancelAlarm(context, TYPE_TOTAL)
            cancelAlarm(context, TYPE_UNUSABLE_TIME)
            start(context)
        } else {
            // Otherwise only the continuous-use session is reset.
            usedMillis = 0
            warningShown = false
        }
    }

    private fun unlockScreen(context: Context) {
        KspLog.debug(TAG, "unlock screen,lockType:$lockType")
        // The rest window is dismissed even when no lock is recorded.
        ObserverHub.dismissKidRestWindow()
        lockType?.let {
            when (it) {
                TYPE_TOTAL -> {
                    // Storing the exhausted allowance lets scheduleAllAlarms skip the total check
                    // for the rest of the day unless the allowance changes.
                    val key = KEY_UNLOCK_EVENT_TOTAL_USAGE + UsageStatsUtils.getDayStartMillis()
                    model?.let { m ->
                        DbManager.getTimeLimitDb().edit().putLong(key, m.totalUsage).apply()
                    }
                }

                TYPE_UNUSABLE_TIME -> {
                    val key = KEY_UNLOCK_EVENT_UNUSABLE_TIMES + UsageStatsUtils.getDayStartMillis()
                    val times = DbManager.getTimeLimitDb().getString(key, "")
                    val timesList: MutableList<TimeSettingsFragment.UnUsablePeriod> = GsonUtils.fromJsonList(times, TimeSettingsFragment.UnUsablePeriod::class.java) ?: ArrayList()
                    unusablePeriod?.let { period ->
                        timesList.add(period)
                        // The served period is appended, so checkUnusablePeriod and
                        // computeNextAlarmTime skip it for the rest of the day.
                        DbManager.getTimeLimitDb().edit().putString(key, GsonUtils.toJson2(timesList)).apply()
                        unusablePeriod = null
                    }
                }

                TYPE_CONTINUOUS -> {
                    // Ending a continuous lock starts a fresh session with a new warning.
                    warningShown = false
                    lastTickMillis = System.currentTimeMillis()
                    usedMillis = 0
                }
            }
            lockType = null
            ObserverHub.setLockType(0)
            ObserverHub.setUnusableTimes(null)
            // The pending day-end alarm is cancelled because the unlock may have come from
            // handleDayStart instead.
            cancelAlarm(context, TYPE_DAY_END)
            KidGuardService.restartGuard(context, this::class.java.simpleName)
        }
    }

    private fun cancelAlarm(context: Context, eventType: Int) {
        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent()
        intent.action = ACTION_TIME_LIMIT
        intent.putExtra(EXTRA_EVENT_TYPE, eventType)
        intent.setPackage(context.packageName)
        // Uses the same action, package and request code as scheduleAlarm, so this cancels exactly
        // that type's alarm.
        val pendingIntent: PendingIntent = PendingIntent.getBroadcast(context, eventType, intent, PendingIntent.FLAG_IMMUTABLE)
        alarmManager.cancel(pendingIntent)
    }

    override fun pause(context: Context) {
        super.pause(context)
        model?.let {
            val now: Long = System.currentTimeMillis()
            val diff: Long = now - lastTickMillis
            val unLimitTime: Long = TimeLimitHelper.calculateUmLimitTimeInTalvoRix(context, lastTickMillis, now, it.unLimitPackages)
            // Usage up to the pause is saved, so paused time is not counted; resume moves
            // lastTickMillis to the resume time.
            usedMillis += (diff - unLimitTime)
            lastTickMillis = now

            // Day-start and day-end alarms stay set, so a lock can still end and the day can still
            // roll over while paused.
            cancelAlarm(context, TYPE_CONTINUOUS)
            cancelAlarm(context, TYPE_TOTAL)
            cancelAlarm(context, TYPE_UNUSABLE_TIME)
        }
    }

    override fun onStop(context: Context) {
        usedMillis = 0
        lockType = null
        unusablePeriod = null
        // start sets this again before any continuous time is counted.
        lastTickMillis = 0
        model = null
        cancelAlarm(context, TYPE_DAY_START)
        cancelAlarm(context, TYPE_CONTINUOUS)
        cancelAlarm(context, TYPE_TOTAL)
        cancelAlarm(context, TYPE_UNUSABLE_TIME)
        cancelAlarm(context, TYPE_DAY_END)
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example when onStop runs without start.
        try {
            context.unregisterReceiver(eventReceiver)
        } catch (e: IllegalArgumentException) {
            KspLog.debug(TAG, "receiver not registered")
        }
    }

    override fun resume(context: Context) {
        super.resume(context)
        if (state == 2) {
            state = 1
            // Counting restarts from now and keeps the usage saved by pause.
            lastTickMillis = System.currentTimeMillis()
            // The model is rebuilt, so rule changes made while paused take effect; without a limit
            // no check alarms are set.
            model = TimeLimitHelper.buildTimeLimitModel()
            if (model?.isLimit == true) {
                scheduleAllAlarms(context)
            }
        }
    }

    override fun start(context: Context) {
        super.start(context)
        model = TimeLimitHelper.buildTimeLimitModel()
        if (model?.isLimit == true) {
            scheduleAllAlarms(context)
        }
        lockType = null
        warningShown = false
        lastTickMillis = System.currentTimeMillis()
        usedMillis = 0
        val filter: IntentFilter = IntentFilter(ACTION_TIME_LIMIT)
        // Android 13 and later take an explicit flag when registering a receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(eventReceiver, filter, 4)
        } else {
            context.registerReceiver(eventReceiver, filter)
        }
        // Sets the next day-start alarm; handleDayStart calls start again when running or paused,
        // which sets the one after.
        scheduleAlarm(context, TYPE_DAY_START, UsageStatsUtils.getDayStartMillis() + AlarmManager.INTERVAL_DAY)
    }
}
