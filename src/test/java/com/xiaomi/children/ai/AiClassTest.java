package com.xiaomi.children.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.commonlib.http.Resource;
import com.xiaomi.children.video.model.VideoModel;
import com.xiaomi.kidspace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

/**
 * The AI class player (/aiplayer) as the class page opens it for an episode: a paid lesson
 * without VIP gets no class from the backend, so the player hides and the VIP tip shows; with VIP
 * the class (its nodes) arrives and the player shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiClassTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        server = StandInServer.start(0);
        java.lang.reflect.Field single = HttpManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() {
        MediaDataManager.getInstance().clear();
        server.stop();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        Object[] got = new Object[1];
        live.observeForever(r -> got[0] = r);
        for (int i = 0; i < 500 && got[0] == null; i++) idle();
        @SuppressWarnings("unchecked") Resource<T> r = (Resource<T>) got[0];
        assertNotNull("no answer", r);
        return r;
    }

    private AiPlayerActivity open(MediaBean media, String ci) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiPlayerActivity.class);
        intent.putExtra("mediaId", String.valueOf(media.mediaid));
        intent.putExtra("mediaType", 4);
        intent.putExtra("ci", ci);
        ActivityController<AiPlayerActivity> c = Robolectric.buildActivity(AiPlayerActivity.class, intent).setup();
        for (int i = 0; i < 50; i++) idle();
        return c.get();
    }

    @Test
    public void paidLessonNeedsVipThenPlays() throws Exception {
        MediaBean media = await(new VideoModel().getVideoDetail(301)).data.media;
        List<VideosBean> lessons = media.getVideos(0);
        VideoAlbumBean<Object> album = new VideoAlbumBean<>();
        album.media = media;
        album.setMediaCiList(lessons);
        MediaDataHolder holder = new MediaDataHolder();
        holder.setMediaData(album);
        MediaDataManager.getInstance().setHolder(holder);

        AiPlayerActivity gated = open(media, "2");
        View player = gated.findViewById(R.id.video_view);
        assertEquals(View.INVISIBLE, player.getVisibility());
        assertNotNull("the VIP tip is shown", ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/api/edu/mediastatus/geturl")));

        server.setVipPaid("", "2099-01-01");
        AiPlayerActivity playing = open(media, "2");
        assertEquals(View.VISIBLE, playing.findViewById(R.id.video_view).getVisibility());
    }
}
