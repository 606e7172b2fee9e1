/*
 * Black panel that attachToActivity adds to the activity's decor view, 391 scaled units wide and
 * as tall as the decor view. It uses plain ViewGroup layout params, so no gravity is set. Every
 * constructor ends in the three-argument one, which stores the context and then sets the left_in
 * enter animation.
 */
package com.mi.playerlib.test;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.playerlib.R;
import com.xiaomi.library.utils.ScreenAdapter;

public class TestLeftView extends FrameLayout {

    /**
     * Needed by playEnterAnimation to load the animation resource; it is set in the constructor
     * just before that call.
     */
    private Context context;


    public TestLeftView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 从左至右弹出
     */
    public static TestLeftView attachToActivity(Activity activity) {
        // A new panel is created on each call, so repeated calls stack panels on the decor view.
        TestLeftView testLeftView = new TestLeftView(activity);
        testLeftView.setBackgroundColor(activity.getResources().getColor(android.R.color.black));
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenAdapter.scaleToDevice(391),
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(testLeftView,layoutParams);
        // The panel is returned so a caller could keep it, but PlayerActivity discards it.
        return testLeftView;
    }

    /**
     * 进入动画
     */
    protected void playEnterAnimation() {
        Animation animationEnter = AnimationUtils.loadAnimation(context, R.anim.left_in);
        // setAnimation does not start the animation at once; it runs when the view is next drawn,
        // which here is after it is added to the decor view.
        setAnimation(animationEnter);
        // All three callbacks are empty, so nothing happens when the animation ends.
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

    public TestLeftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestLeftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before playEnterAnimation, because loadAnimation uses this field.
        this.context = context;
        playEnterAnimation();
    }
}
