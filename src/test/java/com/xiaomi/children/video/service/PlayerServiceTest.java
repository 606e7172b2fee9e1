package com.xiaomi.children.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.google.android.exoplayer2.Player;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.mi.playerlib.envent.ChangePlayerStatusEvent;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.commonlib.http.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import app.notification.MediaNotifier;
import server.StandInServer;

/**
 * Background playback as PlayerManager starts it: the service shows the media notification
 * (previous, play or pause, next) and handles its actions through its own receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PlayerServiceTest {
    private StandInServer server;
    private ServiceController<PlayerService> service;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        AppContextHolder.init(app, true);
        com.tencent.mmkv.MMKV.initialize(app);
        server = StandInServer.start(0);
        java.lang.reflect.Field single = HttpManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() throws Exception {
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The media's album as the detail page holds it, episode ci selected; the service started for it. */
    private ServiceController<PlayerService> startFor(long mediaId, String ci) throws Exception {
        LiveData<Resource<com.xiaomi.children.video.bean.MediaBlock<com.fenrerex.tvhome.model.DisplayItem>>> live =
                new VideoModel().getVideoDetail(mediaId);
        Object[] got = new Object[1];
        live.observeForever(r -> got[0] = r);
        waitFor(() -> got[0] != null);
        MediaBean media = live.getValue().data.media;
        VideoAlbumBean<Object> album = new VideoAlbumBean<>();
        album.media = media;
        album.setMediaCiList(media.getVideos(0));
        MediaDataHolder holder = new MediaDataHolder();
        holder.setMediaData(album);
        MediaDataManager.getInstance().setHolder(holder);
        MediaDataManager.getInstance().selectVideo(mediaId, ci);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), PlayerService.class)
                .putExtra("mediaId", String.valueOf(mediaId)).putExtra("ci", ci).putExtra("mediaType", 0);
        service = Robolectric.buildService(PlayerService.class, start).create().startCommand(0, 1);
        return service;
    }

    private Notification shown() {
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    @Test
    public void notificationNextGoesToAPaidEpisodeAndStopsAtTheVipGate() throws Exception {
        startFor(103, "1");
        Notification shown = shown();
        assertNotNull("the media notification", shown);
        assertEquals(3, shown.actions.length);

        List<Integer> states = new ArrayList<>();
        LiveEventBus.get(ChangeVideoStateEvent.class).observeForever(e -> states.add(e.mVideoState));
        shown.actions[2].actionIntent.send();
        waitFor(() -> states.contains(6));
        assertEquals("2", MediaDataManager.getInstance().getCurrentVideo().ci);
        assertTrue("paid episode without VIP: " + states, states.contains(6));
    }

    /**
     * Free media 101 at its last episode (12): the notification's play starts it; once the player
     * reports playing, the notification offers pause, which pauses the player; its play resumes it.
     * The last episode's end releases (player status event 2 after state 8); the notification's
     * previous goes to episode 11. A screen that closes asks for the notification again.
     */
    @Test
    public void notificationPlaysPausesResumesAndGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startFor(101, "12");
        assertEquals("Play", shown().actions[1].title.toString());
        shown().actions[1].actionIntent.send();
        waitFor(() -> PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != null);
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")
                && "101".equals(r.query.get("mediaId")) && "12".equals(r.query.get("cid"))));

        // no decoder runs here: the test stands in for the player's own reports
        java.lang.reflect.Field reports = PlayerManager.class.getDeclaredField("playerEventListener");
        reports.setAccessible(true);
        Player.EventListener device = (Player.EventListener) reports.get(PlayerManager.getInstance());
        PlayerManager.getInstance().getPlayer().removeListener(device);
        device.onPlayerStateChanged(true, Player.STATE_READY);
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals("Pause", shown().actions[1].title.toString());

        shown().actions[1].actionIntent.send();
        waitFor(() -> PlayerManager.getInstance().getPlayerStatus() == 2);
        assertEquals(2, PlayerManager.getInstance().getPlayerStatus());
        assertFalse(PlayerManager.getInstance().getPlayer().getPlayWhenReady());
        device.onPlayerStateChanged(false, Player.STATE_READY);
        assertEquals("Play", shown().actions[1].title.toString());

        shown().actions[1].actionIntent.send();
        waitFor(() -> PlayerManager.getInstance().getPlayerStatus() == 3);
        assertTrue(PlayerManager.getInstance().getPlayer().getPlayWhenReady());
        device.onPlayerStateChanged(true, Player.STATE_READY);

        List<Integer> states = new ArrayList<>();
        List<Integer> statuses = new ArrayList<>();
        Observer<ChangeVideoStateEvent> stateSeen = e -> states.add(e.mVideoState);
        Observer<ChangePlayerStatusEvent> statusSeen = e -> statuses.add(e.playerStatus);
        LiveEventBus.get(ChangeVideoStateEvent.class).observeForever(stateSeen);
        LiveEventBus.get(ChangePlayerStatusEvent.class).observeForever(statusSeen);
        device.onPlayerStateChanged(true, Player.STATE_ENDED);
        waitFor(() -> statuses.contains(2));
        LiveEventBus.get(ChangeVideoStateEvent.class).removeObserver(stateSeen);
        LiveEventBus.get(ChangePlayerStatusEvent.class).removeObserver(statusSeen);
        assertTrue("the last episode ended: " + states, states.contains(8));
        assertTrue("release posts the player status: " + statuses, statuses.contains(2));

        shown().actions[0].actionIntent.send();
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")
                && "11".equals(r.query.get("cid"))));
        assertEquals("11", MediaDataManager.getInstance().getCurrentVideo().ci);
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")
                && "11".equals(r.query.get("cid"))));

        // as the guardian screen does when it closes
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MediaNotifier.removeNotification();
        PlayerManager.sendBroadcastAction(app, "com.xiaomi.children.video.show_notification");
        waitFor(() -> shadowOf(notices).getNotification(10003) != null);
        assertNotNull("the notification is back", shadowOf(notices).getNotification(10003));
    }
}
