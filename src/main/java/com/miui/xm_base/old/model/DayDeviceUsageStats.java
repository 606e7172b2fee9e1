package com.miui.xm_base.old.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's unlocks on one day: how many, the time of the first one, the count per hour of the
 * day, and optionally the count of the day it is compared with.
 */
public class DayDeviceUsageStats {
    public DayInfo dayInfo;
    private int unlockCount;
    private long firstUnlockTime;
    private List<Integer> unlockList = new ArrayList<>();
    private boolean hasCompareCount;
    private int compareCount;

    public DayDeviceUsageStats(DayInfo dayInfo) {
        this.dayInfo = dayInfo;
    }

    public DayInfo dayInfo() {
        return dayInfo;
    }

    public int unlockCount() {
        return unlockCount;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }

    public long firstUnlockTime() {
        return firstUnlockTime;
    }

    public void setFirstUnlockTime(long firstUnlockTime) {
        this.firstUnlockTime = firstUnlockTime;
    }

    /** Unlocks per hour of the day (index 0 is midnight to one). */
    public List<Integer> unlockList() {
        return unlockList;
    }

    public void setUnlockList(List<Integer> unlockList) {
        this.unlockList = unlockList == null ? new ArrayList<>() : unlockList;
    }

    public boolean hasCompareCount() {
        return hasCompareCount;
    }

    public int compareCount() {
        return compareCount;
    }

    public void setCompareCount(int compareCount) {
        this.compareCount = compareCount;
        this.hasCompareCount = true;
    }
}
