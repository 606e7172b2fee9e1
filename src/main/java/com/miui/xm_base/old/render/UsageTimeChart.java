/*
 * Draws a bar chart of per-slot durations on top of BarChartBase. setData copies the values,
 * optionally reverses them, takes their maximum, builds the three y-axis labels, then lays out and
 * redraws. The base class then calls the overridden hooks per bar for the x label, color, height,
 * value text and tooltip, all reading the shared timestamps list, maxValue and count.
 */
package com.miui.xm_base.old.render;

import android.content.Context;

import com.miui.lib_common.UiUtils;
import com.miui.xm_base.R;
import com.miui.xm_base.old.oldData.AppLabelUtils;
import com.miui.xm_base.old.oldVIew.DateUtils;

import chart.ChartDataListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsageTimeChart extends BarChartBase implements ChartDataListener {

    /**
     * Switched to the 24-hour pattern HH:mm in the constructor.
     */
    private SimpleDateFormat timeFormat = (SimpleDateFormat) DateFormat.getTimeInstance();

    private List<Long> timestamps;

    public UsageTimeChart(Context context) {
        super(context);
        timeFormat.applyPattern("HH:mm");
        drawLabels = true;
    }

    private void updateMaxValue() {
        long t = 0;
        for (Long timestamp : timestamps) {
            if (t < timestamp) {
                t = timestamp;
            }
        }
        maxValue = t;
    }

    private void updateLabels() {
        // Top, middle and zero y-axis labels; maxLabelWidth below only ever grows, even across
        // setData calls.
        labels[0] = AppLabelUtils.formatTime(context, maxValue);
        labels[1] = AppLabelUtils.formatTime(context, maxValue / 2);
        labels[2] = "0";

        paint.setTextSize(textSize);
        for (String label : labels) {
            float width = paint.measureText(label);
            if (maxLabelWidth < width) {
                maxLabelWidth = width;
            }
        }
    }

    @Override
    protected String formatLabel(int i) {
        if (reversed) {
            // Maps the drawn position back to the chronological slot, e.g. count 24, i 0 becomes
            // 23.
            i = count - 1 - i;
        }

        // only every sixth slot and the last one get a label
        if (i % 6 != 0 && i != count - 1) {
            return "";
        }

        // Slot i is labelled with the time i slots after startTime.
        return timeFormat.format(startTime + i * DateUtils.SLOT_MILLIS);
    }

    @Override
    protected int getBarColor(int i) {
        // 0 marks the color as unresolved; the first call resolves and caches sys_blue.
        if (color == 0) {
            color = resolveColor(R.color.sys_blue);
        }

        return color;
    }

    @Override
    protected float getContentLeft() {
        return left + 28;
    }

    @Override
    protected float getContentRight() {
        return right - 28;
    }

    @Override
    public void setData(List<Long> timestamps) {
        // Null or empty input is ignored and the previous data stays drawn.
        if (timestamps == null || timestamps.size() <= 0) {
            return;
        }

        if (this.timestamps == null) {
            this.timestamps = new ArrayList<>();
        }

        this.timestamps.clear();

        strokeWidth = UiUtils.dpToPx(2.9f);
        this.timestamps.addAll(timestamps);

        if (reversed) {
            Collections.reverse(this.timestamps);
        }

        // updateLabels reads maxValue, so the maximum must be computed first.
        updateMaxValue();

        count = this.timestamps.size();
        bound = defaultBound;

        updateLabels();
        calculateLayout();
        invalidateView();
    }

    @Override
    protected void updateValue(int i) {
        long value = timestamps.get(i);
        // When more than 50000 ms lie past a whole UNIT_MILLIS, one unit is added before
        // formatting, bumping the shown value up.
        if (value % DateUtils.UNIT_MILLIS > 50000L) {
            value += DateUtils.UNIT_MILLIS;
        }
        valueLabel = AppLabelUtils.formatTime(context, value);
    }

    @Override
    protected void updateTooltip(int i) {
        // Passes the slot's start and end index, e.g. i 0 gives 0 and 1, or 23 and 24 when
        // reversed with count 24.
        tooltip = context.getString(R.string.usage_state_app_usage_tip_title,
                reversed ? count - i - 1 : i, reversed ? count - i : i + 1);
    }

    @Override
    protected float getBarY(int i) {
        // Height is the value's share of the maximum, so half of maxValue puts the bar top midway
        // between bottom and top.
        float factor = timestamps.get(i) * 1.0f / maxValue;
        return bottom - factor * (bottom - top);
    }
}
