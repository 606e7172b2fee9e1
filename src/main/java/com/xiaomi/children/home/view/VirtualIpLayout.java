/*
 * LinearLayout that, when a positive topRatio is set, sizes three known children from the measured
 * height and three ratios read from XML attributes. Each ratio defaults to 0; when topRatio is 0
 * or below, the normal LinearLayout measurement stands.
 */
package com.xiaomi.children.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.kidspace.R;

public class VirtualIpLayout extends LinearLayout {

    private float dividerRatio;
    private float topRatio;
    private float videoWidthRatio;

    public VirtualIpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualIpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.xiaomi.children.R.styleable.VirtualIpLayout);
        dividerRatio = typedArray.getFloat(0, 0.0f);
        topRatio = typedArray.getFloat(2, 0.0f);
        videoWidthRatio = typedArray.getFloat(1, 0.0f);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (topRatio > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // With height 1000, topRatio 0.8, dividerRatio 3 and videoWidthRatio 1.6, this gives
            // topHeight 800, tabHeight 250, totalChildHeight 750 and tabVideoWidth 1200.
            int topHeight = (int) (topRatio * height);
            // The tab takes 1/(dividerRatio+1) of the height, and the children sized below get the
            // rest, so dividerRatio is the ratio of that rest to the tab height.
            int tabHeight = (int) (height / (dividerRatio + 1));
            int totalChildHeight = height - tabHeight;
            int tabVideoWidth = (int) (totalChildHeight * videoWidthRatio);
            int currentRatioHeight;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The image child is topHeight wide and tabHeight tall; the video and tv
                // containers both get totalChildHeight, with the video width taken from
                // videoWidthRatio and the tv width equal to topHeight. Children with other ids
                // keep the sizes from super.onMeasure.
                if (child.getId() == R.id.img_virtual_ip) {
                    currentRatioHeight = tabHeight;

                    child.measure(MeasureSpec.makeMeasureSpec(topHeight, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(currentRatioHeight, MeasureSpec.EXACTLY));
                } else if (child.getId() == R.id.video_container) {
                    currentRatioHeight = totalChildHeight;
                    child.measure(MeasureSpec.makeMeasureSpec(tabVideoWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(currentRatioHeight, MeasureSpec.EXACTLY));
                } else if (child.getId() == R.id.tv_container) {
                    currentRatioHeight = totalChildHeight;
                    child.measure(MeasureSpec.makeMeasureSpec(topHeight, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(currentRatioHeight, MeasureSpec.EXACTLY));
                }
            }

            // The layout's own width becomes topHeight, so topRatio scales the width from the
            // height, while the height stays the spec size.
            setMeasuredDimension(topHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
    }
}
