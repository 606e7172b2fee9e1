/*
 * Wraps one WebView so it is used only from the thread that built the loader. URLs get default
 * settings unless the view is an XgameWebView, and release destroys the view and marks the loader
 * released.
 */
package com.lanmera.xwebview;

import android.os.Looper;
import android.webkit.WebView;

import java.util.Objects;

import webview.config.WebSettingsConfigurer;

public class WebViewUrlLoader implements WebViewLoader {
    protected boolean released = false;
    private WebView webView;
    /**
     * Null when the building thread has no Looper, which turns the thread check off.
     */
    private final Looper creatorLooper;


    public WebViewUrlLoader(WebView webView) {
        this.webView = webView;
        creatorLooper = Looper.myLooper();
    }

    private void checkThread() {
        if (this.creatorLooper != null && this.creatorLooper != Looper.myLooper()) {
            Throwable throwable = new Throwable("A WebView method was called on thread '" +
                    Thread.currentThread().getName() + "'. All WebView methods must be called on the same thread. (Expected Looper " +
                    this.creatorLooper + " called on " + Looper.myLooper() + ", FYI main Looper is " + Looper.getMainLooper() + ")");
            throw new RuntimeException(throwable);
        }
    }

    @Override
    public void loadUrl(String url) {
        checkThread();
        // After release the view is null, so a later load fails here with this message.
        Objects.requireNonNull(webView, "WebView is null while load url in WebViewUrlLoader");
        if (!(webView instanceof XgameWebView)) {
            WebSettingsConfigurer.applyDefaultSettings(url, webView.getSettings());
        }
        webView.loadUrl(url);
    }

    @Override
    public void release() {
        checkThread();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        // Set even if the view was already gone, so JsBridge stops sending scripts.
        released = true;
    }

    @Override
    public final boolean isReleased() {
        return released;
    }
}
