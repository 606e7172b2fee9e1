package webconfig;

import android.content.Context;
import android.webkit.WebView;

import webview.config.WebSettingsConfigurer;

/**
 * Sets up a kid-space web view: the app's default web settings (JavaScript on, which the page's
 * bridge needs).
 */
public class WebViewSetup {
    public static void configure(Context context, WebView webView) {
        WebSettingsConfigurer.applyDefaultSettings("CMWebView", webView.getSettings());
    }
}
