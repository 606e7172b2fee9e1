package com.xiaomi.origin.talvorix.parentcenter.view.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;

import miuix.pickerwidget.widget.TimePicker;

/**
 * Picks a time range with two time pickers, start on the left and end on the right; the end may
 * lie before the start (a range past midnight). The listener gets both pickers and their times
 * when the range is confirmed.
 */
public class TimeRangeDialog extends AlertDialog {

    public interface OnTimeRangeSetListener {
        void onRangeSet(TimePicker leftTimePicker, int startHour, int startMinute,
                        TimePicker rightTimePicker, int endHour, int endMinute);
    }

    private final TimePicker startPicker;
    private final TimePicker endPicker;

    /**
     * @param startMinutes the start shown first, in minutes of the day (21 * 60 is 21:00)
     * @param endMinutes   the end shown first, in minutes of the day
     */
    public TimeRangeDialog(Context context, String title, int startMinutes, int endMinutes,
                           OnTimeRangeSetListener listener) {
        super(context);
        setTitle(title);
        startPicker = createPicker(context, startMinutes);
        endPicker = createPicker(context, endMinutes);
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        pickers.addView(startPicker, half);
        pickers.addView(endPicker, new LinearLayout.LayoutParams(half));
        setView(pickers);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (listener != null) {
                listener.onRangeSet(startPicker, startPicker.getHour(), startPicker.getMinute(),
                        endPicker, endPicker.getHour(), endPicker.getMinute());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    private static TimePicker createPicker(Context context, int minutesOfDay) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        picker.setHour(minutesOfDay / 60);
        picker.setMinute(minutesOfDay % 60);
        return picker;
    }
}
