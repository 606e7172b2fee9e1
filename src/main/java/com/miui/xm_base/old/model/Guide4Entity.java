/*
 * Holds the settings shown in a guide step: workday and holiday usable times as numbers and as
 * text, whether each day type is limited, and lists of device entries per day type and of category
 * and app entries.
 */
package com.miui.xm_base.old.model;

import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class Guide4Entity extends BaseEntity {
    public int nWorkdayUsableTime;
    public int nHolidayUsableTime;
    public String workdayUsableTime;
    public String holidayUsableTime;
    public boolean bLimitWorkDay;
    public boolean bLimitHoliday;
    public List<Object> listDeviceWorkday = new ArrayList<>();
    public List<Object> listDeviceHoliday = new ArrayList<>();
    public List<Object> listCategoryApp = new ArrayList<>();

    @Override
    public String toString() {
        // The text leaves out the numeric times and both limit flags.
        return "Guide4Entity{" +
                "workdayUsableTime='" + workdayUsableTime + '\'' +
                ", holidayUsableTime='" + holidayUsableTime + '\'' +
                ", listDeviceWorkday=" + listDeviceWorkday +
                ", listDeviceHoliday=" + listDeviceHoliday +
                ", listCategoryApp=" + listCategoryApp +
                ", type=" + item_type +
                '}';
    }
}
