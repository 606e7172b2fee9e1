package com.miui.xm_base.old.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import miuix.appcompat.app.AlertDialog;
import miuix.pickerwidget.widget.TimePicker;

/**
 * Picks a time range (an unusable period of the device limits): a start and an end time, both
 * 24-hour. The pickers open at the given start and end, in minutes of the day (21 * 60 is 21:00).
 * OK reports both as hour and minute.
 */
public class TimeRangeDialog {
    public interface OnTimeRangeSelectedListener {
        void onTimeRangeSelected(TimePicker startView, int startHour, int startMinute,
                                 TimePicker endView, int endHour, int endMinute);
    }

    private final AlertDialog dialog;
    private final TimePicker startPicker;
    private final TimePicker endPicker;

    public TimeRangeDialog(Context context, String title, int startMinutes, int endMinutes,
                           OnTimeRangeSelectedListener listener) {
        startPicker = new TimePicker(context);
        startPicker.setIs24HourView(true);
        startPicker.setHour(startMinutes / 60);
        startPicker.setMinute(startMinutes % 60);
        endPicker = new TimePicker(context);
        endPicker.setIs24HourView(true);
        endPicker.setHour(endMinutes / 60);
        endPicker.setMinute(endMinutes % 60);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(startPicker);
        content.addView(endPicker);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) ->
                        listener.onTimeRangeSelected(startPicker, startPicker.getHour(), startPicker.getMinute(),
                                endPicker, endPicker.getHour(), endPicker.getMinute()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
