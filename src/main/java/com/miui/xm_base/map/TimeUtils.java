/*
 * Static helpers that convert between timestamp text, epoch milliseconds and localized duration
 * strings. Each call builds a fresh SimpleDateFormat in the device's default time zone.
 */
package com.miui.xm_base.map;

import android.content.Context;

import com.miui.xm_base.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Returns epoch milliseconds, or 0 when the text is null or does not match the year-month-day
     * hour:minute:second pattern, because any parse exception is caught.
     */
    public static long parseTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long result = 0;
        try {
            result = format.parse(time).getTime();
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public static String formatDuration(Context context, long duration) {
        if (context == null || duration <= 0) {
            return "";
        }
        // Anything under one minute gets a fixed phrase. From here on seconds are truncated, so
        // 119,999 ms gives 1 minute.
        if (duration < 60000) {
            return context.getString(R.string.usage_state_less_one_minute);
        }
        long minutes = (duration / 1000) / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        // For example, 3,900,000 ms is 65 minutes, giving hours 1 and minutes 5, and both plural
        // pieces are joined; 3,600,000 ms gives the hour text only.
        if (hours != 0 && minutes != 0) {
            String hourText = context.getResources().getQuantityString(R.plurals.usage_stats_remain_hour, (int) hours, hours + "");
            String minuteText = context.getResources().getQuantityString(R.plurals.usage_stats_remain_miunte, (int) minutes, minutes + "");

            return context.getString(R.string.usage_remain_hour_miunte, hourText, minuteText);
        }
        if (hours != 0) {
            return context.getResources().getQuantityString(R.plurals.usage_stats_remain_hour, (int) hours, hours + "");
        }
        if (minutes != 0) {
            return context.getResources().getQuantityString(R.plurals.usage_stats_remain_miunte, (int) minutes, minutes + "");
        }
        return "";
    }

    public static String formatDateTime(long time){
        // No year and default time zone, so a local time of March 5 at 14:07 prints as 03-05
        // 14:07.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date(time));
    }

}
