package com.xiaomi.children.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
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
import server.StandInServer;

/**
 * Background playback as PlayerManager starts it: the service shows the media notification
 * (previous, play, next while not playing); the notification's "next" goes through the service's
 * own action handling to the next episode, which needs VIP, so the service stops it with the VIP
 * state (6).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PlayerServiceTest {
    private StandInServer server;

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

    @Test
    public void notificationNextGoesToAPaidEpisodeAndStopsAtTheVipGate() throws Exception {
        LiveData<Resource<com.xiaomi.children.video.bean.MediaBlock<com.fenrerex.tvhome.model.DisplayItem>>> live =
                new VideoModel().getVideoDetail(103);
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
        MediaDataManager.getInstance().selectVideo(103, "1");

        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, PlayerService.class)
                .putExtra("mediaId", "103").putExtra("ci", "1").putExtra("mediaType", 0);
        ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class, start)
                .create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull("the media notification", shown);
        assertEquals(3, shown.actions.length);

        List<Integer> states = new ArrayList<>();
        LiveEventBus.get(ChangeVideoStateEvent.class).observeForever(e -> states.add(e.mVideoState));
        shown.actions[2].actionIntent.send();
        waitFor(() -> states.contains(6));
        assertEquals("2", MediaDataManager.getInstance().getCurrentVideo().ci);
        assertTrue("paid episode without VIP: " + states, states.contains(6));
        service.destroy();
    }
}
