// Stand-in for miuix.pickerwidget.widget.TimePicker (MIUI SDK, not served): the platform's
// TimePicker.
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
}
