/*
 * Lottie animation view that ties playback to its own visibility: VISIBLE starts the animation and
 * any other value cancels it. Callers can control the animation just by showing or hiding the
 * view, and window visibility changes are only logged.
 */
package com.xiaomi.businesslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.xiaomi.library.utils.Logger;

public class LottieAnimationViewOpt extends LottieAnimationView {

    private final String tag = "LottieAnimationViewOpt";

    public LottieAnimationViewOpt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationViewOpt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        Logger.info(tag,"onWindowVisibilityChanged visibility = "+visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        // The base call runs first, so the view's visibility is already updated when playback
        // starts or stops.
        super.setVisibility(visibility);
        Logger.info(tag,"setVisibility");

        // Only VISIBLE plays. INVISIBLE and GONE both cancel.
        if (visibility == View.VISIBLE){
            playAnimation();
        }else{
            cancelAnimation();
        }
    }
}
