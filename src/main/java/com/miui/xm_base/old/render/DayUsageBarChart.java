/*
 * Draws a weekly bar chart of daily unlock counts on top of BarChartBase, which this class feeds
 * through overridden hooks for labels, colours, bar heights and highlight text. setData copies the
 * day list (reversed when reverseOrder is set), then updateLabels scans it once to pick today's
 * bar as the selected one and to fix the y-axis maximum before the layout is invalidated and the
 * chart refreshed. The scaled maximum stored in maxValue is what getBarTop divides by, and
 * selectedIndex is what the colour methods compare against. Bar colours are resolved lazily and
 * cached in base-class fields, where 0 means not yet resolved.
 */
package com.miui.xm_base.old.render;

import android.content.Context;

import com.miui.xm_base.R;
import com.miui.xm_base.old.model.DayDeviceUsageStats;
import com.miui.xm_base.old.model.DayInfo;
import com.miui.xm_base.old.oldVIew.DateUtils;

import usage.UsageDataSetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DayUsageBarChart extends BarChartBase implements UsageDataSetter {

    /**
     * Created on the first setData call and reused after that; every position-based hook indexes
     * into it, so positions follow its order after any reversal.
     */
    private List<DayDeviceUsageStats> dayStatsList;

    public DayUsageBarChart(Context c) {
        super(c);
        enableHighlight = true;
    }

    @Override
    protected String getDayLabel(int position) {
        DayInfo dayInfo = dayStatsList.get(position).getDayInfo();
        // A day whose start falls on the same calendar day as currentDayMillis gets the "today"
        // text, and every other day gets its weekday name from DAY_LABELS keyed by dayInWeek.
        if (DateUtils.isSameDay(dayInfo.dayBeginningTime, currentDayMillis)) {
            return context.getString(R.string.usage_state_today);
        } else {
            return context.getString(DAY_LABELS.get(dayInfo.dayInWeek));
        }
    }

    @Override
    protected int getBarColor(int position) {
        // The selected bar uses the highlight colour, and every other bar uses the normal colour;
        // each is resolved once and then reused.
        if (selectedIndex == position) {
            if (highlightColor == 0) {
                highlightColor = resolveColor(com.miui.xm_base.R.color.sys_blue);
            }
            return highlightColor;
        }
        if (normalColor == 0) {
            normalColor = resolveColor(R.color.usage_new_home_unlock_normal_bar_color);
        }
        return normalColor;
    }

    @Override
    protected float getBarTop(int position) {
        float value = dayStatsList.get(position).getUnlockCount();
        // Maps the count linearly between bottomY and topY: for example, with maxValue 10, a count
        // of 5, bottomY 200 and topY 100, the ratio is 0.5 and the top is 200 - 100 * 0.5 = 150,
        // while a count of 0 gives bottomY.
        float ratio = value * 1.0f / maxValue;
        return bottomY - (bottomY - topY) * ratio;
    }

    @Override
    public void setData(List<DayDeviceUsageStats> data) {
        if (dayStatsList == null) {
            dayStatsList = new ArrayList<>();
        }
        // Clearing and refilling the list keeps the same list object while replacing its contents
        // with the caller's entries; a null argument leaves it empty.
        dayStatsList.clear();
        if (data != null) {
            dayStatsList.addAll(data);
        }
        if (reverseOrder) {
            Collections.reverse(dayStatsList);
        }
        // Bar count, labels and layout are updated only when there is at least one day; with an
        // empty list none of them are changed here.
        if (!dayStatsList.isEmpty()) {
            barCount = dayStatsList.size();
            maxX = defaultMaxX;
            // Must run before the refresh because it sets maxValue and selectedIndex, which
            // getBarTop and the colour hooks read while drawing.
            updateLabels();
            invalidateLayout();
            refreshChart();
        }
    }

    @Override
    protected int getHighlightColor(int position) {
        // Shares the cached highlightColor with getBarColor, so both hooks agree on the colour of
        // the selected bar.
        if (selectedIndex == position) {
            if (highlightColor == 0) {
                highlightColor = resolveColor(com.miui.xm_base.R.color.sys_blue);
            }
            return highlightColor;
        }
        return super.getHighlightColor(position);
    }

    @Override
    protected void setUnlockCountText(int index) {
        int unlockCount = dayStatsList.get(index).getUnlockCount();
        // The count is passed both as the plural quantity and as the format argument, so the text
        // matches the number shown.
        unlockCountText = context.getResources().getQuantityString(com.miui.xm_base.R.plurals.usage_state_unlock_count, unlockCount, unlockCount);
    }

    @Override
    protected void setDateText(int index) {
        DayInfo dayInfo = dayStatsList.get(index).getDayInfo();
        // Formats the start of the chosen day with the base class's dateFormat and puts the result
        // into the unlock-date string.
        dateText = context.getString(R.string.usage_state_unlock_mourth_day, dateFormat.format(dayInfo.dayBeginningTime));
    }

    @Override
    protected float getBarWidth() {
        return barWidth;
    }

    @Override
    protected float getBarSpacing() {
        return barSpacing;
    }

    /**
     * Finds the largest unlock count and today's bar, then builds the axis labels
     * (max, half, zero) and measures their widest text.
     */
    private void updateLabels() {
        // Today is taken from DateUtils here, so when no day in the list matches it, selectedIndex
        // keeps whatever value it had before.
        long currentDay = DateUtils.getToday();
        int maxY = 0;
        for (int i = 0; i < dayStatsList.size(); i++) {
            DayDeviceUsageStats stats = dayStatsList.get(i);
            if (maxY < stats.getUnlockCount()) {
                maxY = stats.getUnlockCount();
            }
            if (DateUtils.isSameDay(stats.getDayInfo().dayBeginningTime, currentDay)) {
                selectedIndex = i;
            }
        }
        // An all-zero week would give a zero maximum; raising it to 2 keeps getBarTop's division
        // defined and gives a middle label of 1.
        if (maxY == 0) {
            maxY = 2;
        }
        // Rounding up makes maxY / 2 exact: a maximum of 7 becomes 8, so the labels read 8, 4 and
        // 0.
        if (maxY % 2 != 0) {
            // must be even
            maxY++;
        }
        maxValue = maxY;
        labels[0] = context.getResources().getQuantityString(com.miui.xm_base.R.plurals.usage_state_unlock_count, maxY, maxY);
        labels[1] = context.getResources().getQuantityString(com.miui.xm_base.R.plurals.usage_state_unlock_count, maxY / 2, maxY / 2);
        labels[2] = context.getResources().getQuantityString(com.miui.xm_base.R.plurals.usage_state_unlock_count, 0, 0);
        // The text size is set before measuring so the widths match how the labels are drawn;
        // maxLabelWidth only ever grows here and is not reset between calls.
        labelPaint.setTextSize(labelTextSize);
        for (String text : labels) {
            float width = labelPaint.measureText(text);
            if (maxLabelWidth < width) {
                maxLabelWidth = width;
            }
        }
    }
}
