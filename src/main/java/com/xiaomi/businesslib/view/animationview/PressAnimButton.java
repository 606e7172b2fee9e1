/*
 * Button that shrinks to 90% over 100 ms when pressed and scales back over 100 ms when the finger
 * lifts or the gesture is cancelled. dispatchTouchEvent records the raw touch point first.
 * onTouchEvent then sends a down to onDown, which checks that point with isTouchInside, and sends
 * an up or cancel to onUp. Both animator sets are built once in the constructor and reused, and
 * detaching from the window cancels them.
 */
package com.xiaomi.businesslib.view.animationview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.xiaomi.library.utils.Logger;

public class PressAnimButton extends AppCompatButton {
    private static final String TAG = PressAnimButton.class.getSimpleName();
    /**
     * Each set is built once and restarted on every gesture, and each drives scaleX and scaleY on
     * this view together.
     */
    private AnimatorSet pressAnim;
    private AnimatorSet releaseAnim;
    private int touchRawX;  //手指触碰屏幕时候的x坐标
    private int touchRawY;  //手指触碰屏幕是的y坐标

    public PressAnimButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The start values are explicit, so starting the release snaps the scale to 0.9 before it
        // grows to 1.0.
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
        // Other actions, such as move, pass through untouched. The result of super is always
        // returned, so normal click handling still runs alongside the animation.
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
        // The button only shrinks when it has a listener and the down point lies within its
        // bounds; onUp skips the 0.9 to 1.0 release for a button that never shrank.
        if (!hasOnClickListeners()) return;
        if (isTouchInside()) {
            pressAnim.start();
        }
    }

    private void onUp() {
        // Worked cases: a down outside the bounds never starts the press and the scale stays 1.0,
        // so this returns. After a finished press, isStarted is false but the scale is 0.9, so the
        // release plays.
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
        // The position is stored before super dispatch, so isTouchInside in onDown sees this
        // event's position.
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
