package com.miui.xm_base.old.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import miuix.appcompat.app.AlertDialog;
import miuix.pickerwidget.widget.TimePicker;

/**
 * Picks a time range (an unusable period of the device limits): a start and an end time, both
 * 24-hour. The start picker opens at the given time, the end one an hour later. OK reports both.
 */
public class TimeRangeDialog {
    public interface OnTimeRangeSelectedListener {
        void onTimeRangeSelected(TimePicker startView, int startHour, int startMinute,
                                 TimePicker endView, int endHour, int endMinute);
    }

    private final AlertDialog dialog;
    private final TimePicker startPicker;
    private final TimePicker endPicker;

    public TimeRangeDialog(Context context, String title, int hourOfDay, int minute,
                           OnTimeRangeSelectedListener listener) {
        startPicker = new TimePicker(context);
        startPicker.setIs24HourView(true);
        startPicker.setHour(hourOfDay);
        startPicker.setMinute(minute);
        endPicker = new TimePicker(context);
        endPicker.setIs24HourView(true);
        endPicker.setHour((hourOfDay + 1) % 24);
        endPicker.setMinute(minute);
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
