// Stand-in for miuix.preference.DropDownPreference (MIUI SDK, not served): a choice among entries;
// here androidx's ListPreference, whose chosen index callers read too.
package miuix.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.ListPreference;

public class DropDownPreference extends ListPreference {
    public DropDownPreference(Context context) {
        super(context);
    }

    public DropDownPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getValueIndex() {
        return findIndexOfValue(getValue());
    }
}
