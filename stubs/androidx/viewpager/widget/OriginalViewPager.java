// Stand-in for androidx.viewpager.widget.OriginalViewPager (the MIUI SDK's copy of androidx's
// ViewPager, not served): callers use only its page-change listener type, which is androidx's.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class OriginalViewPager extends ViewPager {
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public OriginalViewPager(Context context) {
        super(context);
    }

    public OriginalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
