/*
 * Holds an activity response and its weekly task list as public fields. Its getters either format
 * text for display or read values from the nested weekly section. Text getters turn the "[#]"
 * marker into line breaks, while the time and list getters fall back to 0 or null when the weekly
 * section is absent. All task items report the same fixed view type to the list adapter.
 */
package com.xiaomi.children.mine.bean;

import android.text.TextUtils;

import com.xiaomi.businesslib.view.refresh.adapter.multi.MultiItem;
import com.xiaomi.commonlib.http.DataProtocol;

import java.util.List;

import app.media.IdGenerator;

public class ActiveBean implements DataProtocol {

    public int vipDays;
    public double saveFee; //节省多少
    public String commonSummary;
    public String unLoginSummary;
    public WeekBaseInfoVoBean weekBaseInfoVo;
    public String activityId;
    public long endTime;
    public long startTime;
    public String activityRule;
    public String activityName;

    public String getActivityRule() {
        // Null or empty text is returned unchanged; otherwise each "[#]" becomes a blank line, so
        // "a[#]b" becomes "a\n\nb".
        return TextUtils.isEmpty(activityRule) ? activityRule : activityRule.replace("[#]", "\n\n");
    }

    public String getCommonSummary() {
        // Same rule with a single break: "a[#]b" becomes "a\nb".
        return TextUtils.isEmpty(commonSummary) ? commonSummary : commonSummary.replace("[#]", "\n");
    }


    public String getUnLoginSummary() {
        return TextUtils.isEmpty(unLoginSummary) ? unLoginSummary : unLoginSummary.replace("[#]", "\n");
    }

    /**
     * Reads weekBaseInfoVo.endTime rather than the top-level endTime field and returns 0 when the
     * weekly section is missing; getStartTime follows the same rule.
     */
    public long getEndTime() {
        return weekBaseInfoVo != null ? weekBaseInfoVo.endTime : 0;
    }

    public long getStartTime() {
        return weekBaseInfoVo != null ? weekBaseInfoVo.startTime : 0;
    }

    /**
     * Returns null both when the weekly section is missing and when it has no task list, so
     * callers need a null check.
     */
    public List<TaskDetailVosBean> getList() {
        return weekBaseInfoVo != null ? weekBaseInfoVo.taskDetailVos : null;
    }

    public static class WeekBaseInfoVoBean implements DataProtocol {
        public String weekActivityId;
        public String weekActivityTitle;
        public int weekDrawDays;
        public String activityId;
        public long startTime;
        public long endTime;
        public List<TaskDetailVosBean> taskDetailVos;
    }


    public static class TaskDetailVosBean implements DataProtocol, MultiItem {
        public String weekActivityId;
        public String taskId;
        public int taskType;
        public String taskTitle;
        public String taskContent;
        public String taskImgUrl;

        public int taskStatus;
        public ActiveAwardBean awardBean;
        public String intent;
        public String taskButtonTitle;
        public int position;


        /**
         * Assigned once when the class loads, so all task items share one view type.
         */
        public static final int VIEW_TYPE = IdGenerator.nextId();

        @Override
        public boolean checkData() {
            // Accepts every item; no field is validated.
            return true;
        }

        @Override
        public int getItemType() {
            return VIEW_TYPE;
        }
    }
}
