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
    private int shapeType;
    private float cornerRadius;
    private int strokeColor;
    private int strokeWidth;

    /** Sets the shape type (0 = rectangle, 1 = oval); j() applies it. */
    public SuperButton i(int type) {
        shapeType = type;
        return this;
    }

    /** Sets the corner radius of the shape in px; j() applies it. */
    public SuperButton e(float radius) {
        cornerRadius = radius;
        return this;
    }

    /** Sets the stroke colour of the shape; j() applies it. */
    public SuperButton g(int color) {
        strokeColor = color;
        return this;
    }

    /** Sets the stroke width of the shape in px (0 = no stroke); j() applies it. */
    public SuperButton h(int width) {
        strokeWidth = width;
        return this;
    }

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
            shape.setShape(shapeType == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setCornerRadius(cornerRadius);
            shape.setStroke(strokeWidth, strokeColor);
            setBackground(shape);
        }
    }
}
