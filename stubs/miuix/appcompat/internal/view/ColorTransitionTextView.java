// Stand-in for miuix.appcompat.internal.view.ColorTransitionTextView (MIUI SDK, not served): the
// action bar's title text, whose colour moves between its collapsed and expanded look. Here a
// plain TextView: e(expanded, animate) records the look asked for; the colour stays the theme's.
package miuix.appcompat.internal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ColorTransitionTextView extends TextView {
    private boolean expanded;

    public ColorTransitionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void e(boolean expanded, boolean animate) {
        this.expanded = expanded;
    }
}
