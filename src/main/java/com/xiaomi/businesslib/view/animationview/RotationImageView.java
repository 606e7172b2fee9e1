/*
 * Image that plays a pop-in on demand: playBounce runs a 100 ms animator set that grows the scale
 * from 0 to 0.8 and turns the rotation from 0 to 22 degrees. Its end listener then hands over to
 * three springs that bring the rotation to 0 and the scale to 1.0. Every playBounce call also
 * records a press with EventTracker.
 */
package com.xiaomi.businesslib.view.animationview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.xiaomi.businesslib.view.imageView.NetImageView;

import analytics.EventTracker;

public class RotationImageView extends NetImageView {

    private AnimatorSet bounceAnim;
    private SpringAnimation rotationSpring;
    private SpringAnimation scaleXSpring;
    private SpringAnimation scaleYSpring;

    public RotationImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotationImageView(Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    private void initAnimations() {
        initBounceAnim();
        initSprings();
    }

    private void initSprings() {
        // Damping 0.2 is well below 1, so the rotation swings past 0 and back several times.
        // Stiffness 1000 makes it settle faster than the scale springs at 370.
        SpringForce rotationForce = new SpringForce()
                .setDampingRatio(0.2f)
                .setStiffness(1000.0f)
                .setFinalPosition(0);

        // The rotation spring starts at 10 while the bounce ends at 22, so the rotation jumps from
        // 22 to 10 degrees when the springs take over.
        rotationSpring = new SpringAnimation(this, DynamicAnimation.ROTATION)
                .setMinimumVisibleChange(0.1f)
                .setStartValue(10)
                .setSpring(rotationForce);

        SpringForce scaleForce = new SpringForce().setDampingRatio(0.2f)
                .setStiffness(370.0f)
                .setFinalPosition(1.0f);

        // Both scale springs share one SpringForce, so changing it affects X and Y together.
        scaleXSpring = new SpringAnimation(this, DynamicAnimation.SCALE_X)
                .setMinimumVisibleChange(0.1f)
                .setStartValue(0.8f)
                .setSpring(scaleForce);

        scaleYSpring = new SpringAnimation(this, DynamicAnimation.SCALE_Y)
                .setMinimumVisibleChange(0.1f)
                .setStartValue(0.8f)
                .setSpring(scaleForce);
    }

    private void initBounceAnim() {
        bounceAnim = new AnimatorSet();
        // Fixed from values snap the view to scale 0 and rotation 0 the moment the set starts,
        // whatever its current state.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(this,
                "rotation", 0.0f, 22.0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this,
                "scaleX", 0.0f, 0.8f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this,
                "scaleY", 0.0f, 0.8f);
        bounceAnim.play(rotateAnim).with(scaleXAnim).with(scaleYAnim);
        bounceAnim.setDuration(100);
        bounceAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This end callback also runs after a cancel, so the springs still start if the
                // bounce is cut short.
                super.onAnimationEnd(animation);
                rotationSpring.start();
                scaleXSpring.start();
                scaleYSpring.start();
            }
        });
    }

    public void playBounce() {
        bounceAnim.start();
        EventTracker.getInstance().onPress();
    }
}
