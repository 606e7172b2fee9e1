/*
 * Swipe-right-to-dismiss layout: a rightward drag scrolls the parent view along with the finger.
 * On release, a Scroller animates the parent either back to its origin or off to the right, and
 * finish is reported to the listener once that slide ends. The parent and the page width are
 * captured in onLayout, so touch handling needs a prior layout pass. With movement disabled, any
 * release reports finish at once.
 */
package com.xiaomi.businesslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class SlidingFinishLayout extends FrameLayout {
    private OnSlidingFinishListener finishListener;
    private Scroller scroller;
    private ViewGroup contentView;
    private int touchSlop;
    private int downX;
    private int downY;
    private int lastX;
    private boolean moveEnabled;
    private boolean dragging;
    private int pageWidth;
    private boolean finishing;

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = new Scroller(getContext());
    }

    private void scrollBack() {
        int scrollX = contentView.getScrollX();
        // The duration in ms equals the distance in pixels; for example, scrollX -200 returns to 0
        // over 200 ms.
        scroller.startScroll(
                contentView.getScrollX(), 0,
                -scrollX, 0,
                Math.abs(scrollX));
        postInvalidate();
    }

    private void scrollToFinish() {
        // Distance left to a full page: with pageWidth 1080 and scrollX -300 this is 780. The
        // scroll then runs from -300 by -779 to -1079, one pixel short of the page, over 780 ms.
        int scrollX = pageWidth + contentView.getScrollX();
        scroller.startScroll(
                contentView.getScrollX(), 0,
                -scrollX + 1, 0,
                Math.abs(scrollX));
        postInvalidate();
    }

    public void notifyFinish() {
        if (finishListener != null && finishing) {
            finishListener.onSlidingFinish();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // The listener fires only when the animation ends and only if the release chose to
            // finish, so a scroll back never reports.
            if (scroller.isFinished()) {
                notifyFinish();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            contentView = (ViewGroup) getParent();
            pageWidth = getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                // dx is positive when the finger moves left. scrollBy with a negative dx shifts
                // the content right, making scrollX negative.
                int dx = lastX - currentX;
                lastX = currentX;
                // A drag starts only when horizontal travel exceeds the touch slop while vertical
                // travel stays under it. It stays set until UP or CANCEL, and scrolling follows
                // only while the finger is at or right of its down point.
                if (Math.abs(currentX - downX) > touchSlop
                        && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    dragging = true;
                }
                if (moveEnabled && (currentX - downX) >= 0 && dragging) {
                    contentView.scrollBy(dx, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (moveEnabled) {
                    // The finish threshold is a quarter page: with pageWidth 1080, any scrollX at
                    // or below -270 finishes.
                    if (contentView.getScrollX() <= -pageWidth / 4) {
                        finishing = true;
                        scrollToFinish();
                    } else {
                        scrollBack();
                        finishing = false;
                    }
                } else {
                    finishing = true;
                    notifyFinish();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                finishing = false;
                if (moveEnabled) {
                    scrollBack();
                }
                break;

        }
        return true;
    }

    public void setMoveEnable(boolean isEnable) {
        moveEnabled = isEnable;
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener onSlidingFinishListener) {
        finishListener = onSlidingFinishListener;
    }

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }
}
