/*
 * Fills the usage row: the used-time text, a divider shown only in mode 1, a bar chart of week or
 * day data, and the remaining-time text. That text's color marks the ended and unused states.
 * leftTimeView is public so AppUsageDetailAdapter can hand it to the limit switch row.
 */
package com.miui.xm_base.old.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miui.lib_common.UiUtils;
import com.miui.xm_base.R;
import com.miui.xm_base.old.model.AppUsageEntity;
import com.miui.xm_base.old.oldVIew.DateUtils;
import com.miui.xm_base.old.render.NewBarChartView;

public class AppUsageViewHolder extends BaseSubViewHolder<AppUsageEntity> {
    private final TextView usedTimeView;
    public final TextView leftTimeView;
    private final NewBarChartView barChart;
    private final View divider;

    public AppUsageViewHolder(@NonNull View itemView) {
        super(itemView);
        usedTimeView = itemView.findViewById(R.id.tv_used_time);
        leftTimeView = itemView.findViewById(R.id.tv_left_time);
        this.barChart = itemView.findViewById(R.id.id_bar_every_day);
        this.divider = itemView.findViewById(R.id.divider);
    }


    @Override
    public void bind(AppUsageEntity entity, int position, int mode) {
        // 使用量
        String usedText = TextUtils.equals(UiUtils.getText(R.string.usage_new_home_unused), entity.usedTime) ? entity.usedTime : UiUtils.getText(R.string.used) + entity.usedTime;
        usedTimeView.setText(usedText);

        // 控制线显示
        if (mode == 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }


        // Week data uses bar type 18 with the week list; otherwise the chart uses bar type 17 with
        // the day's sub-times.
        if (entity.isWeekData()) {
            this.barChart.setBarType(18);
            this.barChart.setCategoryWeekUsageList(entity.getWeekDataList());
        } else {
            this.barChart.setBarType(17);
            this.barChart.setCategoryDayUsageList(entity.todaySubTime);
        }

        // 设置limitItem中剩余时间
        Context context1 = leftTimeView.getContext();
        DateUtils.refreshCache();
        // The ended and unused states take the highlight color; any other remaining time uses the
        // normal sub-text color.
        if (context1.getString(R.string.usage_state_time_end).equals(entity.leftTime) || context1.getString(R.string.usage_state_unusage).equals(entity.leftTime)) {
            leftTimeView.setTextColor(context1.getColor(R.color.app_usage_left_time_text_color));
        } else {
            leftTimeView.setTextColor(context1.getColor(R.color.sub_text_color));
        }
        leftTimeView.setText(entity.leftTime);

    }
}
