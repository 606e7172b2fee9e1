/*
 * Static accessors for three holiday values kept through PrefsStore in the "greenguard"
 * preferences: a local version, a last-update time and a statutory-holiday string. A key that was
 * never written reads as 0, 0L or "". Writes use apply, so a read right after a write already sees
 * the new value.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.Context;

public class HolidayCache {
    public static int getLocalVersion(Context context) {
        return PrefsStore.getInstance(context).getInt("holiday_local_version", 0);
    }

    public static long getLastUpdateTime(Context context) {
        return PrefsStore.getInstance(context).getLong("holiday_last_update_time", 0L);
    }

    public static String getStatutoryHoliday(Context context) {
        return PrefsStore.getInstance(context).getString("statutory_holiday", "");
    }

    public static void setLocalVersion(Context context, int version) {
        PrefsStore.getInstance(context).putInt2("holiday_local_version", version);
    }

    public static void setLastUpdateTime(Context context, long time) {
        PrefsStore.getInstance(context).putLong2("holiday_last_update_time", time);
    }

    public static void setStatutoryHoliday(Context context, String holiday) {
        PrefsStore.getInstance(context).putString2("statutory_holiday", holiday);
    }
}
