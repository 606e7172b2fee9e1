package com.xiaomi.kidspace.paternalism.bean.request;

import com.google.gson.annotations.SerializedName;

/**
 * A blocked time range as the controls sync sends and receives it; weekdayType 1 is a working
 * day, 2 a non-working day.
 */
public class RequstUnUsableTimes {
    @SerializedName("start_hour")
    public int startHour;
    @SerializedName("start_minute")
    public int startMinute;
    @SerializedName("end_hour")
    public int endHour;
    @SerializedName("end_minute")
    public int endMinute;
    @SerializedName("weekday_type")
    public int weekdayType;
}
