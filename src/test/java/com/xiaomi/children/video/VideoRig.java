package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.google.android.exoplayer2.Player;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.miui.lib_common.CommonApplication;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.children.video.service.PlayerService;
import com.xiaomi.commonlib.http.HttpClientManager;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.context.ContextHolder;
import app.core.AppContextHolder;
import app.download.DownloadManager;
import app.router.Router2;
import network.ApiHostConfig;
import network.CommonInterceptor;
import network.ResponseCodeInterceptor;
import network.ResponseCodeRule;
import server.StandInServer;

/**
 * The set-up the video tests share, as App does at start (the application is CommonApplication,
 * whose onCreate gives the instance the player asks for), with the stand-in server as every host
 * and the device on Wi-Fi; what a test opens (pages, the player service) is closed after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public abstract class VideoRig {
    protected StandInServer server;
    protected ServiceController<PlayerService> service;
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUpRig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        com.tencent.mmkv.MMKV.initialize(app);
        AppContextHolder.init(app, true);
        // as the app's EarProtectProvider does at process start: the player toasts' context
        ContextHolder.setContext(app);
        // once for the class's methods, as the app does at start (each call adds the router's interceptors again)
        Field routed = Router2.class.getDeclaredField("initialized");
        routed.setAccessible(true);
        if (!routed.getBoolean(null)) {
            Router.getInstance().initWelviLio(app);
        }
        // HttpManager keeps its first base URL: later methods get the server on that port
        HttpConfig config = HttpManager.getInstance().getConfig();
        server = StandInServer.start(config == null ? 0 : URI.create(config.getBaseUrl()).getPort());
        if (config == null) {
            HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
        }
        // as App.initNetworkLibs does at start, with the stand-in as every host
        String url = server.baseUrl();
        ApiHostConfig.init(app, url, url, url, url);
        HttpClientManager.getInstance().init(url, false, new ArrayList<>(List.of(
                new ResponseCodeInterceptor(new ResponseCodeRule(200, "code")), new CommonInterceptor())));
        // on Wi-Fi: on mobile data the player first asks whether to play (PlayRemindHelper)
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDownRig() throws Exception {
        // a page left open keeps its event-bus observers: the next method's events would reach it
        closePages();
        if (service != null) {
            service.destroy();
        }
        PlayerManager.getInstance().destroy();
        DownloadManager.clearListeners();
        LocalSettingManager.INSTANCE.setSignIn(false);
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).removeXiaomiAccount();
        MediaDataManager.getInstance().clear();
        MediaDataManager.getInstance().setVideoIndex(-1);
        server.stop();
        // the application's instance is static: the next method's application sets its own
        Field instance = CommonApplication.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the server got a request for the path whose query has these name, value pairs. */
    protected boolean asked(String path, String... query) {
        return server.received().stream().anyMatch(r -> {
            boolean match = r.path.equals(path);
            for (int i = 0; match && i < query.length; i += 2) {
                match = query[i + 1].equals(r.query.get(query[i]));
            }
            return match;
        });
    }

    /** Opens /vdetail for the media's episode as a card does. */
    protected VideoPlayerActivity open(String mediaId, String ci, int mediaType) {
        return open(Router.getInstance().build("/vdetail").withString("mediaId", mediaId).withString("ci", ci)
                .withInt("mediaType", mediaType));
    }

    /** Navigates the route from a page and shows the player page it opens. */
    protected VideoPlayerActivity open(Router.Builder route) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        route.setContext(home).navigation();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("the route opens the player", VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<VideoPlayerActivity> page = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup();
        pages.add(page);
        return page.get();
    }

    protected void closePages() {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        pages.clear();
    }

    /** Brings the player service up as the system does for the intent (null: the one the app last started). */
    protected ServiceController<PlayerService> startService(Intent start) {
        Intent started = start != null ? start : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("the player service is started", PlayerService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1);
        return service;
    }

    /** The media's album as the detail page holds it (/api/edu/mediadetail), episode ci selected. */
    protected static MediaBean holdAlbum(long mediaId, String ci) throws Exception {
        LiveData<Resource<com.xiaomi.children.video.bean.MediaBlock<com.fenrerex.tvhome.model.DisplayItem>>> live =
                new VideoModel().getVideoDetail(mediaId);
        live.observeForever(r -> { });
        waitFor(() -> live.getValue() != null && live.getValue().data != null);
        MediaBean media = live.getValue().data.media;
        VideoAlbumBean<Object> album = new VideoAlbumBean<>();
        album.media = media;
        album.setMediaCiList(media.getVideos(0));
        MediaDataHolder holder = new MediaDataHolder();
        holder.setMediaData(album);
        MediaDataManager.getInstance().setHolder(holder);
        MediaDataManager.getInstance().selectVideo(mediaId, ci);
        return media;
    }

    /** The album held, episode ci selected, and the player service started for it. */
    protected MediaBean startFor(long mediaId, String ci) throws Exception {
        MediaBean media = holdAlbum(mediaId, ci);
        startService(new Intent(RuntimeEnvironment.getApplication(), PlayerService.class)
                .putExtra("mediaId", String.valueOf(mediaId)).putExtra("ci", ci).putExtra("mediaType", 0));
        return media;
    }

    /**
     * No decoder runs here: the test stands in for the player, whose listener it takes from
     * PlayerManager, and reports the item ready and playing. Returns the listener for later reports.
     */
    protected static Player.EventListener reportPlaying() throws Exception {
        Field reports = PlayerManager.class.getDeclaredField("playerEventListener");
        reports.setAccessible(true);
        Player.EventListener device = (Player.EventListener) reports.get(PlayerManager.getInstance());
        PlayerManager.getInstance().getPlayer().removeListener(device);
        device.onPlayerStateChanged(true, Player.STATE_READY);
        return device;
    }

    /** Whether the player holds an item to play. */
    protected static boolean hasItem() {
        return PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null;
    }

    /** A finger's tap on the list's row at the position; the click it posts runs at the next idle. */
    protected static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
