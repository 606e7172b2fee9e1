/*
 * Turns a detail response for one app or one app category into the rows of a detail page, and
 * works out the remaining-time text shown on the usage row. Both builders follow the same path:
 * create the name and usage rows, copy identity fields onto the limit row, then copy the switch
 * and the weekday and weekend limits and derive the label. That last step runs only when the
 * response carries a restriction. The label depends on the current clock and on whether today is a
 * work day, so the same input can give different text at different times. Each call builds fresh
 * entities and shares no state with other calls.
 */
package com.miui.xm_base.old.model;

import com.miui.lib_common.CommonApplication;
import com.miui.xm_base.R;
import com.miui.xm_base.old.oldBase.BaseEntity;
import com.miui.xm_base.old.oldData.AppLabelUtils;
import com.miui.xm_base.old.oldVIew.DateUtils;
import com.miui.xm_base.result.data.AppDetailInfo;
import com.miui.xm_base.result.data.TypeDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class UsageEntityFactory {
    /**
     * Returns an empty list when appDetailInfo is null. Otherwise it always returns three entities
     * in row order: name (type 1), usage (type 2), then limit switch (type 5). The limit entity is
     * added even without a restriction, carrying only uid, deviceId and dateType. The usage entity
     * carries the page's package, which the limit entity copies.
     */
    public List<BaseEntity> buildAppEntities(AppDetailInfo appDetailInfo, String pkgName, String uid, String deviceId, int date, int dateType) {
        List<BaseEntity> list = new ArrayList<>();
        if (appDetailInfo == null) {
            return list;
        }

        DetailNameEntity detailNameEntity = new DetailNameEntity();
        detailNameEntity.item_type = 1;
        appDetailInfo.getExtra();
        list.add(detailNameEntity);

        AppUsageEntity appUsageEntity = new AppUsageEntity();
        appUsageEntity.item_type = 2;
        appUsageEntity.setDataType(dateType);
        appUsageEntity.setDate(date);
        appUsageEntity.pkgName = pkgName;

        LimitSwitchEntity bottomView = new LimitSwitchEntity();
        bottomView.item_type = 5;
        AppDetailInfo.RestrictionDTO restriction = appDetailInfo.getRestriction();
        bottomView.uid = uid;
        bottomView.deviceId = deviceId;
        bottomView.dateType = dateType;
        if (restriction != null) {
            // Name and category are copied from the name row as it stands at this point.
            bottomView.name = detailNameEntity.name;
            bottomView.categoryName = detailNameEntity.categoryName;
            bottomView.pkgName = appUsageEntity.pkgName;

            // bSwitch decides whether the remaining-time label below is computed; with the switch
            // off, leftTime keeps whatever the usage row already holds.
            bottomView.bSwitch = restriction.getEnabled();

            // Once a restriction exists, both limits must be present: a null weekend or weekday
            // limit throws a NullPointerException here.
            bottomView.getHolidayDay().durationPerDay = appDetailInfo.getRestriction().getWeekendLimit().getDurationPerDay();
            bottomView.getWorkDay().durationPerDay = appDetailInfo.getRestriction().getWeekdayLimit().getDurationPerDay();

            long lUsedTime;
            // A period type of 0 counts as no usage today; any other type reads today's entry from
            // the usage row's week detail, with the day index lowered by one, e.g. a
            // dayOfWeekIndex of 3 reads weekDetail.get(2).
            if (dateType == 0) {
                lUsedTime = 0;
            } else {
                int todayIndex = DateUtils.dayOfWeekIndex(DateUtils.currentTime()) - 1;
                lUsedTime = appUsageEntity.weekDetail.get(todayIndex);
            }


            bottomView.lUsedTime = lUsedTime;
            if (bottomView.bSwitch) {
                long limitTime;
                // The per-day limit is scaled by 1000 before it is compared with the used time,
                // e.g. a durationPerDay of 3600 becomes 3,600,000, and the work-day or holiday
                // limit is chosen by today's date, not by the date being viewed.
                if (DateUtils.isWorkDay()) {
                    limitTime = bottomView.getWorkDay().durationPerDay * 1000;
                } else {
                    limitTime = bottomView.getHolidayDay().durationPerDay * 1000;
                }

                // Zero or negative usage always shows the not-used text, whatever the limit,
                // including a limit of 0.
                if (lUsedTime <= 0) {
                    appUsageEntity.leftTime = CommonApplication.getAppContext().getString(R.string.usage_state_unusage);
                } else {
                    // 已用时长向下取整到整分钟
                    long usedTime = lUsedTime / DateUtils.minuteMillis * DateUtils.minuteMillis;
                    // Worked case: if minuteMillis is 60,000, a used time of 125,000 floors to
                    // 120,000, so a limit of 180,000 leaves 60,000 to format. Usage under one
                    // minute floors to 0 and shows the full limit left, unless the limit is 0,
                    // which gives the time-up text.
                    if (usedTime >= limitTime) {
                        appUsageEntity.leftTime = CommonApplication.getAppContext().getString(R.string.usage_state_time_end);
                    } else {
                        // The remaining amount is formatted by AppLabelUtils and substituted into
                        // the limit string resource.
                        appUsageEntity.leftTime = String.format(
                                CommonApplication.getAppContext().getString(R.string.usage_app_desktop_widget_limit),
                                AppLabelUtils.formatUsageTime(CommonApplication.getAppContext(), limitTime - usedTime));
                    }
                }
            }
        }
        list.add(appUsageEntity);
        list.add(bottomView);
        return list;
    }


    /**
     * Same layout and rules as buildAppEntities. Here code is stored as uid, and the category id
     * is passed as appType instead of a package name: the usage entity carries the page's category.
     */
    public List<BaseEntity> buildTypeEntities(TypeDetailInfo typeDetailInfo, String appType, String code, String deviceId, int date, int dateType) {
        List<BaseEntity> list = new ArrayList<>();
        if (typeDetailInfo == null) {
            return list;
        }

        DetailNameEntity detailNameEntity = new DetailNameEntity();
        detailNameEntity.item_type = 1;
        typeDetailInfo.getUsage();
        list.add(detailNameEntity);

        AppUsageEntity appUsageEntity = new AppUsageEntity();
        appUsageEntity.item_type = 2;
        appUsageEntity.setDataType(dateType);
        appUsageEntity.setDate(date);
        appUsageEntity.categoryId = appType;

        LimitSwitchEntity bottomView = new LimitSwitchEntity();
        bottomView.item_type = 5;
        // The code argument fills the uid slot; this limit row never receives a package name, only
        // the appType copied below.
        bottomView.uid = code;
        bottomView.deviceId = deviceId;
        bottomView.dateType = dateType;
        // Unlike buildAppEntities, getRestriction is called again for each field rather than held
        // in a local, so each read goes back to typeDetailInfo.
        if (typeDetailInfo.getRestriction() != null) {
            bottomView.name = detailNameEntity.name;
            bottomView.categoryName = detailNameEntity.categoryName;
            bottomView.appType = appUsageEntity.categoryId;
            bottomView.bSwitch = typeDetailInfo.getRestriction().getEnabled();

            bottomView.getHolidayDay().durationPerDay = typeDetailInfo.getRestriction().getWeekendLimit().getDurationPerDay();
            bottomView.getWorkDay().durationPerDay = typeDetailInfo.getRestriction().getWeekdayLimit().getDurationPerDay();

            long lUsedTime;
            // From here the today lookup and label rules match buildAppEntities line for line; a
            // change to one builder must be repeated in the other to keep app and category pages
            // consistent.
            if (dateType == 0) {
                lUsedTime = 0;
            } else {
                int todayIndex = DateUtils.dayOfWeekIndex(DateUtils.currentTime()) - 1;
                lUsedTime = appUsageEntity.weekDetail.get(todayIndex);
            }

            bottomView.lUsedTime = lUsedTime;
            if (bottomView.bSwitch) {
                long limitTime;
                if (DateUtils.isWorkDay()) {
                    limitTime = bottomView.getWorkDay().durationPerDay * 1000;
                } else {
                    limitTime = bottomView.getHolidayDay().durationPerDay * 1000;
                }

                if (lUsedTime <= 0) {
                    appUsageEntity.leftTime = CommonApplication.getAppContext().getString(R.string.usage_state_unusage);
                } else {
                    // 已用时长向下取整到整分钟
                    long usedTime = lUsedTime / DateUtils.minuteMillis * DateUtils.minuteMillis;
                    if (usedTime >= limitTime) {
                        appUsageEntity.leftTime = CommonApplication.getAppContext().getString(R.string.usage_state_time_end);
                    } else {
                        appUsageEntity.leftTime = String.format(
                                CommonApplication.getAppContext().getString(R.string.usage_app_desktop_widget_limit),
                                AppLabelUtils.formatUsageTime(CommonApplication.getAppContext(), limitTime - usedTime));
                    }
                }
            }
        }
        list.add(appUsageEntity);
        list.add(bottomView);
        return list;
    }
}
