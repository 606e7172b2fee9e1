package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.util.AttributeSet;

import miuix.springback.view.SpringBackLayout;

/**
 * The spring-back container that wraps a screen's scrolling content (the board's pages).
 */
public class ContentSpringBackLayout extends SpringBackLayout {
    public ContentSpringBackLayout(Context context) {
        super(context);
    }

    public ContentSpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
