package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.google.android.exoplayer2.Player;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.children.app.router.Router;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.children.video.service.PlayerService;
import com.xiaomi.commonlib.http.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import app.router.Router2;
import server.StandInServer;

/**
 * While free video 101 plays in the background (PlayerService, the player reporting playing),
 * opening /vdetail for it as a video (mediaType 0) continues it in the audio player; another
 * video (102) opens the video player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VideoToAudioTest {
    private StandInServer server;
    private ServiceController<PlayerService> service;
    private final List<ActivityController<?>> pages = new ArrayList<>();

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
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        PlayerManager.getInstance().destroy();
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

    private VideoPlayerActivity open(String mediaId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/vdetail").withString("mediaId", mediaId).withString("ci", "1")
                .withInt("mediaType", 0).setContext(home).navigation();
        ActivityController<VideoPlayerActivity> page =
                Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        pages.add(page);
        return page.get();
    }

    @Test
    public void theVideoPlayingInTheBackgroundContinuesAsAudio() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveData<Resource<com.xiaomi.children.video.bean.MediaBlock<com.fenrerex.tvhome.model.DisplayItem>>> live =
                new VideoModel().getVideoDetail(101);
        live.observeForever(r -> { });
        waitFor(() -> live.getValue() != null && live.getValue().data != null);
        MediaBean media = live.getValue().data.media;
        VideoAlbumBean<Object> album = new VideoAlbumBean<>();
        album.media = media;
        album.setMediaCiList(media.getVideos(0));
        MediaDataHolder holder = new MediaDataHolder();
        holder.setMediaData(album);
        MediaDataManager.getInstance().setHolder(holder);
        MediaDataManager.getInstance().selectVideo(101, "1");
        // as the audio player starts the service and asks it to play
        PlayerManager.startPlayerService(app, 101, 0, 0, "1", 0, false);
        service = Robolectric.buildService(PlayerService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        PlayerManager.sendBroadcastAction(app, "com.xiaomi.children.video.service.play");
        waitFor(() -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null);
        // no decoder runs here: the test stands in for the player's own report
        java.lang.reflect.Field reports = PlayerManager.class.getDeclaredField("playerEventListener");
        reports.setAccessible(true);
        Player.EventListener device = (Player.EventListener) reports.get(PlayerManager.getInstance());
        PlayerManager.getInstance().getPlayer().removeListener(device);
        device.onPlayerStateChanged(true, Player.STATE_READY);
        assertTrue(PlayerManager.getInstance().isPlaying());

        VideoPlayerActivity same = open("101");
        assertNotNull("the same video goes on as audio", same.audioPlayerFragment);
        assertNull(same.videoPlayerFragment);
        assertTrue(PlayerManager.getInstance().isPlaying());

        VideoPlayerActivity other = open("102");
        assertNotNull("another video opens the video player", other.videoPlayerFragment);
        assertNull(other.audioPlayerFragment);
    }
}
