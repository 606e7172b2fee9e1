package com.miui.xm_base.old.oldVIew;

import java.util.Calendar;

/**
 * Day-of-week helpers for the time limits: Monday to Friday are weekdays, Saturday and Sunday the
 * weekend.
 */
public class DateUtils {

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
