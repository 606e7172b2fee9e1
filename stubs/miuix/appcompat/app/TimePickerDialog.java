// Stand-in for miuix.appcompat.app.TimePickerDialog (MIUI SDK, not served): the platform's
// TimePickerDialog. Callers of the MIUI build pass a listener b, whose S gets the picker (the
// picker widget of the same SDK, set to the chosen time) and the chosen hour and minute.
package miuix.appcompat.app;

import android.content.Context;

import miuix.pickerwidget.widget.TimePicker;

public class TimePickerDialog extends android.app.TimePickerDialog {
    public interface b {
        void S(TimePicker timePicker, int hourOfDay, int minute);
    }

    public TimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }

    public TimePickerDialog(Context context, b listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, (view, hour, min) -> {
            if (listener != null) {
                TimePicker picker = new TimePicker(context);
                picker.setIs24HourView(is24HourView);
                picker.setHour(hour);
                picker.setMinute(min);
                listener.S(picker, hour, min);
            }
        }, hourOfDay, minute, is24HourView);
    }
}
