// Stand-in for miuix.androidbasewidget.widget.StateEditText (MIUI SDK, not served): an EditText
// that can show an error state; setLabel keeps the field's label (here its description).
package miuix.androidbasewidget.widget;

import android.content.Context;
import android.util.AttributeSet;

public class StateEditText extends EditText {
    public StateEditText(Context context) {
        super(context);
    }

    public StateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(CharSequence label) {
        setContentDescription(label);
    }
}
