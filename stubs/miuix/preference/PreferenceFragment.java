// Stand-in for miuix.preference.PreferenceFragment (MIUI SDK, not served): androidx's
// PreferenceFragmentCompat; subclasses fill it in onCreatePreferences.
package miuix.preference;

public abstract class PreferenceFragment extends androidx.preference.PreferenceFragmentCompat {
}
