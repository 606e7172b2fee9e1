// Stand-in for miuix.viewpager.widget.ViewPager (MIUI SDK, not served): androidx's ViewPager;
// setDraggable(false) stops the user's swipes (pages still turn from code).
package miuix.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean draggable = true;

    public void setDraggable(boolean value) {
        draggable = value;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return draggable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return draggable && super.onTouchEvent(ev);
    }
}
