/*
 * Holds the time-limit settings as two parallel groups, one for working days and one for
 * non-working days. Each group has a state flag, a duration, an interval, a total duration and a
 * list of unusable time ranges. The class also carries the package names of apps left unlimited
 * and a version.
 */
package com.xiaomi.kidspace.paternalism.bean.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ControlsTimeBean {

    /**
     * A primitive int, so it is 0 when the key is absent, while the Long fields below are null
     * when absent.
     */
    @SerializedName("workingday_duration_state")
    public int workingDayDurationState;

    @SerializedName("workingday_duration")
    public Long workingDayDuration;
    @SerializedName("workingday_interval")
    public Long workingDayInterval;
    @SerializedName("workingday_total_duration")
    public Long totalDuration;
    /**
     * The JSON key uses "weekday", not "workingday" like the other keys in this group, so the key
     * must stay exactly as written.
     */
    @SerializedName("weekday_unusable_times")
    public List<RequstUnUsableTimes> weekdayUnusableTimes;

    @SerializedName("non_workingday_duration_state")
    public int nonWorkingDayDurationState;

    @SerializedName("non_workingday_duration")
    public Long nonWorkingDayDuration;
    @SerializedName("non_workingday_interval")
    public Long nonWorkingDayInterval;
    @SerializedName("non_workingday_total_duration")
    public Long nonWorkingDayTotalDuration;
    /**
     * Like the working-day list, this key uses "weekday" wording.
     */
    @SerializedName("non_weekday_unusable_times")
    public List<RequstUnUsableTimes> nonWeekdayUnusableTimes;

    /**
     * A plain list of package-name strings.
     */
    @SerializedName("un_limit_apps")
    public List<String> unLimitApps;

    public Long version;

    @Override
    public String toString() {
        return "ControlsTimeBean{" +
                "workingDayDurationState=" + workingDayDurationState +
                ", workingDayDuration=" + workingDayDuration +
                ", workingDayInterval=" + workingDayInterval +
                ", totalDuration=" + totalDuration +
                ", weekdayUnusableTimes=" + weekdayUnusableTimes +
                ", nonWorkingDayDurationState=" + nonWorkingDayDurationState +
                ", nonWorkingDayDuration=" + nonWorkingDayDuration +
                ", nonWorkingDayInterval=" + nonWorkingDayInterval +
                ", nonWorkingDayTotalDuration=" + nonWorkingDayTotalDuration +
                ", nonWeekdayUnusableTimes=" + nonWeekdayUnusableTimes +
                ", unLimitApps=" + unLimitApps +
                ", version=" + version +
                '}';
    }
}
