package com.xiaomi.kidspace.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrerex.tvhome.PageStateFrameLayout;
import com.lanmera.xwebview.alduin.AlduinBridge;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.h5bridge.miwebview.core.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import app.core.AppContextHolder;
import server.StandInServer;

/**
 * The H5 screen with the JS bridge: the page's URL is loaded with the "Alduin" interface on the
 * WebView, and a page's call of common.share reaches CommonJsModule, which hands the link to the
 * system share sheet; its setToolbarVisible hides and shows the title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class CommonWebViewActivityTest {

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageLoadsWithBridgeAndShareReachesTheShareSheet() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        StandInServer server = StandInServer.start(0);
        String url = server.baseUrl() + "h5/activity.html";
        String page;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            server.stop();
        }
        assertTrue(page, page.contains("method:'share'"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("com.lanmera.welvilio.activity.web_url", url);
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();

        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        AlduinBridge bridge = (AlduinBridge) shadowOf(webView).getJavascriptInterface("Alduin");

        bridge.call("{\"module\":\"common\",\"method\":\"share\",\"param\":{\"shareType\":\"1\","
                + "\"shareSubType\":\"0\",\"desc\":\"Come and learn\",\"title\":\"Kid space\","
                + "\"contentUrl\":\"" + url + "\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/h5/activity.html"));
        assertEquals("Kid space", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** A page hides the title bar through the bridge, then shows it again. */
    @Test
    public void pageHidesAndShowsTheTitleBar() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("com.lanmera.welvilio.activity.web_url", "http://127.0.0.1:9/h5/activity.html");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        AlduinBridge bridge = (AlduinBridge) shadowOf(findWebView(activity.getWindow().getDecorView()))
                .getJavascriptInterface("Alduin");
        View titleBar = activity.findViewById(com.lanmera.xwebview.R.id.title_view);

        bridge.call("{\"module\":\"common\",\"method\":\"setToolbarVisible\",\"param\":{\"visible\":\"0\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, titleBar.getVisibility());
        bridge.call("{\"module\":\"common\",\"method\":\"setToolbarVisible\",\"param\":{\"visible\":\"1\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, titleBar.getVisibility());
    }

    /** A page whose main frame fails to load shows the retry state, not the page as loaded. */
    @Test
    public void failedPageLoadShowsRetry() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        String url = "http://127.0.0.1:9/h5/gone.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("com.lanmera.welvilio.activity.web_url", url);
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : method.getName().equals("isForMainFrame"));
        client.onPageStarted(webView, url, null);
        client.onReceivedError(webView, request, new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        client.onPageFinished(webView, url);
        PageStateFrameLayout state = activity.findViewById(com.xiaomi.h5bridge.R.id.sf_state);
        assertEquals(PageStateFrameLayout.PageState.Retry, state.getCurrState());
    }
}
