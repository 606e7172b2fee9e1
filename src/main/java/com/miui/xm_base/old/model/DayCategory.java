package com.miui.xm_base.old.model;

/**
 * One category's use on one day of a week.
 */
public class DayCategory {
    public DayInfo dayInfo;
    public long usageTime;

    public DayCategory(DayInfo dayInfo, long usageTime) {
        this.dayInfo = dayInfo;
        this.usageTime = usageTime;
    }
}
