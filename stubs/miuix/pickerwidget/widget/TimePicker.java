// Stand-in for miuix.pickerwidget.widget.TimePicker (MIUI SDK, not served): the platform's
// TimePicker; set24HourView is setIs24HourView, and its time-changed listener names this class.
package miuix.pickerwidget.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TimePicker extends android.widget.TimePicker {
    public TimePicker(Context context) {
        super(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute);
    }

    public void set24HourView(boolean is24HourView) {
        setIs24HourView(is24HourView);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        super.setOnTimeChangedListener(listener == null ? null
                : (android.widget.TimePicker view, int hourOfDay, int minute) -> listener.onTimeChanged(this, hourOfDay, minute));
    }
}
