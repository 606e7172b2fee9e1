package com.xiaomi.businesslib.view.animationview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A press-zoom image that can switch between two images: with switching on, each click shows the
 * other image of the pair (as the collect and play-list buttons toggle).
 */
public class ZoomTransImageView extends PressZoomImageView {
    private boolean switchEnable;
    private int firstRes;
    private int secondRes;
    private boolean showingFirst = true;
    private long animDuration = 50;

    public ZoomTransImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomTransImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwitchEnable(boolean enable) {
        this.switchEnable = enable;
    }

    /** Shows the first image now; a click with switching on shows the other one. */
    public void setSwitchImages(int firstRes, int secondRes) {
        this.firstRes = firstRes;
        this.secondRes = secondRes;
        this.showingFirst = true;
        setImageResource(firstRes);
    }

    public void setAnimDuration(long duration) {
        this.animDuration = duration;
    }

    public long getAnimDuration() {
        return animDuration;
    }

    @Override
    public boolean performClick() {
        if (switchEnable && firstRes != 0 && secondRes != 0) {
            showingFirst = !showingFirst;
            setImageResource(showingFirst ? firstRes : secondRes);
        }
        return super.performClick();
    }
}
