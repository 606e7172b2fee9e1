/*
 * Concrete web activity that builds an XgameWebView, places it in rl_content and connects it to
 * the base class. initWebView registers a JsBridge under the configured name, and an "Alduin"
 * interface whose requests go to getJsResult. loadPage checks the url and the network before it
 * dispatches the url to BridgeDispatcher and loads it. Back presses go to page script only when
 * interception is on and the web view reports the page ready. Custom views from the page are shown
 * fullscreen, in landscape, over the window decor.
 */
package com.lanmera.xwebview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lanmera.xwebview.alduin.AlduinBridge;
import com.lanmera.xwebview.alduin.AlduinHandler;

import app.core.NetworkUtils;
import app.core.StringUtils;

import webview.bridge.BridgeDispatcher;

public class XgameWebViewActivity extends AbstractWebViewActivity {


    protected XgameWebView webView;
    private FrameLayout customViewContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared by every addView call in this class; both values are MATCH_PARENT.
     */
    protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(-1, -1);

    @Override
    protected void initWebView() {
        // createWebView may be overridden, and a null result stops onCreate with an exception. The
        // view is attached before init. createJsBridge runs after webView is set because its
        // loader wraps the view.
        webView = createWebView();
        if (webView == null) {
            throw new IllegalStateException("WebView is null");
        }

        attachWebView();
        WebViewListener delegate = new WeakActivityCallback(this);
        // allowsFileAccess() becomes the deferCallbacks flag, and the listener holds this activity
        // only weakly.
        webView.init(allowsFileAccess(), delegate);

        String vname = WebViewConfig.legacyValue;
        jsBridge = createJsBridge();
        // The JsBridge is registered only when WebViewConfig.legacyValue is non-empty;
        // XgameWebView.destroy removes the same name.
        if (!StringUtils.isEmpty(vname) && jsBridge != null) {
            webView.addJavascriptInterface(jsBridge, vname);
        }

        webView.addJavascriptInterface(new AlduinBridge(new AlduinHandler() {
            @Override
            public String handle(String message) {
                // Answers each message from page script; the default answer is "".
                return getJsResult(message);
            }
        }), "Alduin");
    }

    private void attachWebView() {
        // Adds the view at full size into rl_content after inflateContent has filled it, so the
        // view sits after any subclass content.
        if (webView.isAttachedToWindow()) {
            throw new IllegalStateException("XgameWebView has attacked to window");
        }
        RelativeLayout content = (RelativeLayout) findViewById(R.id.rl_content);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        content.addView(webView, params);
    }

    @Override
    public void loadPage(String url, boolean reload) {
        // Error code 100 means a missing or non-http url; a missing connection calls
        // onNetworkError instead. Only a url that passes both checks replaces this.url.
        if (TextUtils.isEmpty(url) || !StringUtils.isHttpUrl(url)) {
            onLoadError(100);
        } else if (!NetworkUtils.isConnected(XgameWebViewActivity.this)) {
            this.onNetworkError();
        } else {
            this.url = url;
            if (reload) {
                webView.resetClient();
            }
            if (webView != null) {
                // The url is dispatched before it loads, and setAndLoadUrl lets deferred mode
                // record it as pendingUrl.
                BridgeDispatcher.dispatch(this, this.url);
                webView.setAndLoadUrl(this.url);
            }
        }
    }

    @Override
    protected boolean canGoBackInWebView() {
        // Performs the back step itself when the web view has history, and returns true so that
        // handleBack does not leave the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    protected String getJsResult(String params) {
        return "";
    }

    // ================================================
    // Factories
    // ================================================

    protected XgameWebView createWebView() {
        XgameWebView webView = new XgameWebView(this);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        return webView;
    }

    /**
     * Creates the bridge and the loader only once, keeping the instances that the base onDestroy
     * releases, and wraps them in a new JsBridge.
     */
    protected JsBridge createJsBridge() {
        if (bridge == null) {
            bridge = new WebActivityBridge(this);
        }
        if (loader == null) {
            loader = new WebViewUrlLoader(webView);
        }
        return new JsBridge(bridge, loader);
    }

    // ========================================================================
    // Lifecycle Delegate
    // ========================================================================

    @Override
    public void onBackPressed() {
        // With interception on and the page ready, page script is notified unless
        // isBackNavigationHandled returns true, in which case nothing else happens. In every other
        // case handleBack steps back in the web view or leaves. isPageReady can only become true
        // when the web view was initialised in deferred mode.
        if (shouldInterceptBack()) {
            if (webView.isPageReady()) {
                if (!isBackNavigationHandled()) {
                    jsBridge.notifyBackPress();
                }
            } else {
                handleBack();
            }
        } else {
            handleBack();
        }
    }

    public boolean isBackNavigationHandled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first, releasing the loader and clearing the bridge, and then the
        // web view is destroyed.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        // The base resume runs first, so a requested reload starts before the web view itself
        // resumes.
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    // ========================================================================
    // Activity
    // ========================================================================

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_view_xwebview;
    }

    @Override
    protected String getCurrentUrl() {
        return webView != null ? webView.getUrl() : null;
    }


    // ========================================================================
    // WebView Callbacks
    // ========================================================================

    private void setFullScreenFlags(boolean windowed) {
        // The mask limits the change to FLAG_FULLSCREEN: windowed clears it, and otherwise it is
        // set.
        int flags = (windowed) ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view is shown at a time; a second request is told at once that it was
        // hidden.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        customViewContainer = new FullscreenContainer(this);
        customViewContainer.addView(view, MATCH_PARENT_PARAMS);
        decor.addView(customViewContainer, MATCH_PARENT_PARAMS);

        customView = view;
        customViewCallback = callback;

        // Landscape is requested, and the window is made fullscreen, while the custom view is
        // shown.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setFullScreenFlags(false);
    }

    private void hideCustomView() {
        // Does nothing when no custom view is shown. Afterwards portrait is requested, not any
        // earlier orientation, and fullscreen is cleared.
        if (customView == null) return;

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setFullScreenFlags(true);
    }

    @Override
    protected void onCustomViewHide() {
        hideCustomView();
    }

    @Override
    protected void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        showCustomView(view, callback);
    }

    /**
     * Black backdrop for the custom view. onTouchEvent returns true, so touches its child does not
     * use are consumed and never reach the views below.
     */
    static class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
