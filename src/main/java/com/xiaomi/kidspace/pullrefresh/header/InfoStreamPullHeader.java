/*
 * A pull-to-refresh header that drives a Lottie animation. On start or cancel the animation is
 * paused and rewound to frame 0, and it plays when a refresh begins. The header reports its offset
 * as its height plus the animation's top and bottom margins.
 */
package com.xiaomi.kidspace.pullrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.xiaomi.businesslib.view.LottieAnimationViewOpt;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.pullrefresh.base.BaseHeader;

public class InfoStreamPullHeader extends BaseHeader {
    /**
     * This is assigned in onFinishInflate, so the callbacks below need inflation to have finished
     * first.
     */
    LottieAnimationViewOpt lottieView;

    public InfoStreamPullHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoStreamPullHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int computeHeaderOffset(View rootView, View headerView, int headerHeight) {
        // Example: with a headerHeight of 100 and margins of 12.5 and 8 pixels, the float sum
        // 120.5 is truncated by the cast to 120.
        return (int) (headerHeight + getResources().getDimension(R.dimen.layout_info_stream_pull_header_lottie_margin_bottom) + getResources().getDimension(R.dimen.layout_info_stream_pull_header_lottie_margin_top));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lottieView = findViewById(R.id.lottie_loading_view);
    }

    @Override
    public void onRefresh() {
        // Progress is set to the end before the animation plays.
        lottieView.setProgress(1f);
        lottieView.playAnimation();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onStart() {
        // Pausing before rewinding makes a new pull start from a still first frame.
        lottieView.pauseAnimation();
        lottieView.setProgress(0f);
    }

    @Override
    public void onPullCancel() {
        // A cancelled pull gets the same reset as onStart, leaving the animation at its first
        // frame.
        lottieView.pauseAnimation();
        lottieView.setProgress(0f);
    }
}
