/*
 * WebView subclass that re-applies screen adaptation whenever the overscroll mode is set, unless a
 * subclass turns this off through shouldHandleOverScroll.
 */
package com.xiaomi.h5bridge.miwebview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.lanmera.xwebview.XgameWebView;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.utils.ScreenAdapterUtil;

public class WebViewCompat extends XgameWebView {

    public WebViewCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        if (shouldHandleOverScroll()) {
            // The view's context is cast to Activity, so the view must be created with an Activity
            // context.
            ScreenAdapterUtil.adaptScreen(AppConfig.getApplication(), (Activity) getContext());
        }
    }

    public WebViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected boolean shouldHandleOverScroll() {
        return true;
    }
}
