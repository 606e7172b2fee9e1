/*
 * A text view whose hide cancels its pending show or hide callback and any running animation
 * before setting itself GONE. Detaching from the window hides it the same way.
 */
package com.xiaomi.children.ai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AiTextView extends AppCompatTextView {
    /**
     * Cleared by showRunnable and by hide; hide cancels callbacks and the animation only while
     * this is true.
     */
    private boolean animating = false;
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(VISIBLE);
            animating = false;
        }
    };
    private Runnable hideRunnable;

    public AiTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        if (animating) {
            removeCallbacks(hideRunnable);
            removeCallbacks(showRunnable);
            clearAnimation();
        }
        animating = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hiding here removes pending callbacks before the view leaves the window.
        hide();
    }
}
