package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.video.service.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.net.URI;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import app.download.DownloadManager2;
import app.router.Router2;
import media.data.AppDatabaseHolder;
import server.StandInServer;

/**
 * A downloaded episode plays from its file: after DownloadManager2 has fetched it, the downloads
 * list's route (/vdetail, mediaType 1000) opens the local audio player, whose service plays the
 * stored file (file://...), not the network URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class LocalAudioPlayTest {
    private StandInServer server;
    private ServiceController<PlayerService> service;

    private ActivityController<VideoPlayerActivity> shown;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        com.tencent.mmkv.MMKV.initialize(app);
        AppContextHolder.init(app, true);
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
        if (service != null) {
            service.destroy();
        }
        DownloadManager2.clearListeners();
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

    private static String storedPath() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            java.util.List<CiEntity> list = AppDatabaseHolder.getDatabase().getMediaDao().getCiList(201);
            return list.isEmpty() ? null : list.get(0).file_path;
        }).get();
    }

    private static void tap(androidx.recyclerview.widget.RecyclerView list, android.view.View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void downloadedEpisodePlaysItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        java.lang.reflect.Field single = com.calrovo.common.filetransfer.core.TransferManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        DownloadManager2.initDownloader();
        MediaBean media = new MediaBean();
        media.mediaid = 201;
        media.medianame = "Bedtime Forest";
        VideosBean episode = new VideosBean();
        episode.mediaid = 201;
        episode.ci = "1";
        episode.one_id = "201-1";
        episode.videoname = "Owl";
        String networkUrl = server.baseUrl() + "files/audio/201-1.mp3";
        DownloadManager2.addTask(media, episode, networkUrl);
        String[] path = new String[1];
        waitFor(() -> {
            try {
                path[0] = storedPath();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return path[0] != null && new java.io.File(path[0]).isFile();
        });
        assertTrue("downloaded file " + path[0], path[0] != null && new java.io.File(path[0]).isFile());

        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/vdetail").checkCopyRight(true).withString("mediaId", "201")
                .withInt("mediaType", 1000).setContext(list).navigation();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        shown = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup();
        VideoPlayerActivity page = shown.get();
        // the page previews the local album; its play button starts playback
        waitFor(() -> page.findViewById(com.xiaomi.kidspace.R.id.exo_play) != null
                && page.findViewById(com.xiaomi.kidspace.R.id.tv_audio_title) != null
                && ((android.widget.TextView) page.findViewById(com.xiaomi.kidspace.R.id.tv_audio_title)).getText().length() > 0);
        android.view.View play = page.findViewById(com.xiaomi.kidspace.R.id.exo_play);
        // the listener's episode: a tap on the first row of the episode list
        androidx.recyclerview.widget.RecyclerView episodes = page.findViewById(com.xiaomi.kidspace.R.id.swipe_target);
        android.view.View row = episodes.getChildAt(0);
        SimpleExoPlayer before = PlayerManager.getInstance().getPlayer();
        MediaItem earlier = before == null ? null : before.getCurrentMediaItem();
        tap(episodes, row);
        // the service comes up as the system starts it, before the page's posted play action runs
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the player service is started", started);
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(PlayerService.class, started).create().startCommand(0, 1);
        waitFor(() -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != earlier);
        MediaItem item = PlayerManager.getInstance().getPlayer().getCurrentMediaItem();
        assertNotNull("the player got an item", item);
        assertEquals("file://" + path[0], item.playbackProperties.uri.toString());
    }
}
