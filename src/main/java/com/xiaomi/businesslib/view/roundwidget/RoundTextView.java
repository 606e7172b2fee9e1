package com.xiaomi.businesslib.view.roundwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A text view on a rounded, filled background; its delegate sets the fill and the corners. */
public class RoundTextView extends AppCompatTextView {
    private final Delegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        delegate = new Delegate(this);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    /** Keeps one GradientDrawable as the view's background: a fill colour and a corner radius. */
    public static class Delegate {
        private final View view;
        private final GradientDrawable background = new GradientDrawable();

        Delegate(View view) {
            this.view = view;
            float density = view.getResources().getDisplayMetrics().density;
            background.setCornerRadius(18 * density);
        }

        public void setBackgroundColor(int color) {
            background.setColor(color);
            view.setBackground(background);
        }

        public void setCornerRadius(float radiusPx) {
            background.setCornerRadius(radiusPx);
            view.setBackground(background);
        }
    }
}
