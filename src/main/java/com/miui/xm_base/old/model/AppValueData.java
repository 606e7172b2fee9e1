/*
 * Pairs a long value with a DayInfo, plus an optional icon and package name; sorting a list of
 * them puts the largest value first.
 */
package com.miui.xm_base.old.model;

import java.io.Serializable;

public class AppValueData
        implements Serializable, Comparable<AppValueData> {
    private DayInfo dayInfo;
    private String icon;
    private String packageName;
    /**
     * Boxed but never null through the shown setters, since both take a primitive; getValue
     * unboxes it.
     */
    private Long value = Long.valueOf(0L);

    public AppValueData() {
    }

    /**
     * Compares the other value against this one, reversing natural order: values 5 and 9 sort as
     * 9, then 5.
     */
    public int compareTo(AppValueData appValueData) {
        return appValueData.value.compareTo(this.value);
    }

    public AppValueData(long value, DayInfo dayInfo) {
        this.value = Long.valueOf(value);
        this.dayInfo = dayInfo;
    }

    public DayInfo getDayInfo() {
        return dayInfo;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getValue() {
        return value;
    }

    public void setDayInfo(DayInfo dayInfo) {
        this.dayInfo = dayInfo;
    }

    public void setIcon(String icons) {
        this.icon = icons;
    }

    public void setPackageName(String packageNames) {
        this.packageName = packageNames;
    }

    public void setValue(long value) {
        this.value = Long.valueOf(value);
    }
}
