/*
 * Mutable holder for one usage summary: a time window in startTime and endTime, a day index, an
 * enabled flag, a total time and a list of per-day app usage stats. Callers fill it through
 * setters or the public fields and read it back through getters. The list setter stores the
 * caller's list reference as is, without copying its entries.
 */
package com.miui.xm_base.old.model;

import java.util.ArrayList;
import java.util.List;

public class AppUsageSummary {

    private boolean enabled;
    public long startTime;
    public long endTime;
    public int dayIndex;
    private long totalTime;
    /**
     * Starts as an empty list, so getAppUsageStats returns a non-null list unless setAppUsageStats
     * has been handed null.
     */
    private List<DayAppUsageStats> appUsageStats = new ArrayList<>();

    /**
     * Package-private with no accessors in this class, so only code in the same package can reach
     * these two lists.
     */
    List<WeekCategory> weekCategories = new ArrayList<>();
    List<AppValueData> appValues = new ArrayList<>();

    public long getTotalTime() {
        return totalTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<DayAppUsageStats> getAppUsageStats() {
        return appUsageStats;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setAppUsageStats(List<DayAppUsageStats> appUsageStats) {
        this.appUsageStats = appUsageStats;
    }
}
