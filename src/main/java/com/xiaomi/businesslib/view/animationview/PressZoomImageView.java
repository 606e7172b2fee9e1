/*
 * Press feedback is driven by flags rather than by the touch stream alone: the end of the shrink
 * sets pressed, a lift or cancel sets released, and whichever of the two arrives second calls
 * tryTriggerClick, which picks either the spring or the plain scale-up. Both finishing paths clear
 * pressed and released, and onPressDown ignores new presses while either path is still running.
 * The end listener is posted 50 ms after the spring starts, and callbackFired limits it to one
 * call per completed press. Setup runs in init, which the base constructor calls.
 */
package com.xiaomi.businesslib.view.animationview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.xiaomi.library.utils.Logger;

import analytics.EventTracker;

/**
 * Image that shrinks to 80% in 50 ms on press. Once the shrink has ended and the finger is up, it
 * springs back and notifies animEndListener. If the finger ended outside the bounds or the gesture
 * was cancelled, it plays a plain 50 ms scale-up instead.
 */
public class PressZoomImageView extends BaseAnimImageView {
    private AnimatorSet pressAnim;
    private AnimatorSet releaseAnim;
    private SpringAnimation scaleXSpring;
    private SpringAnimation scaleYSpring;
    // the press animation has finished
    private boolean pressed = false;
    // the finger has been lifted
    private boolean released = false;
    /**
     * Set only once the end listener has actually run, and reset when a shrink completes. With no
     * listener set, it stays false.
     */
    private boolean callbackFired = false;
    // the gesture was cancelled, so the release plays without notifying
    private boolean cancelled = false;

    public PressZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the base constructor, before this class's field initializers run. The animation
     * fields have no initializers, so what is built here survives, and the flags are set to false
     * afterwards.
     */
    @Override
    protected void init() {
        super.init();
        initPressAnim();
        initReleaseAnims();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.debug("view","down");
                // Cleared on every down, so a cancel in an earlier gesture does not affect this
                // one.
                cancelled = false;
                onPressDown();
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.debug("view","cancel");
                // A cancelled gesture plays the plain scale-up, as a finger lifted outside does.
                cancelled = true;
                released = true;
                tryTriggerClick();
                break;
            case MotionEvent.ACTION_UP:
                Logger.debug("view","up");
                released = true;
                // Example: a tap lifted after 30 ms finds pressed still false, so nothing plays
                // yet. At 50 ms the shrink's end listener calls tryTriggerClick again and finishes
                // the gesture.
                tryTriggerClick();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void tryTriggerClick() {
        if (!hasOnClickListeners()) return;
        if (pressed && released) {
            // The bounds check reads the position of the last dispatched event, which is the up or
            // cancel point once released is set.
            if (isTouchInside() && !cancelled) {
                springBack();
            } else {
                playScaleUpAnim();
            }
        }
    }

    private void playScaleUpAnim() {
        releaseAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pressed = false;
                released = false;
            }
        });
        releaseAnim.start();
    }

    private void springBack() {
        // Both springs restart from 0.8 and, with damping 0.2, overshoot past 1.0 and oscillate
        // before settling.
        scaleXSpring.start();
        scaleYSpring.start();
        if (!callbackFired) {
            // The listener is called 50 ms after the springs start, not when they settle.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != animEndListener) {
                        animEndListener.onAnimEnd();
                        callbackFired = true;
                    }
                }
            }, 50);
        }
    }

    private void onPressDown() {
        if (!hasOnClickListeners()) return;
        // A press during the spring or the scale-up is ignored, so it neither restarts the shrink
        // nor records another press. Only the X spring is checked.
        if (scaleXSpring.isRunning() || releaseAnim.isRunning()){
            return;
        }
        pressAnim.start();
        EventTracker.getInstance().onPress();
    }

    private void initReleaseAnims() {
        releaseAnim = new AnimatorSet();
        ObjectAnimator playScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1.0f);
        ObjectAnimator playScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1.0f);

        releaseAnim.play(playScaleX).with(playScaleY);
        releaseAnim.setDuration(50);

        SpringForce springForce = new SpringForce()
                .setDampingRatio(0.2f)
                .setStiffness(1000.0f)
                .setFinalPosition(1.0f);

        scaleXSpring = new SpringAnimation(this, DynamicAnimation.SCALE_X)
                .setMinimumVisibleChange(0.00390625f)
                .setStartValue(0.8f)
                .setSpring(springForce);

        scaleYSpring = new SpringAnimation(this, DynamicAnimation.SCALE_Y)
                .setMinimumVisibleChange(0.00390625f)
                .setStartValue(0.8f)
                .setSpring(springForce);

        // Only the X spring resets the flags. The canceled argument is ignored, so a cancel on
        // detach clears them too.
        scaleXSpring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                pressed = false;
                released = false;
            }
        });
    }

    private void initPressAnim() {
        pressAnim = new AnimatorSet();
        ObjectAnimator playScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.8f);
        ObjectAnimator playScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.8f);

        pressAnim.play(playScaleX).with(playScaleY);
        pressAnim.setDuration(50);

        pressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pressed = true;
                callbackFired = false;
                tryTriggerClick();
            }
        });
    }

    private void cancelAnimations() {
        if (releaseAnim != null) {
            releaseAnim.cancel();
        }

        if (scaleXSpring != null) {
            scaleXSpring.cancel();
        }

        if (scaleYSpring != null) {
            scaleYSpring.cancel();
        }
    }
}
