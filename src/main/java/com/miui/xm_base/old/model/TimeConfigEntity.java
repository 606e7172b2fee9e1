/*
 * Holds one time-limit setting for an app or category: day type, daily duration, a limit flag and
 * display text.
 */
package com.miui.xm_base.old.model;

import com.miui.xm_base.old.oldBase.BaseEntity;

public class TimeConfigEntity extends BaseEntity {
    public String configTime;
    public String title;
    public String categoryName;
    public String pkgName;
    public int dayType;
    public int durationPerDay;
    public int limitFlag;
    public String categoryId;

    @Override
    public String toString() {
        // The text leaves out durationPerDay, limitFlag and categoryId.
        return "TimeConfigEntity{" +
                "configTime='" + configTime + '\'' +
                ", title='" + title + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", dayType=" + dayType +
                '}';
    }
}
