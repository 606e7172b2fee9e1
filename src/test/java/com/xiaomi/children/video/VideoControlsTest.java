package com.xiaomi.children.video;

import app.context.ContextHolder;
import app.core.AppContextHolder;
import app.router.Router2;
import com.miui.lib_common.CommonApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.google.android.exoplayer2.Player;
import com.mi.playerlib.EXOPlayerControlView;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URI;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The video page's own controls, as a free video opened through /vdetail shows them (the
 * player in R.id.video_view): pause and play, next episode, full screen, lock, the episode menu
 * and the resolution menu. No decoder runs here: the test stands in for the player's report
 * that the episode is ready and playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VideoControlsTest {
    private StandInServer server;

    private ActivityController<VideoPlayerActivity> shown;
    private android.content.Context previousContext;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        com.tencent.mmkv.MMKV.initialize(app);
        AppContextHolder.init(app, true);
        // as the app's EarProtectProvider does at process start: the player toasts' context
        previousContext = ContextHolder.getContext();
        ContextHolder.setContext(app);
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
        // on Wi-Fi: on mobile data the player first asks whether to play
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        // a page left open keeps its event-bus observers: the next test's events would reach it
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        PlayerManager.getInstance().destroy();
        MediaDataManager.getInstance().clear();
        MediaDataManager.getInstance().setVideoIndex(-1);
        server.stop();
        ContextHolder.setContext(previousContext);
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

    /** Opens the media's episode 1 as a card does and reports it playing; returns the player view. */
    private View open(String mediaId) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/vdetail").withString("mediaId", mediaId).withString("ci", "1")
                .setContext(home).navigation();
        android.content.Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("the route opens the player", VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        shown = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup();
        waitFor(() -> playing() != null);
        java.lang.reflect.Field reports = PlayerManager.class.getDeclaredField("playerEventListener");
        reports.setAccessible(true);
        Player.EventListener device = (Player.EventListener) reports.get(PlayerManager.getInstance());
        PlayerManager.getInstance().getPlayer().removeListener(device);
        device.onPlayerStateChanged(true, Player.STATE_READY);
        shadowOf(Looper.getMainLooper()).idle();
        return shown.get().findViewById(R.id.video_view);
    }

    /** The URL the player was last given, or null. */
    private static String playing() {
        Player player = PlayerManager.getInstance().getPlayer();
        return player == null || player.getCurrentMediaItem() == null ? null
                : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private boolean asked(String mediaId, String ci) {
        return server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")
                && mediaId.equals(r.query.get("mediaId")) && ci.equals(r.query.get("cid")));
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pausePlayAndNextEpisode() throws Exception {
        View player = open("102");
        assertTrue(playing(), playing().endsWith("/files/video/102-1-high.mp4"));

        player.findViewById(R.id.exo_small_screen_pause).performClick();
        assertFalse("paused", PlayerManager.getInstance().getPlayer().getPlayWhenReady());
        player.findViewById(R.id.exo_small_screen_pause).performClick();
        assertTrue("playing again", PlayerManager.getInstance().getPlayer().getPlayWhenReady());

        player.findViewById(R.id.exo_play_next).performClick();
        waitFor(() -> asked("102", "2") && playing().endsWith("/files/video/102-2-high.mp4"));
        assertTrue("episode 2's URL asked for", asked("102", "2"));
        assertTrue(playing(), playing().endsWith("/files/video/102-2-high.mp4"));
    }

    @Test
    public void fullScreenLockAndMenus() throws Exception {
        View player = open("102");
        VideoPlayerActivity page = shown.get();
        EXOPlayerControlView controls = player.findViewById(R.id.exo_controller);
        // on Wi-Fi the high resolution plays first
        assertTrue(playing(), playing().endsWith("/files/video/102-1-high.mp4"));

        player.findViewById(R.id.exo_full_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("full screen", controls.isFullScreen());

        // locked, back neither leaves full screen nor the page
        player.findViewById(R.id.iv_video_lock).performClick();
        assertTrue("locked", controls.isLocked());
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertTrue("still full screen", controls.isFullScreen());
        Thread.sleep(750); // past the lock button's double-tap guard
        player.findViewById(R.id.iv_video_lock).performClick();
        assertFalse("unlocked", controls.isLocked());
        // unlocked, back leaves full screen and keeps the page
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("small screen", controls.isFullScreen());
        assertFalse(page.isFinishing());

        player.findViewById(R.id.exo_full_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the menu tabs (episodes at 0, resolution at 1): an episode asks for its URL
        RecyclerView tabs = player.findViewById(R.id.exo_play_menu_tab);
        tap(tabs, 0);
        RecyclerView episodes = ((View) controls.getChildAt(controls.getChildCount() - 1)).findViewById(R.id.menu_rv);
        assertEquals(8, episodes.getAdapter().getItemCount());
        tap(episodes, 2);
        waitFor(() -> asked("102", "3") && playing().endsWith("/files/video/102-3-high.mp4"));
        assertTrue("episode 3's URL asked for", asked("102", "3"));

        // another resolution swaps the URL
        tap(tabs, 1);
        RecyclerView resolutions = ((View) controls.getChildAt(controls.getChildCount() - 1)).findViewById(R.id.menu_rv);
        assertEquals(2, resolutions.getAdapter().getItemCount());
        tap(resolutions, 1);
        waitFor(() -> playing().endsWith("/files/video/102-3.mp4"));
        assertTrue(playing(), playing().endsWith("/files/video/102-3.mp4"));
    }
}
