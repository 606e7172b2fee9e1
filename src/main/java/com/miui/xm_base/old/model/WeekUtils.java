package com.miui.xm_base.old.model;

import com.miui.xm_base.old.oldVIew.DateUtils;

import java.util.Calendar;

/**
 * Weeks of the usage statistics: a week starts on DateUtils' first day of the week and is picked
 * by its offset in weeks from the current one (0 this week, -1 the week before).
 */
public class WeekUtils {

    /** The week {@code weekOffset} weeks from the one containing now. */
    public static WeekInfo getWeekInfo(int weekOffset) {
        return getWeekInfo(DateUtils.now(), weekOffset);
    }

    /** The week {@code weekOffset} weeks from the one containing {@code time}. */
    public static WeekInfo getWeekInfo(long time, int weekOffset) {
        long dayStart = DateUtils.dayStart(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart);
        calendar.add(Calendar.DAY_OF_YEAR, 1 - DateUtils.getDayOfWeek(time));
        calendar.add(Calendar.WEEK_OF_YEAR, weekOffset);
        WeekInfo info = new WeekInfo();
        info.startDate = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        info.endDate = calendar.getTimeInMillis();
        info.weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        return info;
    }
}
