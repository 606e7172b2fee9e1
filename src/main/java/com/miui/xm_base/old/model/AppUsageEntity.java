/*
 * Usage record for one package that keeps a seven-slot weekDetail and a 24-slot todaySubTime, both
 * zero-filled, and turns weekDetail into per-day AppValueData on demand. getWeekDataList builds
 * that list once from the week located by the date field and caches it in weekDataList. Setting
 * dataType to 1 marks the record as weekly data.
 */
package com.miui.xm_base.old.model;

import com.miui.xm_base.old.oldBase.BaseEntity;
import com.miui.xm_base.old.oldVIew.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUsageEntity
        extends BaseEntity {
    public String categoryId;
    public int dataType;
    public int date;
    public String leftTime;
    public String pkgName;
    public List<AppValueData> weekDataList;
    public String usedTime;
    /**
     * Seven zero entries, so each day slot can be set by index before real values arrive;
     * getWeekDataList emits one entry per element, in the same order.
     */
    public List<Long> weekDetail = new ArrayList<Long>() {{
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
    }};
    /**
     * Twenty-four zero entries, filled the same way as weekDetail; getWeekDataList does not read
     * this list.
     */
    public List<Long> todaySubTime = new ArrayList<Long>() {{
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
        add(0L);
    }};

    public List<AppValueData> getWeekDataList() {
        // Built only on the first call; later changes to weekDetail or date are not reflected
        // unless weekDataList is set back to null.
        if (this.weekDataList == null) {
            this.weekDataList = new ArrayList<>();
            // With weekDetail null, the cached result stays an empty list.
            if (this.weekDetail != null) {
                DateUtils.setFirstDayOfWeek(DateUtils.getFirstDayOfWeek());
                // The week is looked up with date negated, so a date of 1 passes -1 to
                // getWeekInfo.
                WeekInfo info = WeekUtils.getWeekInfo(-this.date);
                for (int i = 0; i < this.weekDetail.size(); i++) {
                    AppValueData data = new AppValueData();
                    // Day i starts i calendar days after the week start (not i * DAY_MILLIS, which
                    // lands on the day before once the clocks have gone back).
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(info.startDate);
                    day.add(Calendar.DAY_OF_YEAR, i);
                    data.setDayInfo(new DayInfo(day.getTimeInMillis()));
                    data.setValue(this.weekDetail.get(i).longValue());
                    this.weekDataList.add(data);
                }
            }
        }
        return weekDataList;
    }

    public boolean isWeekData() {
        // Only dataType 1 counts as weekly; setWeekDataType sets exactly that value.
        return dataType == 1;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setWeekDataType() {
        this.dataType = 1;
    }
}
