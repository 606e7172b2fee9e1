/*
 * Passes WebView browser events to a ChromeListener: full-screen custom views, load progress and
 * page titles, each skipped when no listener was given. Empty or web-URL titles are dropped,
 * JavaScript alerts are dismissed unshown, and a drawable replaces a missing default video poster.
 */
package com.lanmera.xwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import app.core.StringUtils;

public class XgameWebChromeClient extends WebChromeClient {
    private ChromeListener listener;
    /**
     * Held weakly so this client does not keep the Context alive; the poster fallback is skipped
     * once the Context is collected.
     */
    private WeakReference<Context> contextRef;

    public XgameWebChromeClient(@NonNull Context context, ChromeListener mListener) {
        contextRef = new WeakReference<>(context);
        listener = mListener;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap bitmap = super.getDefaultVideoPoster();
        if (bitmap == null && contextRef != null && contextRef.get() != null) {
            bitmap = BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.refresh_loading);
        }
        return bitmap;
    }

    @Override
    public void onHideCustomView() {
        if (listener != null) {
            listener.hideCustomView();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title that is a web URL or is empty is ignored, so the listener only receives readable
        // page titles.
        if (StringUtils.isWebUrl(title)) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            if (listener != null) {
                listener.setTitle(title);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (listener != null) {
            listener.showCustomView(view, callback);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Every alert is cancelled without being shown; returning true tells the WebView the alert
        // was handled, so it shows no dialog of its own.
        result.cancel();
        return true;
    }

    public interface ChromeListener {
        void showCustomView(View view, CustomViewCallback callback);

        void hideCustomView();

        void setProgress(int progress);

        void setTitle(String title);
    }
}
