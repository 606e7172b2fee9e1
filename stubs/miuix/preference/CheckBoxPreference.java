// Stand-in for miuix.preference.CheckBoxPreference (MIUI SDK, not served): androidx's
// CheckBoxPreference, its box (miuix_preference_checkbox_widget) a plain checked/unchecked
// selector: the platform's animated box shows a change only once its render-thread animation runs.
package miuix.preference;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBoxPreference extends androidx.preference.CheckBoxPreference {
    public CheckBoxPreference(Context context) {
        super(context);
        setWidgetLayoutResource(R.layout.miuix_preference_checkbox_widget);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.miuix_preference_checkbox_widget);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidgetLayoutResource(R.layout.miuix_preference_checkbox_widget);
    }
}
