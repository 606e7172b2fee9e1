package webconfig;

import android.webkit.WebView;

import talvorix.bridge.JavaScriptExecutor;

/**
 * The bridge's way back into the page: the web view whose scripts the bridge answers.
 */
public class BridgeCallbackImpl implements JavaScriptExecutor {
    private final WebView webView;

    public BridgeCallbackImpl(WebView webView) {
        this.webView = webView;
    }
}
