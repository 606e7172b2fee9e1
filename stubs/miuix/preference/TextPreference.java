// Stand-in for miuix.preference.TextPreference (MIUI SDK, not served): a preference row with a
// text on its right: the row's right side holds the text_right and arrow_right views of the MIUI
// row, and the text is shown in text_right.
package miuix.preference;

import android.content.Context;
import android.util.AttributeSet;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import android.widget.TextView;

public class TextPreference extends Preference {
    private CharSequence text;

    public TextPreference(Context context) {
        super(context);
        setWidgetLayoutResource(R.layout.miuix_preference_text_widget);
    }

    public TextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.miuix_preference_text_widget);
    }

    public TextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidgetLayoutResource(R.layout.miuix_preference_text_widget);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView right = (TextView) holder.findViewById(R.id.text_right);
        if (right != null) {
            right.setText(text);
        }
    }

    public void setText(CharSequence value) {
        text = value;
        notifyChanged();
    }

    public void setText(int resId) {
        setText(getContext().getText(resId));
    }

    public CharSequence getText() {
        return text;
    }
}
