// Stand-in for miuix.pickerwidget.widget.NumberPicker (MIUI SDK, not served): the platform's
// NumberPicker; setLabel keeps the unit label shown next to the value (here as the description).
package miuix.pickerwidget.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String label) {
        setContentDescription(label);
    }
}
