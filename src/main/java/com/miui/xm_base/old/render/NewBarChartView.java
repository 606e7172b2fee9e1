package com.miui.xm_base.old.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miui.xm_base.old.model.AppValueData;
import com.miui.xm_base.old.model.DayAppUsageStats;
import com.miui.xm_base.old.model.DayDeviceUsageStats;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/**
 * Bar chart of the screen-time board: one bar per day of a week (usage or unlocks), or one per
 * hour of a day. A tap on a bar selects it and reports its index. The bar type says which of the
 * board's charts this is (7 week days, 8 hours of a day, 9 day unlocks, 16 week unlocks).
 */
public class NewBarChartView extends View {
    private final List<Long> values = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barType;
    private int selectedIndex = -1;
    private ItemClickListener itemClickListener;

    public NewBarChartView(Context context) {
        this(context, null);
    }

    public NewBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.rgb(0x9c, 0xc4, 0xf0));
        selectedPaint.setColor(Color.rgb(0x2f, 0x7f, 0xe0));
        setMinimumHeight((int) (80 * getResources().getDisplayMetrics().density));
    }

    public void setBarType(int type) {
        barType = type;
    }

    public int getBarType() {
        return barType;
    }

    /** One bar per day: the day's total usage. With {@code select}, the last day is selected. */
    public void setData(List<DayAppUsageStats> days, boolean select) {
        values.clear();
        if (days != null) {
            for (DayAppUsageStats day : days) {
                values.add(day == null ? 0L : day.getTotalUsageTime());
            }
        }
        selectedIndex = select ? values.size() - 1 : selectedIndex;
        invalidate();
    }

    /** One bar per hour of the day. */
    public void setDayData(DayAppUsageStats day, boolean select) {
        values.clear();
        if (day != null) {
            values.addAll(day.getSubTime());
        }
        selectedIndex = select ? values.size() - 1 : selectedIndex;
        invalidate();
    }

    public void setDayUnlockList(List<Integer> unlocksPerHour) {
        values.clear();
        if (unlocksPerHour != null) {
            for (Integer count : unlocksPerHour) {
                values.add(count == null ? 0L : count.longValue());
            }
        }
        invalidate();
    }

    public void setWeekUnlockList(List<DayDeviceUsageStats> days) {
        values.clear();
        if (days != null) {
            for (DayDeviceUsageStats day : days) {
                values.add(day == null ? 0L : (long) day.unlockCount());
            }
        }
        invalidate();
    }

    /** One bar per day of the week: the app's or category's use that day. */
    public void setCategoryWeekUsageList(List<AppValueData> days) {
        values.clear();
        if (days != null) {
            for (AppValueData day : days) {
                Long value = day == null ? null : day.getValue();
                values.add(value == null ? 0L : value);
            }
        }
        invalidate();
    }

    /** One bar per hour of the day. */
    public void setCategoryDayUsageList(List<Long> hours) {
        values.clear();
        if (hours != null) {
            for (Long value : hours) {
                values.add(value == null ? 0L : value);
            }
        }
        invalidate();
    }

    public List<Long> getValues() {
        return values;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    public void reset() {
        selectedIndex = -1;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !values.isEmpty() && getWidth() > 0) {
            int index = (int) (event.getX() * values.size() / getWidth());
            index = Math.max(0, Math.min(values.size() - 1, index));
            selectedIndex = index;
            invalidate();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(index);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values.isEmpty()) {
            return;
        }
        long max = 1;
        for (Long value : values) {
            max = Math.max(max, value == null ? 0 : value);
        }
        float slot = (float) getWidth() / values.size();
        float barWidth = slot * 0.6f;
        for (int i = 0; i < values.size(); i++) {
            long value = values.get(i) == null ? 0 : values.get(i);
            float top = getHeight() - (float) getHeight() * value / max;
            float left = i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, top, left + barWidth, getHeight(), i == selectedIndex ? selectedPaint : barPaint);
        }
    }
}
