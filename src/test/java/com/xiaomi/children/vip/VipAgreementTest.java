package com.xiaomi.children.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/**
 * From the app's start, signed in and unpaid: the personal centre's 开通会员 opens the VIP screen,
 * whose agreement link opens the settings' membership agreement page in its side panel, which
 * covers what lies under it.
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
    }
}
