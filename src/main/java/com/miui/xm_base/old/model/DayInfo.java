package com.miui.xm_base.old.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One calendar day of the usage statistics: the millisecond at which it begins (local time) and
 * its day of month, month (0-based) and day of week.
 */
public class DayInfo implements Serializable {
    public long dayBeginningTime;
    public int dayInMonth;
    public int dayMonthInYear;
    public int dayInWeek;

    public DayInfo() {
        this(System.currentTimeMillis());
    }

    /** The day containing {@code time}. */
    public DayInfo(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dayBeginningTime = calendar.getTimeInMillis();
        dayInMonth = calendar.get(Calendar.DAY_OF_MONTH);
        dayMonthInYear = calendar.get(Calendar.MONTH);
        dayInWeek = calendar.get(Calendar.DAY_OF_WEEK);
    }

    public DayInfo(DayInfo dayInfo) {
        this.dayBeginningTime = dayInfo.dayBeginningTime;
        this.dayInMonth = dayInfo.dayInMonth;
        this.dayMonthInYear = dayInfo.dayMonthInYear;
        this.dayInWeek = dayInfo.dayInWeek;
    }
}
