/*
 * Shows text that scrolls as a marquee only while a focus flag is set and only when the text is
 * wider than the view's content area. scrollWithFocus stores the flag, then either schedules one
 * shared runnable after a delay (to start) or posts it at once (to stop). The runnable reads the
 * flag when it runs and switches ellipsize, window-focus state and repeat limit to match.
 * isFocused and isSelected report that stored flag rather than real focus, and detaching clears it
 * and cancels the pending runnable.
 */
package com.fenrerex.tvhome.mitvui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenrerex.lantarex.PLog;

import java.lang.ref.WeakReference;

public class MarqueeText extends AppCompatTextView {

    private boolean focused = false;
    private MarqueeTextRunnable scroller;

    public MarqueeText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    private void initScroller() {
        scroller = new MarqueeTextRunnable(this);
    }

    static class MarqueeTextRunnable implements Runnable {

        /**
         * Held weakly so a queued post does not by itself keep the view reachable.
         */
        private WeakReference<MarqueeText> textRef = new WeakReference<>(null);

        public MarqueeTextRunnable(MarqueeText text) {
            textRef = new WeakReference<>(text);
        }

        @Override
        public void run() {
            MarqueeText text = textRef.get();
            if (text == null) {
                return;
            }
            // The flag is read at run time, not when posted, so a later call with false before the
            // delay ends makes this run stop the marquee.
            if (text.focused) {
                text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                text.onWindowFocusChanged(true);
                text.setMarqueeRepeatLimit(Integer.MAX_VALUE);//repeat forever
            } else {
                text.onWindowFocusChanged(false);
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setMarqueeRepeatLimit(0);
            }
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        focused = false;
        removeCallbacks(scroller);
    }

    private boolean isTextOverflowing() {
        CharSequence text = getText();
        if (text == null) {
            return false;
        }
        // Equal widths count as overflowing: 200px of text in a 200px content area returns true.
        float bounds = getPaint().measureText(text.toString());
        final int showTextViewWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        PLog.debug("MarqueeText", "bounds.width() = [" + bounds + "], show text = [" + showTextViewWidth + "], text = [" + text + "]");
        if (bounds < showTextViewWidth) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public boolean isSelected() {
        return focused;
    }

    public void scrollWithFocus(boolean focus, int delay) {
        setFocusable(focus);
        this.focused = focus;
        // The flag is still updated when the text fits, but no scrolling state is changed.
        if (!isTextOverflowing()) {
            return;
        }

        if (focus) {
            onWindowFocusChanged(false);
            postDelayed(scroller, delay);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
            removeCallbacks(scroller);
            post(scroller);
        }
    }

    public void setEnableFocus(boolean enableFocus) {
        // Uses a fixed 1260 ms delay before scrolling starts.
        this.scrollWithFocus(enableFocus, 1260);
    }
}
