package com.miui.xm_base.old.oldVIew;

import java.util.Calendar;

/**
 * Day-of-week helpers for the time limits: Monday to Friday are weekdays, Saturday and Sunday the
 * weekend. Weeks start on Monday (settable); day indexes in a week run from 1 (Monday) to 7.
 * Also the time units of the usage statistics: hourly slots, minute rounding.
 */
public class DateUtils {
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    public static final long ONE_DAY = DAY_MILLIS;
    public static final long dayMillis = DAY_MILLIS;
    public static final long minuteMillis = 60L * 1000;
    public static final long msPerMinute = minuteMillis;
    public static final long UNIT_MILLIS = minuteMillis;
    /** Usage is kept per hour of the day. */
    public static final long SLOT_MILLIS = 60L * minuteMillis;
    /** No hourly slot holds more than an hour. */
    public static final long subTimeLimit = SLOT_MILLIS;
    /** The time limits are set in hours. */
    public static final long TIME_UNIT = SLOT_MILLIS;
    /** The step of the usage charts' time axis. */
    public static final long timeStep = SLOT_MILLIS;
    /** Seconds per unit of the app-limit picker, whose "hours" are minutes (hour * 60 + minute). */
    public static final int SECONDS_PER_HOUR = 60;
    public static final int WEEK_DAYS = 7;

    private static int firstDayOfWeek = Calendar.MONDAY;
    private static long todayCache = -1;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return now();
    }

    public static long getCurrentDate() {
        return now();
    }

    /** The first millisecond of the day containing {@code millis}. */
    public static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The first millisecond of today, as of the last {@link #refreshCache()} on the same day. */
    public static long todayBeginning() {
        long start = dayStart(now());
        if (todayCache != start) {
            todayCache = start;
        }
        return todayCache;
    }

    public static long todayStart() {
        return todayBeginning();
    }

    public static long getTodayTime() {
        return todayBeginning();
    }

    public static long getToday() {
        return todayBeginning();
    }

    public static void refreshCache() {
        todayCache = dayStart(now());
    }

    public static int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public static void setFirstDayOfWeek(int day) {
        firstDayOfWeek = day;
    }

    /** The day's place in its week, from 1 (the first day of the week) to 7. */
    public static int getDayOfWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return (day - firstDayOfWeek + WEEK_DAYS) % WEEK_DAYS + 1;
    }

    public static int dayIndex(long millis) {
        return getDayOfWeek(millis);
    }

    public static int dayOfWeekIndex(long millis) {
        return getDayOfWeek(millis);
    }

    /** How many days of the current week have begun, today included (1 on its first day). */
    public static int getDaysOfCurrentWeek() {
        return getDayOfWeek(now());
    }

    public static int currentDayCount() {
        return getDaysOfCurrentWeek();
    }

    public static boolean isSameDay(long first, long second) {
        return dayStart(first) == dayStart(second);
    }

    /** Today is a working day (Monday to Friday). */
    public static boolean isWorkDay() {
        return isWeekday();
    }

    public static boolean isWorkdayToday() {
        return isWeekday();
    }

    public static boolean isWeekday() {
        return isWeekday(System.currentTimeMillis());
    }

    public static boolean isWeekday(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY;
    }
}
