package com.xiaomi.children.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/** A button on a rounded, filled background; its delegate sets the fill and the corners. */
public class RoundButton extends AppCompatButton {
    private final Delegate delegate;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new Delegate(this);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    /** Keeps one GradientDrawable as the button's background. */
    public static class Delegate {
        private final View view;
        private final GradientDrawable background = new GradientDrawable();

        Delegate(View view) {
            this.view = view;
        }

        public void setNormalColor(int color) {
            background.setColor(color);
            view.setBackground(background);
        }

        public void setCornerRadiusRes(int dimenRes) {
            background.setCornerRadius(view.getResources().getDimension(dimenRes));
            view.setBackground(background);
        }
    }
}
