/*
 * Personal-area fragment that shows a web page inside an XgameWebView. setupContent reads the URL
 * and title from the arguments, shortens the title, sets up the WebView with JavaScript and a
 * native bridge, then loads the URL. loadUrl rejects empty or invalid URLs with a failed state,
 * and shows a failed state plus a toast when offline. The back control steps back through web
 * history before leaving the activity, and inside VipProductActivity the layout gains side margins
 * and the back button is turned off.
 */
package com.xiaomi.kidspace.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrerex.lantarex.PLog;
import com.lanmera.xwebview.XgameWebView;
import com.xiaomi.businesslib.view.StatefulFrameLayout;
import com.xiaomi.children.vip.activity.VipProductActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.utils.CustomToastUtil;
import com.xiaomi.library.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import bridge.KidSpaceJsBridge;
import app.core.NetworkUtils;
import app.core.StringUtils;
import log.LogHelper;

public class WebViewFragment extends PersonalBaseFragment {

    protected StatefulFrameLayout stateLayout;

    protected XgameWebView webView;

    protected String title;
    protected String url;

    protected Map<String, Integer> headers;

    /**
     * 更新标题，考虑标题过长的情况
     *
     */
    private void updateTitle() {
        try {
            // Example: a 20-character title becomes its first 16 characters plus "...", 19
            // characters in all. A null or empty title clears it.
            if (!StringUtils.isEmpty(title)) {
                if (title.length() > 16) {
                    setTitle(title.substring(0, 16) + "...");
                } else {
                    setTitle(title);
                }
            } else {
                setTitle("");
            }
        } catch (Exception e) {
            LogHelper.logError(e.getMessage());
        }
    }

    private void initWebView() {
        // Inside VipProductActivity, both side margins of the content container get the tablet
        // title margin.
        if (getActivity() instanceof VipProductActivity) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getRootView().findViewById(R.id.cl_content_view).getLayoutParams();
            params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.app_viptablet_title_margin_start));
            params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.app_viptablet_title_margin_start));
            getRootView().findViewById(R.id.cl_content_view).setLayoutParams(params);
        }
        stateLayout = (StatefulFrameLayout) getRootView().findViewById(R.id.sf_state);
        // Reload reads the URL from the arguments again instead of reusing the stored field, then
        // shows the WebView, which showNoNetwork may have hidden.
        stateLayout.setOnReloadClickListener(new StatefulFrameLayout.OnReloadClickListener() {
            @Override
            public void onReload() {
                String url = getArguments().getString("com.lanmera.welvilio.activity.web_url");
                loadUrl(url);
                getRootView().findViewById(R.id.web_view).setVisibility(View.VISIBLE);
            }
        });
        // Failing fast here keeps later calls from hitting a missing WebView.
        webView = findWebView();
        if (webView == null) {
            throw new IllegalStateException("WebView is null");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages reach the native KidSpaceJsBridge object through the global name "TalvoRixBridge".
        webView.addJavascriptInterface(new KidSpaceJsBridge(requireContext()),"TalvoRixBridge");
    }

    /**
     * It goes back in web history first and leaves the activity only when there is no page to
     * return to.
     */
    private void onBackClick(View v) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * The URL key must match what readArguments and the reload listener read.
     */
    public static WebViewFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("com.lanmera.welvilio.activity.web_url", url);
        bundle.putString("title", title);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
    }

    @Override
    public void setupContent() {
        headers = new HashMap<>(4);
        // The arguments must be read before the title update and the load. initWebView must run
        // before loadUrl, because loadUrl uses the WebView and the state layout.
        readArguments();
        updateTitle();
        initWebView();
        loadUrl(url);
    }

    protected final void readArguments() {
        Bundle arguments = getArguments();
        // getArguments must be non-null, so the fragment has to be created through newInstance or
        // given the same keys.
        url = arguments.getString("com.lanmera.welvilio.activity.web_url");
        title = arguments.getString("title");
    }


    public void loadUrl(@Nullable String url) {
        // The URL is passed through a helper before it is checked, and only a non-empty result
        // that passes isUrl is loaded; error code 100 marks this invalid case.
        String passThroughUrl = app.util.StringUtils.passThrough(url);
        if (TextUtils.isEmpty(passThroughUrl) || !StringUtils.isUrl(passThroughUrl)) {
            showLoadError(100);
            return;
        }
        // A connection check comes before any load, so offline use shows the failure state instead
        // of a broken page.
        if (!NetworkUtils.isConnected(getContext())) {
            showNoNetwork();
            return;
        }
        this.url = passThroughUrl;
        webView.resetClient();
        if (webView != null) {
            webView.setAndLoadUrl(this.url);
        }
        // The back click is bound only after a successful load starts, so the error paths leave
        // the earlier binding in place.
        bindClickListener(this::onBackClick);
    }

    /**
     * Returns true when it used web history, telling the caller the back press was handled; false
     * lets the caller apply its default back behaviour.
     */
    public boolean onBackPressed2() {
        if (webView.canGoBack()) {
            PLog.debug("WebViewFragment", "onFragmentBackPressed(): canGoBack");
            webView.goBack();
            return true;
        } else {
            PLog.debug("WebViewFragment", "onFragmentBackPressed(): can't go back");
            return false;
        }
    }

    protected void showLoadError(int errorCode) {
        if (stateLayout != null) {
            stateLayout.showState(StatefulFrameLayout.State.FAILED);
            Logger.debug("CommonWebViewActivity", "onLoadError1");
        }
    }

    protected void showNoNetwork() {
        // The WebView is hidden so the failed state is visible; the reload listener makes it
        // visible again.
        if (null != webView) {
            webView.setVisibility(View.GONE);
        }
        if (stateLayout != null) {
            Logger.debug("CommonWebViewActivity", "onNoNetwork1");
            stateLayout.showState(StatefulFrameLayout.State.FAILED);
        }
        CustomToastUtil.showToast(R.string.net_error_text);
    }

    private XgameWebView findWebView() {
        return getRootView().findViewById(R.id.web_view);
    }

    @Override
    public boolean isBackButtonEnabled() {
        // The back button is turned off inside VipProductActivity and on everywhere else.
        if (getActivity() instanceof VipProductActivity) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean isAccountViewEnabled() {
        return false;
    }

    @NonNull
    @Override
    public String getTitle() {
        return null;
    }
}
