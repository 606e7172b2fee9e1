// Stand-in for miuix.preference.TextPreference (MIUI SDK, not served): a preference row with a
// text on its right; here the text is shown as the summary.
package miuix.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.Preference;

public class TextPreference extends Preference {
    private CharSequence text;

    public TextPreference(Context context) {
        super(context);
    }

    public TextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(CharSequence value) {
        text = value;
        setSummary(value);
    }

    public void setText(int resId) {
        setText(getContext().getText(resId));
    }

    public CharSequence getText() {
        return text;
    }
}
