/*
 * A radio button that, when its gravity is exactly CENTER, moves the left compound drawable so it
 * sits just before the centered text instead of at the view's left edge. onDraw sets the
 * drawable's bounds before the normal drawing runs, so every frame uses the new position.
 */
package com.xiaomi.children.guardian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

public class CustomRadioButton extends AppCompatRadioButton {
    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable drawableLeft = compoundDrawables[0];
        int left = 0;
        // When centered, shift the left drawable so that it sits right before the centered text
        if (getGravity() == Gravity.CENTER) {
            float textLength = getPaint().measureText(getText().toString());
            int drawableWidth = drawableLeft.getIntrinsicWidth();
            int padding = getCompoundDrawablePadding();
            // The gap is half of the width left over after padding, drawable and text. For
            // example, width 300, padding 10, drawable 40 and text 90 give (300 - 10 - 40 - 90) /
            // 2 = 80. Gravity other than exactly CENTER, such as CENTER_HORIZONTAL alone, keeps
            // left at 0.
            left = (int) (getWidth() - padding - drawableWidth - textLength) / 2;
        }
        drawableLeft.setBounds(left, 0, left + drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        super.onDraw(canvas);
    }
}
