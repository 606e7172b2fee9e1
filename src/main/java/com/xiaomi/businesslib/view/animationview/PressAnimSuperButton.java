/*
 * Gives a SuperButton the same press feedback as a plain button: the scale drops from 1.0 to 0.9
 * in 100 ms on a down inside the view and returns to 1.0 in 100 ms on up or cancel. Raw touch
 * coordinates are saved in dispatchTouchEvent, so they are current when onTouchEvent calls onDown,
 * whose bounds check reads them. The two animator sets are created once at construction and
 * cancelled when the view leaves the window.
 */
package com.xiaomi.businesslib.view.animationview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.allen.library.SuperButton;
import com.xiaomi.library.utils.Logger;

public class PressAnimSuperButton extends SuperButton {
    private static final String TAG = PressAnimSuperButton.class.getSimpleName();

    /**
     * Each set animates scaleX and scaleY in parallel and is restarted, not rebuilt, for each
     * gesture.
     */
    private AnimatorSet pressAnim;
    private AnimatorSet releaseAnim;
    private int touchRawX;  //手指触碰屏幕时候的x坐标
    private int touchRawY;  //手指触碰屏幕是的y坐标

    public PressAnimSuperButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressAnimSuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPressAnim();
        initReleaseAnim();
        Logger.debug(TAG, "prepare->");
    }

    private void initReleaseAnim() {
        releaseAnim = new AnimatorSet();
        // Because the from value is fixed, the release always begins by setting the scale to 0.9.
        ObjectAnimator playScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1.0f);
        ObjectAnimator playScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1.0f);

        releaseAnim.play(playScaleX).with(playScaleY);
        releaseAnim.setDuration(100);
    }

    private void initPressAnim() {
        pressAnim = new AnimatorSet();
        ObjectAnimator playScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.9f);
        ObjectAnimator playScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.9f);

        pressAnim.play(playScaleX).with(playScaleY);
        pressAnim.setDuration(100);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Whatever the action, the value from super is returned, so the base button's click and
        // press-state handling is unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onUp();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void onDown() {
        // Buttons without a click listener never shrink, so onUp skips the 0.9 to 1.0
        // release for them.
        if (!hasOnClickListeners()) return;
        // A listener alone is not enough: a down point beyond the view's edges also leaves the
        // button at full size.
        if (isTouchInside()) {
            pressAnim.start();
        }
    }

    private void onUp() {
        // Example: while a press is still running, isStarted is true, so the release starts at
        // once. With no press and the scale at 1.0, this returns early.
        if (!pressAnim.isStarted() && getScaleX() == 1.0f) return;
        releaseAnim.start();
    }

    private boolean isTouchInside() {
        int[] location = new int[2];
        getLocationOnScreen(location);// 获取布局在屏幕中的位置
        int left = location[0];
        int top = location[1];
        int right = left + getMeasuredWidth();
        int bottom = top + getMeasuredHeight();
        return !(touchRawX < left) && !(touchRawX > right)
                && !(touchRawY < top) && !(touchRawY > bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {//记录点击屏幕的位置
        touchRawX = (int) event.getRawX();
        touchRawY = (int) event.getRawY();
        return super.dispatchTouchEvent(event);
    }

    private void cancelAnimations() {
        if (pressAnim != null) {
            pressAnim.cancel();
        }

        if (releaseAnim != null) {
            releaseAnim.cancel();
        }
    }
}
