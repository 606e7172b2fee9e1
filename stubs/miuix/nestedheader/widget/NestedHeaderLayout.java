// Stand-in for miuix.nestedheader.widget.NestedHeaderLayout (MIUI SDK, not served): a header above
// scrolling content; here a vertical LinearLayout without the nested-scroll effect.
package miuix.nestedheader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NestedHeaderLayout extends LinearLayout {
    public NestedHeaderLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NestedHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
