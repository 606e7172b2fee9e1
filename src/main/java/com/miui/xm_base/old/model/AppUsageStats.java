package com.miui.xm_base.old.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One app's use on one day: total foreground time (ms), how often it came to the foreground, and
 * the foreground time per time slot of the day.
 */
public class AppUsageStats extends AppUsageInfo {
    private long totalForegroundTime;
    private int foregroundCount;
    private List<Long> subTimeTotal = new ArrayList<>();

    public AppUsageStats(String pkgName) {
        super(pkgName);
    }

    public long getTotalForegroundTime() {
        return totalForegroundTime;
    }

    public void setTotalForegroundTime(long totalForegroundTime) {
        this.totalForegroundTime = totalForegroundTime;
    }

    public int getForegroundCount() {
        return foregroundCount;
    }

    public void setForegroundCount(int foregroundCount) {
        this.foregroundCount = foregroundCount;
    }

    public List<Long> getSubTimeTotal() {
        return subTimeTotal;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
