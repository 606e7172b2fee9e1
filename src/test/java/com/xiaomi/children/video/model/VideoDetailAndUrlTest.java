package com.xiaomi.children.video.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.mi.playerlib.MediaDataHolder;
import com.mi.playerlib.MediaDataManager;
import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaAggregationBean;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.businesslib.beans.VideoAlbumBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.commonlib.http.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import server.StandInServer;

/**
 * The video page's data from the stand-in server: the detail with its episodes
 * (/api/edu/mediadetail through VideoModel), each episode's play URL
 * (/api/edu/mediastatus/geturl through DownloadModel), where a VIP episode gets no URL until the
 * user has VIP, and the play history MediaDataManager keeps for the media.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoDetailAndUrlTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        server = StandInServer.start(0);
        // one client per process (nothing in the app inits it yet); each test has its own server
        java.lang.reflect.Field single = HttpManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        HttpManager.getInstance().init(app, new HttpConfig.Builder().baseUrl(server.baseUrl()).build());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        Object[] got = new Object[1];
        live.observeForever(r -> got[0] = r);
        for (int i = 0; i < 500 && got[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        @SuppressWarnings("unchecked") Resource<T> r = (Resource<T>) got[0];
        assertNotNull("no answer", r);
        return r;
    }

    @Test
    public void episodesUrlsVipGateAndHistory() throws Exception {
        Resource<com.xiaomi.children.video.bean.MediaBlock<com.fenrerex.tvhome.model.DisplayItem>> detail =
                await(new VideoModel().getVideoDetail(103));
        assertTrue(detail.isSuccess());
        MediaBean media = detail.data.media;
        assertEquals("Space Cubs", media.medianame);
        List<VideosBean> episodes = media.getVideos(0);
        assertEquals(20, episodes.size());

        VideoAlbumBean<Object> album = new VideoAlbumBean<>();
        album.media = media;
        album.setMediaCiList(episodes);
        MediaDataHolder holder = new MediaDataHolder();
        holder.setMediaData(album);
        MediaDataManager.getInstance().setHolder(holder);
        assertTrue(MediaDataManager.getInstance().canPlay(episodes.get(1)));

        // the first episode is the free trial: its URL plays from the stand-in server
        Resource<MediaAggregationBean> first = await(new DownloadModel().loadMediaStatus(media, episodes.get(0), 0));
        MediaUrlBean.ResolutionBean url = first.data.getPlayUrls(false).getResolutionBean();
        assertTrue(url.isFree());
        assertTrue(url.getURL(), url.getURL().endsWith("/files/video/103-1.mp4"));

        // the second needs VIP: no URL while the user has none
        Resource<MediaAggregationBean> second = await(new DownloadModel().loadMediaStatus(media, episodes.get(1), 0));
        assertNull(second.data.getPlayUrls(false).getResolutionBean());
        server.setVipPaid("", "2099-01-01");
        url = await(new DownloadModel().loadMediaStatus(media, episodes.get(1), 0)).data.getPlayUrls(false).getResolutionBean();
        assertTrue(url.getURL(), url.getURL().endsWith("/files/video/103-2.mp4"));

        // an item without copyright: its episodes can't be played (the page's state 12)
        MediaBean noRights = await(new VideoModel().getVideoDetail(104)).data.media;
        VideoAlbumBean<Object> other = new VideoAlbumBean<>();
        other.media = noRights;
        other.setMediaCiList(noRights.getVideos(0));
        MediaDataHolder otherHolder = new MediaDataHolder();
        otherHolder.setMediaData(other);
        MediaDataManager.getInstance().setHolder(otherHolder);
        assertFalse(MediaDataManager.getInstance().canPlay(noRights.getVideos(0).get(0)));
        MediaDataManager.getInstance().setHolder(holder);

        // the episode being played is stored as the media's history and read back
        MediaDataManager.getInstance().setCurrentVideo(episodes.get(1));
        MediaDataManager.getInstance().savePlayHistory(42_000);
        PlayHistory history = MediaDataManager.getInstance().loadPlayHistory(103);
        assertEquals("2", history.ci);
        assertEquals(103, history.mediaid);
    }
}
