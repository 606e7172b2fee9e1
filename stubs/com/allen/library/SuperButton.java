// Stand-in for com.allen.library.SuperButton (SuperTextView library), which no Maven registry
// serves. The app uses it as a plain button (text, colour, visibility, clicks), so it is an
// AppCompatButton here; f(colour) and j() set and apply a solid background colour.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Integer solidColor;

    /** Sets the solid colour of the button's shape; j() applies it. */
    public SuperButton f(int color) {
        solidColor = color;
        return this;
    }

    /** Applies the shape settings as the background. */
    public void j() {
        if (solidColor != null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(solidColor);
            setBackground(shape);
        }
    }
}
