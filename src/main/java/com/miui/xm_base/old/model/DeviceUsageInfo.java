/*
 * Holds one week's device usage: the week's bounds, per-day stats, a week index and an optional
 * minute total whose presence isTotalMinuteSet reports.
 */
package com.miui.xm_base.old.model;

import java.util.List;

public class DeviceUsageInfo {

    public WeekInfo weekInfo;
    public List<DayDeviceUsageStats> dayUsageStats;
    public int weekIndex;
    private int totalMinute;
    // totalMinute 的默认值为 0，仅凭该变量无法判断 totalMinute 是否已经被赋值。
    private boolean hasTotalMinute;

    public void setTotalMinute(int totalMinute) {
        this.totalMinute = totalMinute;
        // Raised on every call, so even a stored 0 counts as set.
        this.hasTotalMinute = true;
    }

    public int getTotalMinute() {
        return totalMinute;
    }

    public boolean isTotalMinuteSet() {
        return hasTotalMinute;
    }
}
