package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.miui.lib_common.CommonApplication;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.children.video.service.PlayerService;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.kidspace.R;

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
import java.util.function.BooleanSupplier;

import app.core.AppContextHolder;
import server.StandInServer;

/**
 * The lock-screen player as the background player opens it: while the player plays, the screen-off
 * broadcast (PlayerBroadcast, registered by PlayerService) starts LockScreenActivity, which shows
 * the playing album and episode; its play/pause button sends the pause action to the service,
 * which pauses the player (status 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class LockScreenTest {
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
    public void screenOffWhilePlayingShowsTheItemAndItsButtonPauses() throws Exception {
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
        service = Robolectric.buildService(PlayerService.class, start).create().startCommand(0, 1);
        // the engine plays (status 3)
        PlayerManager.getInstance().init();
        PlayerManager.getInstance().start();
        assertEquals(3, PlayerManager.getInstance().getPlayerStatus());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), opened.getComponent().getClassName());

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, opened).setup().get();
        assertEquals(media.medianame, ((TextView) lock.findViewById(R.id.tv_album_name)).getText().toString());
        assertEquals(MediaDataManager.getInstance().getCurrentVideo().getVideoTitle(true),
                ((TextView) lock.findViewById(R.id.tv_album_hotspot)).getText().toString());

        lock.findViewById(R.id.iv_lock_pause_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PlayerManager.getInstance().getPlayerStatus());
    }
}
