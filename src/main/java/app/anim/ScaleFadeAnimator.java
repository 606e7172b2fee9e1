/*
 * Runs a two-phase pop animation on a view whenever it is executed as a Runnable, using values
 * fixed at construction. The first phase scales both axes from fromScale to toScale and fades
 * alpha from fromAlpha to toAlpha with an accelerating curve over duration ms. The second phase
 * scales from toScale to backScale with a decelerating curve over backDuration ms. An outer
 * sequence chains the two phases, and the optional listener is attached to that sequence.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class ScaleFadeAnimator implements Runnable {
    private View target;
    private float fromScale;
    private float toScale;
    private float backScale;
    private float fromAlpha;
    private float toAlpha;
    private int duration;
    private int backDuration;
    private Animator.AnimatorListener listener;

    public ScaleFadeAnimator(View target, float fromScale, float toScale, float backScale,
                             float fromAlpha, float toAlpha, int duration, int backDuration,
                             Animator.AnimatorListener listener) {
        this.target = target;
        this.fromScale = fromScale;
        this.toScale = toScale;
        this.backScale = backScale;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.duration = duration;
        this.backDuration = backDuration;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The view is made visible first because a view that is invisible or gone would not render
        // the animation.
        target.setVisibility(View.VISIBLE);
        Log.i("anim", "anim params--" + fromScale + "=" + toScale + "=" + backScale + "=" + fromAlpha + "=" + toAlpha);

        ObjectAnimator scaleXAnner=ObjectAnimator.ofFloat(target, "scaleX", fromScale, toScale);
        ObjectAnimator scaleYAnner=ObjectAnimator.ofFloat(target, "scaleY", fromScale, toScale);
        ObjectAnimator alphaShow=ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha);
        AnimatorSet showScaleAnner = new AnimatorSet();
        showScaleAnner.setDuration(duration);
        showScaleAnner.setInterpolator(new AccelerateInterpolator());
        showScaleAnner.playTogether(scaleXAnner, scaleYAnner, alphaShow);
        showScaleAnner.setTarget(target);
        showScaleAnner.start();

        // The back phase starts at toScale, where the first phase ends, so there is no jump. For
        // example, 0.5 to 1.2 and then 1.2 to 1.0 gives an overshoot that settles.
        ObjectAnimator scaleBackXAnner=ObjectAnimator.ofFloat(target, "scaleX", toScale, backScale);
        ObjectAnimator scaleBackYAnner=ObjectAnimator.ofFloat(target, "scaleY", toScale, backScale);
        AnimatorSet hideScaleAnimSet = new AnimatorSet();
        hideScaleAnimSet.setInterpolator(new DecelerateInterpolator());
        hideScaleAnimSet.setDuration(backDuration);
        hideScaleAnimSet.playTogether(scaleBackXAnner, scaleBackYAnner);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(showScaleAnner).before(hideScaleAnimSet);
        animSet.start();
        // A null listener means no callback is registered.
        if (listener != null) {
            animSet.addListener(listener);
        }
    }
}
