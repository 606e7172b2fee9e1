/*
 * Accumulates one app category's usage over a week: per-day entries sit in a seven-slot list
 * filled through setDayCategory, and running totals are kept both as raw time and as whole
 * minutes. Both add methods grow the totals. compareTo orders categories by descending total time,
 * so sorting a list puts the heaviest category first.
 */
package com.miui.xm_base.old.model;

import app.util.TimeConstants;
import com.miui.xm_base.old.oldVIew.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class WeekCategory implements Serializable, Comparable<WeekCategory> {


    private String categoryName;
    private String categoryId;

    /**
     * 一周七天各自的分类数据，初始为七个 null 占位
     */
    private ArrayList<DayCategory> dayCategories = new ArrayList<DayCategory>() {
        {
            add(null);
            add(null);
            add(null);
            add(null);
            add(null);
            add(null);
            add(null);
        }
    };

    /**
     * Boxed so compareTo can call Long.compareTo; it starts at 0, so adding to it never unboxes
     * null.
     */
    private Long totalTime = 0L;
    private int totalMinute;

    /**
     * Minutes are truncated on each call, so totalMinute can fall behind totalTime: if
     * minuteMillis is 60,000, two calls of 90,000 add 180,000 to totalTime but only 1 + 1 = 2 to
     * totalMinute.
     */
    public void appendDayUsageTime(long time) {
        totalTime += time;
        totalMinute += time / DateUtils.minuteMillis;
    }

    /**
     * Adds to both totals just as appendDayUsageTime does, but divides by
     * TimeConstants.minuteMillis.
     */
    public void setDayUsageTime(long time) {
        totalTime += time;
        totalMinute += time / TimeConstants.minuteMillis;
    }

    @Override
    public int compareTo(WeekCategory another) {
        // The arguments are reversed, which gives descending order; two equal totals compare as 0.
        return another.totalTime.compareTo(this.totalTime);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<DayCategory> getDayCategories() {
        return dayCategories;
    }

    public int getTotalMinute() {
        return totalMinute;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * weekIndex must lie in 0..6 because the list always holds exactly seven slots; set throws
     * IndexOutOfBoundsException otherwise.
     */
    public void setDayCategory(DayCategory dayCategory, int weekIndex) {
        dayCategories.set(weekIndex, dayCategory);
    }

}
