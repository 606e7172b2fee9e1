/*
 * Black panel added by attachToActivity at the right edge of the activity's decor view, 391 scaled
 * units wide and as tall as the decor view. Every constructor ends in the three-argument one,
 * which stores the context and then sets the right_in enter animation, so the panel animates in
 * when first drawn.
 */
package com.mi.playerlib.test;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.playerlib.R;
import com.xiaomi.library.utils.ScreenAdapter;

public class TestRightView extends FrameLayout {


    /**
     * Needed by playEnterAnimation to load the animation resource; it is set in the constructor
     * just before that call.
     */
    private Context context;


    public TestRightView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 从右至左弹出
     */
    public static void attachToActivity(Activity activity) {
        // A new panel is created on each call, and unlike TestLeftView nothing is returned.
        TestRightView testRightView = new TestRightView(activity);
        testRightView.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
        // The decor view is cast to FrameLayout so that FrameLayout gravity applies; a decor view
        // of any other type would cause a ClassCastException.
        FrameLayout viewGroup = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenAdapter.scaleToDevice(391),
               FrameLayout.LayoutParams.MATCH_PARENT);
        // Right gravity pins the panel to the right edge instead of the default left.
        layoutParams.gravity = Gravity.RIGHT;
        viewGroup.addView(testRightView,layoutParams);
    }

    /**
     * 进入动画
     */
    protected void playEnterAnimation() {
        Animation animationEnter = AnimationUtils.loadAnimation(context, R.anim.right_in);
        // setAnimation defers the animation until the view is next drawn, which here is after it
        // is added to the decor view.
        setAnimation(animationEnter);
        // All three callbacks are empty, so the animation's end triggers nothing.
        animationEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public TestRightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestRightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before playEnterAnimation, because loadAnimation uses this field.
        this.context = context;
        playEnterAnimation();
    }
}
