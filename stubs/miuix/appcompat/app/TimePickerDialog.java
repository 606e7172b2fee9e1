// Stand-in for miuix.appcompat.app.TimePickerDialog (MIUI SDK, not served): a dialog with one
// miuix TimePicker; OK reports the picked time to the listener. The listener interface is known to
// callers as OnTimeSetListener (onTimeSet) and under its short name b (S).
package miuix.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

import miuix.pickerwidget.widget.TimePicker;

public class TimePickerDialog extends AlertDialog {
    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    public interface b extends OnTimeSetListener {
        void S(TimePicker view, int hourOfDay, int minute);

        @Override
        default void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            S(view, hourOfDay, minute);
        }
    }

    private final TimePicker picker;

    public TimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        this(context, hourOfDay, minute, is24HourView);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (DialogInterface dialog, int which) ->
                listener.onTimeSet(picker, picker.getHour(), picker.getMinute()));
    }


    private TimePickerDialog(Context context, int hourOfDay, int minute, boolean is24HourView) {
        super(context);
        picker = new TimePicker(context);
        picker.setIs24HourView(is24HourView);
        picker.setHour(hourOfDay);
        picker.setMinute(minute);
        setView(picker);
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (DialogInterface dialog, int which) -> { });
    }

    public TimePicker getTimePicker() {
        return picker;
    }
}
