// Stand-in for miuix.springback.view.SpringBackLayout (MIUI SDK, not served): the over-scroll
// container around a list; here a FrameLayout without the spring effect.
package miuix.springback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SpringBackLayout extends FrameLayout {
    public SpringBackLayout(Context context) {
        super(context);
    }

    public SpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
