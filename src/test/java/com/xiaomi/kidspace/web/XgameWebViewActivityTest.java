package com.xiaomi.kidspace.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmera.xwebview.R;
import com.lanmera.xwebview.XgameWebViewActivity;
import com.lanmera.xwebview.alduin.AlduinBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The web page screen opened the way the router opens it (URL in the intent extra): its WebView
 * goes into the content area with the "Alduin" bridge on it, the URL's pageTitle key sets the
 * header (as given where its '%' starts no escape), and the page is loaded; a URL that is not
 * http(s) is not loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XgameWebViewActivityTest {

    private static final String EXTRA_URL = "com.lanmera.welvilio.activity.web_url";

    private XgameWebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XgameWebViewActivity.class)
                .putExtra(EXTRA_URL, url);
        return Robolectric.buildActivity(XgameWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsHttpPageWithBridgeAndTitleFromUrl() {
        String url = "http://127.0.0.1:18080/h5/index.html?pageTitle=Hello%20Kids";
        XgameWebViewActivity activity = open(url);

        RelativeLayout content = activity.findViewById(R.id.rl_content);
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("Alduin") instanceof AlduinBridge);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("Hello Kids", title.getText().toString());

        XgameWebViewActivity other = open("ftp://127.0.0.1/file.txt");
        WebView otherView = (WebView) ((RelativeLayout) other.findViewById(R.id.rl_content)).getChildAt(0);
        assertNotNull(otherView);
        assertNull(shadowOf(otherView).getLastLoadedUrl());

        // A title whose '%' starts no escape is shown as given.
        XgameWebViewActivity percent = open("http://127.0.0.1:18080/h5/index.html?pageTitle=100%");
        assertEquals("100%", ((TextView) percent.findViewById(R.id.tv_title)).getText().toString());
    }
}
