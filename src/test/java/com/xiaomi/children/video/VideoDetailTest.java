package com.xiaomi.children.video;

import app.core.AppContextHolder;
import app.router.Router2;
import com.miui.lib_common.CommonApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.mi.playerlib.MediaDataManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The video detail player as a card opens it (route /vdetail; the application is CommonApplication,
 * whose onCreate gives the instance the player fragment asks for, as the app's App does at start): details from /api/edu/mediadetail,
 * the play URL asked from /api/edu/mediastatus/geturl; a paid episode without VIP gets no URL, so
 * the player stops with its VIP tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VideoDetailTest {
    private StandInServer server;

    private ActivityController<VideoPlayerActivity> shown;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        com.tencent.mmkv.MMKV.initialize(app);
        AppContextHolder.init(app, true);
        // once per JVM, as the app does at start (each call adds the router's interceptors again)
        java.lang.reflect.Field routed = Router2.class.getDeclaredField("initialized");
        routed.setAccessible(true);
        if (!routed.getBoolean(null)) {
            Router.getInstance().initWelviLio(app);
        }
        HttpConfig config = HttpManager.getInstance().getConfig();
        if (config == null) {
            server = StandInServer.start(0);
            HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        } else {
            server = StandInServer.start(URI.create(config.getBaseUrl()).getPort());
        }
    }

    @After
    public void tearDown() throws Exception {
        // a page left open keeps its event-bus observers: the next test's events would reach it
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        MediaDataManager.getInstance().clear();
        server.stop();
        // the application's instance is static: later tests run under other applications
        java.lang.reflect.Field instance = CommonApplication.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paidEpisodeWithoutVipStopsWithVipTip() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/vdetail").withString("mediaId", "103").withString("ci", "2")
                .setContext(home).navigation();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        shown = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup();
        VideoPlayerActivity page = shown.get();

        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediadetail")));
        String tip = page.getString(R.string.detail_error_buy_vip_tip);
        waitFor(() -> page.findViewById(R.id.tv_net_error) != null
                && tip.contentEquals(((TextView) page.findViewById(R.id.tv_net_error)).getText()));
        assertEquals(tip, ((TextView) page.findViewById(R.id.tv_net_error)).getText().toString());
    }
}
