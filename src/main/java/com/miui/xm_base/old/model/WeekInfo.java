/*
 * Serializable record of one week: its number within the year and its start and end timestamps,
 * with a toString that prints all three fields.
 */
package com.miui.xm_base.old.model;

import java.io.Serializable;

public class WeekInfo implements Serializable {

    public int weekOfYear;
    public long startDate;
    public long endDate;

    @Override
    public String toString() {
        return "WeekInfo{" +
                "weekOfYear=" + weekOfYear +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                '}';
    }
}
