/*
 * Alert dialog built around a miuix TimePicker, with a custom two-line title and a lunar sliding
 * switch in a panel that starts hidden. The constructor inflates the title and content layouts and
 * seeds the picker from the given hour, minute and 24-hour flag. It wires OK to dispatchTimeSet,
 * which reports the picker's current values through the caller's CheckedChangeListener. Checking
 * the switch disables and dims the picker, and the picker's time and mode survive instance-state
 * save and restore.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.miui.xm_base.R;

import miuix.appcompat.app.AlertDialog;
import miuix.appcompat.app.TimePickerDialog;
import miuix.pickerwidget.widget.TimePicker;
import miuix.slidingwidget.widget.SlidingButton;

public class CustomTimePickerDialog extends AlertDialog {
    private final CheckedChangeListener checkedChangeListener;
    private final TimePicker timePicker;

    private int mode = 0;
    private boolean dirty = false;
    private TextView titleView, subtitleView;
    /**
     * These fields are assigned only in the constructor and are not updated when the user changes
     * the time; afterwards the picker holds the live values.
     */
    int hour, minute;
    boolean is24Hour;

    private View lunarPanel;
    private final SlidingButton lunarSwitch;

    private TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minuteOfHour) {
            String time = String.format("%d:%02d", hourOfDay, minuteOfHour);
            boolean changed = dirty;
        }
    };

    public CustomTimePickerDialog(Context context, int theme, CheckedChangeListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, theme);
        this.checkedChangeListener = listener;
        this.hour = hourOfDay;
        this.minute = minute;
        this.is24Hour = is24HourView;

        this.setIcon(0);
        int titleRes = R.string.usable_time_title;
        // titleView is still null here, so this call does nothing; the visible title is set on
        // titleView after the custom title layout is inflated.
        this.setPickerTitle(context.getString(titleRes));
        this.getContext();
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 below is BUTTON_NEGATIVE. The negative
        // button has no listener, so it only closes the dialog.
        this.setButton(-1, getContext().getString(R.string.dialog_button_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dispatchTimeSet();
            }
        });
        this.setButton(-2, getContext().getString(R.string.dialog_button_cancel), (OnClickListener) null);
        View titleLayout = LayoutInflater.from(context).inflate(R.layout.view_time_picker_title, null);
        this.titleView = (TextView) titleLayout.findViewById(R.id.picker_title);
        this.titleView.setText(titleRes);
        this.subtitleView = (TextView) titleLayout.findViewById(R.id.picker_subtitle);
        this.setCustomTitle(titleLayout);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_custom_time_picker, null);
        this.setView(contentView);
        this.timePicker = (TimePicker) contentView.findViewById(R.id.timePicker);
        this.lunarPanel = contentView.findViewById(R.id.lunarModePanel);
        // 8 is View.GONE, so the panel holding the lunar switch takes no space. setLunarChecked
        // still drives the switch.
        this.lunarPanel.setVisibility(8);
        this.lunarSwitch = (SlidingButton) contentView.findViewById(R.id.datePickerLunar);
        this.timePicker.set24HourView(this.is24Hour);
        this.timePicker.setCurrentHour(this.hour);
        this.timePicker.setCurrentMinute(this.minute);
        this.timePicker.setOnTimeChangedListener(this.timeChangedListener);
        // The caller's listener is notified first, and a null listener skips only that step. A
        // checked switch then disables the picker at alpha 0.5; unchecked restores 1.0.
        lunarSwitch.setOnPerformCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(button, checked);
                }

                timePicker.setEnabled(!checked);
                timePicker.setAlpha(checked ? 0.5F : 1.0F);
            }
        });

    }

    /**
     * Reads the picker's live hour and minute rather than the hour and minute fields, so OK
     * reports what is shown. With no listener nothing is reported.
     */
    private void dispatchTimeSet() {
        if (checkedChangeListener != null) {
            timePicker.clearFocus();
            this.checkedChangeListener.onTimeSet(this.timePicker, this.timePicker.getCurrentHour(), this.timePicker.getCurrentMinute());
        }
    }

    /**
     * onTimeSet is inherited from TimePickerDialog.OnTimeSetListener and fires on OK;
     * onCheckedChanged fires from the lunar switch listener.
     */
    public interface CheckedChangeListener
            extends TimePickerDialog.OnTimeSetListener {
        void onCheckedChanged(CompoundButton compoundButton, boolean paramBoolean);
    }

    /**
     * Sets the picker's enabled and alpha state directly, the same way the switch listener does,
     * so the picker matches a switch set from code. For example, true gives a disabled picker at
     * alpha 0.5.
     */
    public void setLunarChecked(boolean paramBoolean) {
        this.lunarSwitch.setChecked(paramBoolean);
        this.timePicker.setEnabled(!paramBoolean);
        this.timePicker.setAlpha(paramBoolean ? 0.5F : 1.0F);
    }

    public void setPickerTitle(String paramString) {
        if (this.titleView != null) {
            this.titleView.setText(paramString);
        }
    }

    /**
     * The keys match those written by onSaveInstanceState. A missing key reads as 0 or false from
     * the Bundle, which gives hour 0, minute 0 and a 12-hour view.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int hour = savedInstanceState.getInt("miuix:hour");
        int minute = savedInstanceState.getInt("miuix:minute");
        boolean is24h = savedInstanceState.getBoolean("miuix:is24hour");
        timePicker.set24HourView(is24h);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    @Override
    public Bundle onSaveInstanceState() {
        // Adds to the base dialog state rather than replacing it, so the base state is restored
        // along with these three values.
        Bundle state = super.onSaveInstanceState();
        state.putInt("miuix:hour", timePicker.getCurrentHour());
        state.putInt("miuix:minute", timePicker.getCurrentMinute());
        state.putBoolean("miuix:is24hour", timePicker.is24HourView());
        return state;
    }
}
