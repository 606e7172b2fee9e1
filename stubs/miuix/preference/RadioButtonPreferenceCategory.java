// Stand-in for miuix.preference.RadioButtonPreferenceCategory (MIUI SDK, not served): a category
// whose checkbox children (or RadioSetPreferenceCategory options) act as one radio group. c holds
// the chosen option (0 for the first child, as the callers read it), i() reads it and k(int) sets
// it; checking a child chooses it and calls the category's click listener.
package miuix.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.TwoStatePreference;

public class RadioButtonPreferenceCategory extends PreferenceCategory {
    private int c;

    public RadioButtonPreferenceCategory(Context context) {
        super(context);
    }

    public RadioButtonPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int i() {
        return c;
    }

    public void k(int option) {
        c = option;
        for (int index = 0; index < getPreferenceCount(); index++) {
            Preference child = getPreference(index);
            if (child instanceof TwoStatePreference) {
                ((TwoStatePreference) child).setChecked(index == option);
            } else if (child instanceof RadioSetPreferenceCategory) {
                ((RadioSetPreferenceCategory) child).setChecked(index == option);
            }
        }
    }

    @Override
    public boolean addPreference(Preference preference) {
        boolean added = super.addPreference(preference);
        preference.setOnPreferenceClickListener(clicked -> {
            for (int index = 0; index < getPreferenceCount(); index++) {
                if (getPreference(index) == clicked) {
                    k(index);
                }
            }
            OnPreferenceClickListener listener = getOnPreferenceClickListener();
            return listener != null && listener.onPreferenceClick(this);
        });
        return added;
    }
}
