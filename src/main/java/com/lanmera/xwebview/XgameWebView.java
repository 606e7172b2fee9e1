/*
 * WebView subclass that applies fixed settings, optional cookie support and per-url settings, and
 * passes page events on to a single WebViewListener. The constructor reads three boolean
 * attributes and initialises without a listener; the host activity then calls init again with its
 * listener and the deferCallbacks flag, which replaces both clients. With deferCallbacks on, the
 * first valid url given to setAndLoadUrl becomes pendingUrl. Start, finish and progress events are
 * then forwarded only until a page started at that url has finished; after that isPageReady
 * returns true and those events stop.
 */
package com.lanmera.xwebview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import webview.config.WebSettingsConfigurer;

import app.core.StringUtils;

import device.ActivityUtils;

import webview.bridge.BridgeDispatcher;

public class XgameWebView extends WebView {

    private XgameWebViewClient webViewClient;
    protected WebViewListener callback;
    /**
     * Set by init; it changes how page events are forwarded, as the overview describes.
     */
    protected boolean deferCallbacks;
    /**
     * First valid url loaded while deferring. It is reported as the url of every finished page
     * until urlMatched is set.
     */
    private String pendingUrl;
    /**
     * In deferred mode this holds the url of the most recent page start.
     */
    protected String pageTitle;
    /**
     * urlMatched becomes true when the last started url equals pendingUrl at a page finish.
     * pendingLoad suppresses progress events and is cleared at each page start.
     */
    protected boolean urlMatched, pendingLoad;
    /**
     * Set by setupActivity and cleared in destroy. While it is null, getActivity searches from the
     * view itself.
     */
    private Activity activity;

    private boolean allowAccessFile = false;
    private boolean allowLocalFileJs = false;
    private boolean enableCookie = false;

    // ================================================
    // Constructors
    // ================================================

    public XgameWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XgameWebView(Context context) {
        this(context, null);
    }

    public XgameWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The attributes are read before initialize so that applyCookies sees enableCookie; all
        // three default to false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XgameWebView);
        allowAccessFile = array.getBoolean(R.styleable.XgameWebView_allowAccessFile, false);
        allowLocalFileJs = array.getBoolean(R.styleable.XgameWebView_allowLocalFileJs, false);
        enableCookie = array.getBoolean(R.styleable.XgameWebView_enableCookie, false);
        array.recycle();

