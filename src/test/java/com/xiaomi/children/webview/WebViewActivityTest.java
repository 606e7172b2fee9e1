package com.xiaomi.children.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmera.xwebview.alduin.AlduinBridge;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.TalvoRixJumpUtils;
import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;

import app.core.AppContextHolder;
import server.StandInServer;

/**
 * A web card of the TV home (DisplayItemClickHandler -> TalvoRixJumpUtils.startWebViewActivity)
 * opens WebViewActivity: it loads the page the stand-in serves and answers the page's "mitu"
 * module (BusinessJsModel) on the Alduin bridge. An http address routed from the app (the route
 * of http addresses, for feed cards and links) opens that address in WebViewActivity. The
 * personal centre's About page opens its user agreement, the settings' h5-protocols page. A page
 * whose address asks for portrait is held in portrait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class WebViewActivityTest {

    @Test
    public void webCardOpensThePageWithTheMituModule() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        StandInServer server = StandInServer.start(0);
        String url = server.baseUrl() + "h5/activity.html";
        ActivityController<WebViewActivity> controller = null;
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            TalvoRixJumpUtils.instance.startWebViewActivity(host, url);
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

            controller = Robolectric.buildActivity(WebViewActivity.class, started).setup();
            WebView webView = controller.get().findViewById(R.id.web_view);
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());

            AlduinBridge bridge = (AlduinBridge) shadowOf(webView).getJavascriptInterface("Alduin");
            // Signed out: the page's isLogin on the "mitu" module answers false.
            assertEquals("false", bridge.call("{\"module\":\"mitu\",\"method\":\"isLogin\",\"param\":{}}"));
        } finally {
            if (controller != null) {
                controller.destroy();
            }
            server.stop();
        }
    }

    /** A page whose address asks for portrait (orientation=1) is held in portrait. */
    @Test
    public void aPageAskingForPortraitIsHeldInPortrait() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TalvoRixJumpUtils.instance.startWebViewActivity(host, "http://127.0.0.1:9/h5/activity.html?orientation=1");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
    }

    @Test
    @Config(application = LocalApp.class)
    public void routedHttpAddressOpensInTheWebPage() {
        HomeMainActivity home = FromStart.toHome();
        String url = LocalApp.server.baseUrl() + "h5/activity.html";
        // what a feed card with a web target does on a tap
        Router.getInstance().build(url).setContext(home).navigation();
        FromStart.settle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        Activity page = FromStart.open(started);
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    @Config(application = LocalApp.class)
    public void aboutPagesUserAgreementOpensTheSettingsPage() {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        home.findViewById(R.id.img_user).performClick();
        Activity centre = FromStart.open(shadowOf(home).getNextStartedActivity());
        RecyclerView menu = centre.findViewById(R.id.recyclerView);
        FromStart.layout(centre);
        menu.findViewHolderForAdapterPosition(4).itemView.performClick(); // 关于
        FromStart.settle();
        centre.findViewById(R.id.tv_user_agreement_title).performClick();
        FromStart.settle();
        WebView webView = centre.findViewById(R.id.web_view);
        assertEquals(LocalApp.server.baseUrl() + "h5/user-agreement.html", shadowOf(webView).getLastLoadedUrl());
    }
}
