/*
 * Header bar with a back button and a title, inflated from header_web into this frame. A
 * back-button click goes to whatever listener is set at the moment of the click, so a listener may
 * be set or replaced after construction. The setters return this so calls can be chained.
 */
package com.lanmera.xwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 简单通用的Header跳转
 */

public class XWebHeaderView extends FrameLayout {
    private TextView titleView;
    private ImageView backButton;
    private Context context;

    private OnClickListener backClickListener;

    public XWebHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.header_web, this, true);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != backClickListener) {
                    backClickListener.onClick(view);
                }
            }
        });
    }

    public XWebHeaderView setOnBackClickListener(OnClickListener listener) {
        this.backClickListener = listener;
        return this;
    }

    public XWebHeaderView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public XWebHeaderView setTitleGravity(int gravity) {
        // Gravity.LEFT is 3 and CENTER is 17. The default header gravity, CENTER_VERTICAL|LEFT
        // (19), gives 19&3 = 3, so the title gets 95 px of left padding to clear the back button.
        // CENTER (17) fails the first test (17&3 = 1) and passes the second, which clears the
        // padding. Other values, such as RIGHT, keep the current padding.
        if ((gravity & Gravity.LEFT) == 3) {
            titleView.setPadding(95, 0, 0, 0);
        } else if ((gravity & Gravity.CENTER) == 17) {
            titleView.setPadding(0, 0, 0, 0);
        }
        titleView.setGravity(gravity);
        return this;
    }


    public XWebHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
