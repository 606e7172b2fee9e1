package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.xiaomi.children.HomeMainActivity;
import com.xiaomi.kidspace.R;
import com.xiaomi.kidspace.start.FromStart;
import com.xiaomi.kidspace.start.LocalApp;
import com.xiaomi.kidspace.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

/**
 * From the app's start, signed in and unpaid: the personal centre's 开通会员 opens the VIP screen,
 * whose agreement link opens the settings' membership agreement page in its side panel, which
 * covers what lies under it; with the panel closed, the monthly product's auto-renewal link opens
 * the auto-renewal rules there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LocalApp.class, qualifiers = "w1280dp-h800dp-land")
public class VipAgreementTest {

    @Test
    public void agreementLinkOpensTheAgreementPanel() throws Exception {
        HomeMainActivity home = FromStart.toHome();
        FromStart.signIn(home);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start and the sign-in asked for
        }
        home.findViewById(R.id.img_user).performClick();
        Activity centre = FromStart.open(shadowOf(home).getNextStartedActivity());
        centre.findViewById(R.id.tv_pay).performClick();
        Activity vip = FromStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        FromStart.waitFor(() -> vip.findViewById(R.id.vip_tv_accept_license).isShown());
        vip.findViewById(R.id.vip_tv_accept_license).performClick();
        FromStart.settle();
        FromStart.layout(vip);
        Screens.save(vip, null, new File("target/screens/vip-agreement.png"));
        View panel = vip.findViewById(R.id.fl_webview_container);
        assertEquals(LocalApp.server.baseUrl() + "h5/vip-agreement.html",
                shadowOf((WebView) panel.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(android.graphics.PixelFormat.OPAQUE, panel.getBackground().getOpacity());

        // Back closes the panel; the monthly product's auto-renewal link, found by its text, opens the rules.
        // The panel ignores a toggle within 300 ms (wall clock) of the last, so each comes after a pause.
        Thread.sleep(400);
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Thread.sleep(400);
        FromStart.settle();
        FromStart.layout(vip);
        ArrayList<View> links = new ArrayList<>();
        vip.getWindow().getDecorView().findViewsWithText(links, "《自动续费服务规则》", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, links.size());
        links.get(0).performClick();
        FromStart.settle();
        assertEquals(LocalApp.server.baseUrl() + "h5/auto-renew.html",
                shadowOf((WebView) panel.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(panel.isShown());
    }
}
