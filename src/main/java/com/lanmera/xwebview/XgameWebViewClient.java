/*
 * Decides how in-page navigations are handled and reports page events to a ClientListener and the
 * hosting activity. A URL goes to the listener first. Then, while the activity is alive, non-web
 * URLs are opened by other apps, and web URLs get per-URL settings and bridge dispatch before the
 * WebView loads them. A main-frame load error goes to AbstractWebViewActivity.onLoadError and
 * hides the next finished notice, and setClearHistoryPending arms a one-time history clear.
 */
package com.lanmera.xwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.core.StringUtils;
import app.util.ActivityUtils;
import webview.bridge.BridgeDispatcher;
import webview.config.WebSettingsConfigurer;

public class XgameWebViewClient extends WebViewClient {
    /**
     * Weak so the activity is not kept alive; it stays null when built without one until
     * setActivity, and until then only the listener acts on URLs.
     */
    private WeakReference<Activity> activityRef;
    private ClientListener listener;
    private boolean clearHistoryPending;
    /**
     * Turned off by a main-frame error so that load's onPageFinished is not reported, then turned
     * back on.
     */
    private boolean notifyFinished = true;

    public XgameWebViewClient(@Nullable Activity activity, ClientListener mListener) {
        listener = mListener;
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Returns true when the URL was handled here and the WebView must not load it.
     */
    private boolean handleUrl(WebView view, String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        if (listener != null) {
            if (listener.shouldOverrideUrl(url)) {
                return true;
            }
        }
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (ActivityUtils.isActivityAlive(activity)) {
                // A non-web scheme is sent as a browsable VIEW intent; clearing component and
                // selector leaves it resolved by action, category and data only.
                if (!StringUtils.isWebUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // On failure, such as no app for the scheme, the WebView is left to try
                        // the URL.
                        return false;
                    }
                }
                // Web URLs get their settings before the WebView loads them, since false is still
                // returned.
                applyWebSettings(url, view);
                //处理bridge分发
                if (activity instanceof XgameWebViewActivity) {
                    BridgeDispatcher.dispatch((XgameWebViewActivity) activity, url);
                }
            }
        }
        return false;
    }

    private void applyWebSettings(String url, WebView view) {
        if (StringUtils.isEmpty(url) || view == null) {
            return;
        }
        // An XgameWebView passes its own file-access and local-file script flags; other views get
        // default settings.
        if (view instanceof XgameWebView) {
            XgameWebView xgameWebView = (XgameWebView) view;
            WebSettingsConfigurer.applySettings(url, view.getSettings(),
                    xgameWebView.isAccessFileAllowed(), xgameWebView.isLocalFileJsAllowed());
        } else {
            WebSettingsConfigurer.applyDefaultSettings(url, view.getSettings());
        }

    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // Clearing after the new entry is recorded drops the entries before it; the flag resets so
        // later navigations keep history.
        if (clearHistoryPending) {
            view.clearHistory();
            clearHistoryPending = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null && notifyFinished) {
            listener.onPageFinished2(url);
        }
        notifyFinished = true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted2(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // a failed main-frame load is reported as an error, not as finished
        if (request != null && request.isForMainFrame()) {
            notifyFinished = false;
            // With no live activity the error only affects notifyFinished.
            Activity activity = activityRef != null ? activityRef.get() : null;
            if (activity instanceof AbstractWebViewActivity) {
                ((AbstractWebViewActivity) activity).onLoadError(error.getErrorCode());
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load.
        handler.cancel();
    }

    /**
     * Both overloads share handleUrl, so every WebView version follows the same rules.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

    @Nullable
    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setClearHistoryPending(boolean pending) {
        clearHistoryPending = pending;
    }

    /**
     * When shouldOverrideUrl returns true, all further handling of that URL stops.
     */
    public interface ClientListener {
        void onPageStarted2(String url);

        void onPageFinished2(String url);

        boolean shouldOverrideUrl(String url);
    }
}
