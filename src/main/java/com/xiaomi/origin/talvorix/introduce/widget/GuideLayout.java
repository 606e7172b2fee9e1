package com.xiaomi.origin.talvorix.introduce.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The setters write straight into the child views, so imageView, descView and titleView must be
 * bound before any setter is called.
 */
public class GuideLayout extends LinearLayout {

    private ImageView imageView;
    private TextView descView;
    private TextView titleView;

    public GuideLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setImageView(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
