/*
 * Callbacks a host implements to decide URL overriding and to follow page start and finish, title,
 * progress, and full-screen custom views.
 */
package com.lanmera.xwebview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;

public interface WebViewListener<T extends Activity> {
    boolean shouldOverrideUrl(String url);

    void onPageFinished(String url);

    void onPageStarted(String url);

    void setTitle(String title);

    void setProgress(int progress);

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();
}
