// Stand-in for miuix.preference.RadioSetPreferenceCategory (MIUI SDK, not served): one option of a
// RadioButtonPreferenceCategory, holding the option's radio (its first child) and the option's sub
// preferences, which show only while that radio is checked. A click on the radio is a click on
// this option.
package miuix.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.TwoStatePreference;

public class RadioSetPreferenceCategory extends PreferenceCategory {
    public RadioSetPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setChecked(boolean checked) {
        ((TwoStatePreference) getPreference(0)).setChecked(checked);
        for (int index = 1; index < getPreferenceCount(); index++) {
            getPreference(index).setVisible(checked);
        }
    }

    @Override
    public boolean addPreference(Preference preference) {
        if (getPreferenceCount() == 0) {
            preference.setOnPreferenceClickListener(radio -> getOnPreferenceClickListener().onPreferenceClick(this));
        }
        return super.addPreference(preference);
    }
}
