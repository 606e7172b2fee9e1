/*
 * Describes an app or category limit switch together with its workday and holiday time settings.
 */
package com.miui.xm_base.old.model;

import com.miui.xm_base.old.oldBase.BaseEntity;

public class LimitSwitchEntity extends BaseEntity {
    public String uid;
    public String appType;
    public String categoryId;
    public String categoryName;

    public String pkgName;
    public String name;
    public String deviceId;
    public long lUsedTime;
    public int dateType;
    public boolean bSwitch;

    private TimeConfigEntity workDay;
    private TimeConfigEntity holidayDay;

    /**
     * Creates an empty TimeConfigEntity on first access, so this getter never returns null even
     * after setHolidayDay(null); getWorkDay behaves the same way.
     */
    public TimeConfigEntity getHolidayDay() {
        if (null == holidayDay) {
            holidayDay = new TimeConfigEntity();
        }
        return holidayDay;
    }

    public TimeConfigEntity getWorkDay() {
        if (null == workDay) {
            workDay = new TimeConfigEntity();
        }
        return workDay;
    }

    public void setHolidayDay(TimeConfigEntity holidayDay) {
        this.holidayDay = holidayDay;
    }

    public void setWorkDay(TimeConfigEntity workDay) {
        this.workDay = workDay;
    }
}
