/*
 * Holds a snapshot of a time-limit setting: whether limiting is on, use, rest and total-usage
 * durations, the packages exempt from limits, and blocked time windows grouped as UnUsableTimes.
 * Its only logic, getUnUsablePeriodList, flattens those groups into one ordered list of periods.
 */
package com.xiaomi.origin.talvorix.parentcenter.model;

import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitModel {
    private long restDuration;
    private long totalUsage;
    private boolean limit;
    private List<String> unLimitPackages;
    private List<TimeSettingsFragment.UnUsableTimes> unUsableTimesList;
    private long useDuration;

    public long getRestDuration() {
        return restDuration;
    }

    public long getTotalUsage() {
        return totalUsage;
    }

    public List<String> getUnLimitPackages() {
        return unLimitPackages;
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public void setRestDuration(long restDuration) {
        this.restDuration = restDuration;
    }

    public void setTotalUsage(long total) {
        totalUsage = total;
    }

    public void setUnLimitPackages(List<String> apps) {
        unLimitPackages = apps;
    }

    public List<TimeSettingsFragment.UnUsableTimes> getUnUsableTimesList() {
        return unUsableTimesList;
    }

    public void setUnUsableTimesList(List<TimeSettingsFragment.UnUsableTimes> unUsableTimesList) {
        this.unUsableTimesList = unUsableTimesList;
    }

    public long getUseDuration() {
        return useDuration;
    }

    public void setUseDuration(long useDuration) {
        this.useDuration = useDuration;
    }

    /**
     * Builds a new list on each call from the list passed to setUnUsableTimesList, which must be
     * set first. It sorts by start time, earliest first, so periods starting at 300 and 100 come
     * back as 100 then 300.
     */
    public List<TimeSettingsFragment.UnUsablePeriod> getUnUsablePeriodList() {
        List<TimeSettingsFragment.UnUsablePeriod> periods = new ArrayList<>();
        for (TimeSettingsFragment.UnUsableTimes times : unUsableTimesList) {
            periods.addAll(times.getPeriods());
        }
        periods.sort((period1, period2) -> Math.toIntExact(period1.getStartTime() - period2.getStartTime()));
        return periods;
    }

    @Override
    public String toString() {
        // Prints the lists through their own toString; the flattened view from
        // getUnUsablePeriodList is not included.
        return "TimeLimitModel{" +
                "useDuration=" + useDuration +
                ", restDuration=" + restDuration +
                ", totalUsage=" + totalUsage +
                ", limit=" + limit +
                ", unLimitPackages=" + unLimitPackages +
                ", unUsableTimesList=" + unUsableTimesList +
                '}';
    }
}
