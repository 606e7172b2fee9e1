package com.xiaomi.origin.talvorix.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.xiaomi.origin.talvorix.child.utils.ChildDomainUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.ContextHolder;

import static org.robolectric.Shadows.shadowOf;

/** With the host check on, the kid-space web view loads its home page and nothing from other hosts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CMWebViewTest {
    private android.content.Context previousContext;

    @After
    public void tearDown() {
        ContextHolder.setContext(previousContext);
    }

    private CMWebView checkedWebView() {
        Application app = RuntimeEnvironment.getApplication();
        previousContext = ContextHolder.getContext();
        ContextHolder.setContext(app);
        CMWebView webView = new CMWebView(app, null);
        webView.setCheckHostEnable(true);
        return webView;
    }

    @Test
    public void hostCheckLetsOnlyTheHomePageThrough() {
        CMWebView webView = checkedWebView();

        webView.loadUrl("https://other.example/homePage/");
        webView.loadUrl("http://kids.example/homePage/");
        assertNull(shadowOf(webView).getLastLoadedUrl());

        String home = ChildDomainUtils.getHomeUrl();
        webView.loadUrl(home);
        assertEquals(home, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void anEnabledHostLoadsBesideTheHomePage() {
        CMWebView webView = checkedWebView();
        webView.setEnableHost("other.example");

        webView.loadUrl("https://other.example/page");
        assertEquals("https://other.example/page", shadowOf(webView).getLastLoadedUrl());
    }
}
