// Stand-in for miuix.appcompat.internal.app.widget.ActionBarOverlayLayout (MIUI SDK, not served):
// the root of a MIUI activity's decor, here a plain FrameLayout.
package miuix.appcompat.internal.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
    public ActionBarOverlayLayout(Context context) {
        super(context);
    }

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
