package com.xiaomi.children.video;

import app.core.AppContextHolder;
import app.router.Router2;
import com.miui.lib_common.CommonApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.google.android.exoplayer2.Player;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.video.dialog.VipTipDialog;
import com.xiaomi.children.video.fragment.AudioPlayerFragment;
import com.xiaomi.children.video.service.PlayerService;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.miui.lib_common.setting.LocalSettingManager;
import network.ApiHostConfig;
import network.CommonInterceptor;
import network.ResponseCodeInterceptor;
import network.ResponseCodeRule;
import okhttp3.Interceptor;
import server.StandInServer;

/**
 * The audio page as an audio card opens it (route /vdetail with mediaType 3): VideoPlayerActivity
 * shows AudioPlayerFragment, which loads the album and its chapters from /api/fm/radio and asks
 * /api/edu/mediastatus/geturl for the chapter's play URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class AudioPlayerTest {
    private StandInServer server;

    private ActivityController<VideoPlayerActivity> shown;
    private ServiceController<PlayerService> service;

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
        // as App.initNetworkLibs does at start, with the stand-in as every host
        String url = server.baseUrl();
        ApiHostConfig.init(app, url, url, url, url);
        List<Interceptor> interceptors = new ArrayList<>(2);
        interceptors.add(new ResponseCodeInterceptor(new ResponseCodeRule(200, "code")));
        interceptors.add(new CommonInterceptor());
        HttpClientManager.getInstance().init(url, false, interceptors);
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        PlayerManager.getInstance().destroy();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        // a page left open keeps its event-bus observers: the next test's events would reach it
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        MediaDataManager.getInstance().clear();
        server.stop();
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
    public void audioPageLoadsChaptersAndAsksForPlayUrl() throws Exception {
        // on Wi-Fi: on mobile data the player first asks whether to play (PlayRemindHelper)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/vdetail").withString("mediaId", "201").withString("ci", "2")
                .withInt("mediaType", 3).setContext(home).navigation();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        shown = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup();
        VideoPlayerActivity page = shown.get();
        assertTrue(page.audioPlayerFragment != null);

        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/fm/radio")));
        // the album's five chapters are the page's list
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.swipe_target);
        assertEquals(5, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")
                && "201".equals(r.query.get("mediaId"))));
    }

    /**
     * Once the player reports the chapter playing, the service records the play
     * (/api/edu/viewhistory/add) and closing the page leaves the player to the service.
     */
    @Test
    public void aPlayingChapterIsRecordedAndOutlivesItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        XiaomiAccountManager.get(app).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/vdetail").withString("mediaId", "201").withString("ci", "1")
                .withInt("mediaType", 3).setContext(home).navigation();
        shown = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        androidx.recyclerview.widget.RecyclerView list = shown.get().findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // the system brings the service up before the page's posted play action runs
        service = Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        waitFor(() -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null);

        // no decoder runs here: the test stands in for the player's own report
        java.lang.reflect.Field reports = PlayerManager.class.getDeclaredField("playerEventListener");
        reports.setAccessible(true);
        Player.EventListener device = (Player.EventListener) reports.get(PlayerManager.getInstance());
        PlayerManager.getInstance().getPlayer().removeListener(device);
        device.onPlayerStateChanged(true, Player.STATE_READY);
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/viewhistory/add")));
        assertTrue("the play is recorded", server.received().stream().anyMatch(r -> r.path.equals("/api/edu/viewhistory/add")));

        shown.pause().stop().destroy();
        shown = null;
        assertNotNull("the service keeps the player", PlayerManager.getInstance().getPlayer());
    }

    /** A paid chapter without VIP: the service gets no URL to play and the page shows its VIP tip. */
    @Test
    public void aPaidChapterWithoutVipShowsTheVipTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/vdetail").withString("mediaId", "202").withString("ci", "2")
                .withInt("mediaType", 3).setContext(home).navigation();
        shown = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        androidx.recyclerview.widget.RecyclerView list = shown.get().findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        service = Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipTipDialog);
        assertTrue("the VIP tip", ShadowDialog.getLatestDialog() instanceof VipTipDialog);
        assertTrue("nothing plays", PlayerManager.getInstance().getPlayer() == null
                || PlayerManager.getInstance().getPlayer().getCurrentMediaItem() == null);
    }
}
