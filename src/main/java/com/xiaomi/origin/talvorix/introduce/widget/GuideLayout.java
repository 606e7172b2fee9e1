/*
 * A vertical or horizontal LinearLayout for one guide page, with a picture, a title and a
 * description. The child views are looked up only in onFinishInflate. So the setters work once the
 * layout has been inflated from XML holding those ids, and calling them earlier dereferences null
 * fields.
 */
package com.xiaomi.origin.talvorix.introduce.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miui.talvorix.R;

/**
 * The setters write straight into the child views, which are bound from the inflated children
 * iv_guide_picture, tv_guide_desc and tv_guide_title.
 */
public class GuideLayout extends LinearLayout {

    private ImageView imageView;
    private TextView descView;
    private TextView titleView;

    /**
     * Both constructors take an AttributeSet, which fits inflation from XML.
     */
    public GuideLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after super, once the inflated children are attached, so findViewById can
        // reach them.
        imageView = findViewById(R.id.iv_guide_picture);
        descView = findViewById(R.id.tv_guide_desc);
        titleView = findViewById(R.id.tv_guide_title);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * resId is a drawable resource id passed straight to the ImageView.
     */
    public void setImageView(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
