// Stand-in for the passport SDK's JS-bridge WebView, which is not served on any registry: a plain
// WebView with JavaScript on.
package com.xiaomi.passport.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class PassportJsbWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public PassportJsbWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