        initialize(false);
    }

    public void initialize(boolean deferCallbacks) {
        init(deferCallbacks, null);
    }

    // ******************************************************************
    // Initializations
    // **********************************************************************

    public void init(boolean deferCallbacks, WebViewListener callback) {
        // This can run more than once (from the constructor, then from the host activity). Each
        // run applies the settings again and installs new web view and chrome clients.
        this.deferCallbacks = deferCallbacks;
        this.callback = callback;

        applyCookies();
        applySettings();
        initWebViewClient();
        initChromeClient();
    }

    private void applySettings() {
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setTextZoom(100);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setUserAgentString("");
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setSavePassword(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    private void applyCookies() {
        // Skipped unless the enableCookie attribute is true.
        if (!enableCookie) return;
        configureCookies();
    }

    public void configureCookies() {
        // Third-party cookies are enabled for this view only, but the file scheme cookie setting
        // is static on CookieManager and affects the whole process.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(this, true);
        CookieManager.setAcceptFileSchemeCookies(true);
    }

    @Override
    public void destroy() {
        // Script is disabled and loading stopped first. Then both script interfaces that the host
        // activity registers are removed and the view is taken out of its parent. Any exception is
        // swallowed, so super.destroy still runs.
        try {
            getSettings().setJavaScriptEnabled(false);
            clearHistory();
            stopLoading();
            if (!StringUtils.isEmpty(WebViewConfig.legacyValue)) {
                removeJavascriptInterface(WebViewConfig.legacyValue);
            }
            removeJavascriptInterface("Alduin");
            ViewParent parent = getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
            removeAllViews();
            activity = null;
        } catch (Exception ignore) {
        }
        super.destroy();
    }

    protected void initChromeClient() {
        setWebChromeClient(new XgameWebChromeClient(getContext(), new XgameWebChromeClient.ChromeListener() {
            @Override
            public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                if (XgameWebView.this.callback == null) return;
                XgameWebView.this.callback.showCustomView(view, callback);
            }

            @Override
            public void hideCustomView() {
                if (XgameWebView.this.callback == null) return;
                XgameWebView.this.callback.hideCustomView();
            }

            @Override
            public void setProgress(int progress) {
                if (XgameWebView.this.callback == null) return;
                // Progress is skipped while pendingLoad is set, and in deferred mode once
                // urlMatched is true.
                if (pendingLoad) return;

                if (deferCallbacks) {
                    if (!urlMatched) {
                        XgameWebView.this.callback.setProgress(progress);
                    }
                } else {
                    XgameWebView.this.callback.setProgress(progress);
                }
            }

            @Override
            public void setTitle(String title) {
                if (XgameWebView.this.callback == null) return;
                XgameWebView.this.callback.setTitle(title);
            }
        }));
    }

    protected void initWebViewClient() {
        // This client is created from the constructor, before any setupActivity call, so it starts
        // with the activity found from the view.
        webViewClient = new XgameWebViewClient(getActivity(), new XgameWebViewClient.ClientListener() {
            @Override
            public void onPageStarted2(final String url) {
                if (XgameWebView.this.callback == null) return;
                pendingLoad = false;
                if (deferCallbacks) {
                    // Deferred mode remembers the started url so that onPageFinished2 can compare
                    // it with pendingUrl.
                    pageTitle = url;
                    if (!urlMatched) {
                        XgameWebView.this.callback.onPageStarted(url);
                    }
                } else {
                    XgameWebView.this.callback.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished2(String url) {
                if (XgameWebView.this.callback == null) return;
                if (deferCallbacks) {
                    if (!urlMatched) {
                        XgameWebView.this.callback.onPageFinished(pendingUrl);
                        urlMatched = pageTitle == null ? false : pageTitle.equals(pendingUrl);
                    }
                } else {
                    XgameWebView.this.callback.onPageFinished(url);
                }
            }

            @Override
            public boolean shouldOverrideUrl(String url) {
                if (XgameWebView.this.callback != null) {
                    return XgameWebView.this.callback.shouldOverrideUrl(url);
                }
                return false;
            }
        });
        setWebViewClient(webViewClient);
    }

    // **********************************************************************
    // Methods
    // **********************************************************************

    public final boolean isAccessFileAllowed() {
        // True when enabled on this view or when WebViewConfig.immersiveEnabled is set. loadUrl
        // passes the result to WebSettingsConfigurer on every load.
        return (this.allowAccessFile) ? true : WebViewConfig.immersiveEnabled;
    }

    public final boolean isLocalFileJsAllowed() {
        return (this.allowLocalFileJs) ? true : WebViewConfig.lightModeEnabled;
    }

    protected Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        return ActivityUtils.findActivity(this);
    }

    @Override
    public void goBack() {
        // Before stepping back, the url of the previous history entry is sent to BridgeDispatcher
        // when the host is an AbstractWebViewActivity, as loadPage does before a forward load. For
        // example, entries [A, B] with current index 1 give target 0, so A is dispatched and then
        // the view goes back. At index 0 nothing is dispatched.
        WebBackForwardList list = copyBackForwardList();
        if (list != null) {
            int size = list.getSize();
            if (size > 0) {
                int idx = list.getCurrentIndex();
                int targetIdx = idx - 1;
                if (targetIdx >= 0) {
                    WebHistoryItem item = list.getItemAtIndex(targetIdx);
                    Activity activity = getActivity();
                    if (item != null && activity instanceof AbstractWebViewActivity) {
                        BridgeDispatcher.dispatch((AbstractWebViewActivity) activity, item.getUrl());
                    }
                }
            }
        }
        super.goBack();
    }

    @Override
    public void loadUrl(String url) {
        // Empty urls are ignored. Settings are configured again for each url before it loads,
        // using the file access flags above.
        if (StringUtils.isEmpty(url)) return;

        WebSettingsConfigurer.applySettings(url, getSettings(), isAccessFileAllowed(), isLocalFileJsAllowed());
        super.loadUrl(url);
    }

    public void setAndLoadUrl(String url) {
        // pendingUrl is set only once, only in deferred mode before a match, and only for a url
        // that StringUtils.isValidUrl accepts. The url is loaded in every non-empty case.
        if (deferCallbacks && !urlMatched && StringUtils.isEmpty(pendingUrl)) {
            if (StringUtils.isValidUrl(url)) {
                pendingUrl = url;
            }
        }
        loadUrl(url);
    }

    public void resetClient() {
        // Must run after init, which creates webViewClient.
        webViewClient.setClearHistoryPending(true);
    }

    public boolean isPageReady() {
        return urlMatched;
    }

    public void setupActivity(Activity activity) {
        // Also passes the activity on to the current client; a client created by a later init
        // starts from getActivity again.
        this.activity = activity;
        if (webViewClient != null) {
            webViewClient.setActivity(activity);
        }
    }

    public void setAllowAccessFile(boolean b) {
        this.allowAccessFile = b;
    }

    public void setAllowLocalFileJs(boolean b) {
        this.allowLocalFileJs = b;
    }
}
