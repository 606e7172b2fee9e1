/*
 * Web-view activity that wires two JavaScript modules into the page and keeps the page-state
 * overlay in step with loading. onCreate calls initJsModules, which builds one JsCallbackInvoker
 * over the URL loader and registers the "base" and "common" modules under keys from getJsResult;
 * onDestroy unregisters the same keys. Load callbacks switch the overlay among Loading, Retry and
 * Success. onPageLoad remembers which header index each URL was first shown with, so revisiting a
 * URL restores it. Once the common module exists, back presses go to the page through it.
 */
package com.xiaomi.h5bridge.miwebview.core;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.fenrerex.tvhome.PageStateFrameLayout;
import com.lanmera.xwebview.WebActivityBridge;
import com.lanmera.xwebview.XgameWebViewActivity;
import com.lanmera.xwebview.alduin.AlduinModuleManager;
import com.lanmera.xwebview.WebViewUrlLoader;
import com.xiaomi.businesslib.utils.ToastUtils;
import com.xiaomi.h5bridge.R;
import com.xiaomi.h5bridge.miwebview.jsinterface.BaseJsModule;
import com.xiaomi.h5bridge.miwebview.jsinterface.CommonJsModule;
import com.xiaomi.h5bridge.miwebview.jsinterface.JsCallbackInvoker;
import com.xiaomi.library.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import app.core.StringUtils;

public class CommonWebViewActivity extends XgameWebViewActivity {

    private static final String TAG = "CommonWebViewActivity";
    private boolean refreshOnResume = true;

    protected PageStateFrameLayout pageStateLayout;
    /**
     * Maps each URL to the header index recorded on its first load; the index is read back on
     * later loads of the same URL.
     */
    private Map<String, Integer> loadedUrlIndexes = new HashMap<>(4);
    private int currentUrlIndex = 0;
    /**
     * Set only when onNetworkError hid the WebView, so onPageLoad re-shows only a view that this
     * path hid.
     */
    private boolean hiddenOnNetworkError;

    protected BaseJsModule baseJsModule;
    protected JsCallbackInvoker jsInvoker;
    protected CommonJsModule commonJsModule;


    @SuppressWarnings("unchecked")
    private void initJsModules() {
        // The inherited bridge and loader are created only if still null, so values set earlier
        // are kept.
        if (bridge == null) {
            bridge = new WebActivityBridge<>(this);
        }
        if (loader == null) {
            loader = new WebViewUrlLoader(webView);
        }
        // Both modules share this invoker, so the setReady and flushPending calls in notifyH5Ready
        // act on the same invoker that the common module's callbacks go through.
        jsInvoker = new JsCallbackInvoker(loader);

        baseJsModule = new BaseJsModule();
        baseJsModule.setJsInvoker(jsInvoker);
        // The modules must exist before getJsResult runs, because it reads their signs; commit
        // follows both registrations.
        AlduinModuleManager.register(getJsResult(BaseJsModule.ALDUIN_MODULE_BASE), baseJsModule);
        commonJsModule = new CommonJsModule(bridge, loader);
        commonJsModule.setJsInvoker(jsInvoker);
        AlduinModuleManager.register(getJsResult(CommonJsModule.ALDUIN_MODULE_COMMON), commonJsModule);
        AlduinModuleManager.commit();
    }

    @Override
    protected void onContentInflated(View rootView) {
        Logger.debug(TAG, "initContent");
        pageStateLayout = findViewById(R.id.sf_state);
    }

    @Override
    protected void onLoadError(int currentCode) {
        if (pageStateLayout != null) {
            pageStateLayout.showState(PageStateFrameLayout.PageState.Retry);
            Logger.debug(TAG, "onLoadError1");
        }
    }

    @Override
    protected void onTitleChanged(String title) {
        super.onTitleChanged(title);
        if (pageStateLayout != null) {
            Logger.debug(TAG, "onLoadStart1");
            pageStateLayout.showState(PageStateFrameLayout.PageState.Loading);
        }
    }

    @Override
    protected void onPageLoad(String url) {
        super.onPageLoad(url);
        final Integer index = loadedUrlIndexes.get(url);
        // Example: URL A first loads with currentUrlIndex 0 and is stored as 0; after
        // setHeaderVisible(2), URL B is stored as 2; loading A again calls setHeaderVisible(0).
        if (index == null) {
            loadedUrlIndexes.put(url, currentUrlIndex);
        } else {
            setHeaderVisible(index);
        }
        if (webView != null && hiddenOnNetworkError) {
            hiddenOnNetworkError = false;
            webView.setVisibility(View.VISIBLE);
        }
        if (pageStateLayout != null) {
            Logger.debug(TAG, "onLoadSuccess1");
            pageStateLayout.showState(PageStateFrameLayout.PageState.Success);
        }
    }

    @Override
    protected void onNetworkError() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            hiddenOnNetworkError = true;
        }
        if (pageStateLayout != null) {
            Logger.debug(TAG, "onNoNetwork1");
            pageStateLayout.showState(PageStateFrameLayout.PageState.Retry);
        }
        ToastUtils.showToastResId(R.string.net_error_text);
    }

    @Override
    public void setHeaderVisible(int urlIndex) {
        super.setHeaderVisible(urlIndex);
        currentUrlIndex = urlIndex;
    }

    @Override
    public boolean isBackNavigationHandled() {
        boolean handled = false;
        // After onCreate the common module is set, so back presses are reported as handled and
        // sent to the page as its onBackPress callback instead of the default navigation.
        if (commonJsModule != null) {
            commonJsModule.delegateBackPress();
            handled = true;
        } else {
            handled = super.isBackNavigationHandled();
        }
        return handled;
    }

    @Override
    protected String getJsResult(String moduleId) {
        if (BaseJsModule.ALDUIN_MODULE_BASE.equals(moduleId)) {
            // Keys have the form moduleId$sign, e.g. "base$" followed by the module sign. The sign
            // stays fixed per module, so onDestroy unregisters the same key.
            return moduleId + "$" + baseJsModule.getModuleSign();
        }
        if (CommonJsModule.ALDUIN_MODULE_COMMON.equals(moduleId)) {
            return moduleId + "$" + commonJsModule.getModuleSign();
        }
        return super.getJsResult(moduleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initJsModules();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keys are rebuilt from the same module instances, so they match the ones registered in
        // initJsModules.
        AlduinModuleManager.unregister(getJsResult(BaseJsModule.ALDUIN_MODULE_BASE));
        AlduinModuleManager.unregister(getJsResult(CommonJsModule.ALDUIN_MODULE_COMMON));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!reloadOnResume) {
            refreshOnResume = false;
        }
    }


    @Override
    protected boolean allowsFileAccess() {
        return true;
    }


    @Override
    public void loadPage(String url, boolean useCache) {
        // The URL goes through StringUtils.passThrough before the base loader sees it.
        super.loadPage(app.util.StringUtils.passThrough(url), useCache);
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        StringUtils.check(url);
        return false;
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
    }

    @Override
    protected int getNavigationBarColor() {
        return ResourcesCompat.getColor(getResources(), R.color.color_white, null);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected View getRootView() {
        return findViewById(R.id.rl_root_view);
    }

    @Override
    protected int headerGravity() {
        return Gravity.CENTER;
    }
}
