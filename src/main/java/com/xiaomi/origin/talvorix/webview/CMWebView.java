/*
 * Wraps the platform WebView so that, once host checking is switched on, each URL passed to
 * loadUrl must first pass a UrlSafetyChecker. Construction builds the checker, with HTTP allowed
 * only in debug mode and the child home URL whitelisted as a path. It also exposes the bridge to
 * page JavaScript as CMBridge and applies the shared WebView settings. Callers add hosts with
 * setEnableHost and turn checking on with setCheckHostEnable.
 */
package com.xiaomi.origin.talvorix.webview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import talvorix.bridge.CmProvider;
import talvorix.bridge.JavaScriptExecutor;
import talvorix.bridge.TalvoRixBridge;
import com.xiaomi.origin.talvorix.child.utils.ChildDomainUtils;
import com.xiaomi.origin.talvorix.manager.DalteTiaManager;

import app.common.KspLog;

import webconfig.BridgeCallbackImpl;
import webconfig.WebViewSetup;

public class CMWebView extends WebView {

    private UrlSafetyChecker urlChecker;
    private Context context;
    private TalvoRixBridge bridge;
    /**
     * Defaults to false, so every non-empty URL loads unchecked until setCheckHostEnable(true) is
     * called.
     */
    private boolean checkHostEnabled;

    public CMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Starts true so the first onResume reaches the platform; after that, onResume is forwarded
     * only after an onPause.
     */
    private boolean paused = true;
    /**
     * Field initializers run after the super constructor and before init(), so this callback
     * already exists when init hands it to the bridge.
     */
    private final JavaScriptExecutor bridgeCallback = new BridgeCallbackImpl(this);

    private void init() {
        context = getContext();
        urlChecker = new UrlSafetyChecker();
        if (DalteTiaManager.isDebugMode(context)) {
            urlChecker.setAllowHttp(true);
        }
        urlChecker.addWhitePath(ChildDomainUtils.getHomeUrl());
        bridge = new TalvoRixBridge(context, bridgeCallback);
        WebViewSetup.configure(context, this);
        addJavascriptInterface(bridge, "CMBridge");
    }

    @Override
    public void loadUrl(@NonNull String url) {
        if (TextUtils.isEmpty(url)) return;

        if (checkHostEnabled) {
            if (!urlChecker.isAllowUrlLoading(url)) {
                KspLog.debug("CMWebView", "disallowUrlLoading ");
                return;
            }
            KspLog.debug("CMWebView", "isAllowUrlLoading");
            super.loadUrl(url);
            return;
        }
        super.loadUrl(url);
    }

    @Override
    public void onResume() {
        if (paused) {
            paused = false;
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    public void setCMProvider(CmProvider provider) {
        KspLog.debug("CMWebView", "setCMProvider: " + provider);
        bridge.setIcmProvider(provider);
    }

    public void setCheckHostEnable(boolean enable) {
        this.checkHostEnabled = enable;
    }

    public void setEnableHost(String url) {
        urlChecker.addWhiteHost(url);
    }

}
