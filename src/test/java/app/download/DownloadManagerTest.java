package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.database.entity.CiEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import media.data.AppDatabaseHolder;
import media.data.MediaFileManager;
import server.StandInServer;

/**
 * An audio episode downloads through DownloadManager and the transfer engine from the stand-in
 * server: the bytes already on disk are kept (Range request), the listener hears of the success,
 * and the episode is recorded in the media database with its file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

    @Test
    public void resumesAnEpisodeAndRecordsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        StandInServer server = StandInServer.start(0);
        byte[] whole = StandInServer.fileBytes("audio/201-1.mp3", 240000);

        MediaBean media = new MediaBean();
        media.mediaid = 201;
        media.medianame = "Bedtime Forest";
        VideosBean episode = new VideosBean();
        episode.mediaid = 201;
        episode.ci = "1";
        episode.one_id = "201-1";
        episode.videoname = "Owl";

        // the manager is one per process; each Robolectric test has a new application
        java.lang.reflect.Field single = com.calrovo.common.filetransfer.core.TransferManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        DownloadManager.initDownloader();
        File dir = new File(MediaFileManager.getMediaAudioDir(201));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "201-1.mp3"))) {
            out.write(whole, 0, 90000);
        }
        String[] result = new String[1];
        DownloadManager.DownloadListener listener = new DownloadManager.DownloadListener() {
            @Override public void onSuccess(DownloadManager.DownloadTask task) { result[0] = task.video.file_path; }
            @Override public void onError(DownloadManager.DownloadTask task, int code, String msg) { result[0] = "error " + code; }
            @Override public void onProgress(DownloadManager.DownloadTask task, float progress) { }
        };
        DownloadManager.addListener(listener);

        DownloadManager.addTask(media, episode, server.baseUrl() + "files/audio/201-1.mp3");
        List<CiEntity> recorded = null;
        for (int i = 0; i < 500 && (recorded == null || recorded.isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (result[0] != null) {
                recorded = java.util.concurrent.Executors.newSingleThreadExecutor()
                        .submit(() -> AppDatabaseHolder.getDatabase().getMediaDao().getCiList(201)).get();
            }
        }
        assertNotNull("no answer from the download", result[0]);
        File file = new File(result[0]);
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        assertEquals("bytes=90000-", server.received().get(server.received().size() - 1).header("range"));
        assertEquals(1, recorded.size());
        assertEquals(file.getPath(), recorded.get(0).file_path);
        DownloadManager.clearListeners();
        server.stop();
    }

    @Test
    public void failedDownloadsWithNoListenerFreeTheirSlots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        StandInServer server = StandInServer.start(0);
        java.lang.reflect.Field single = com.calrovo.common.filetransfer.core.TransferManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        DownloadManager.initDownloader();
        DownloadManager.clearListeners();
        MediaBean media = new MediaBean();
        media.mediaid = 201;
        VideosBean episode = new VideosBean();
        episode.mediaid = 201;
        episode.ci = "1";
        // three downloads that fail take the three slots, the fourth waits for one
        for (int i = 1; i <= 3; i++) {
            DownloadManager.addTask(media, episode, server.baseUrl() + "files/audio/none-" + i + ".mp3");
        }
        DownloadManager.addTask(media, episode, server.baseUrl() + "files/audio/201-1.mp3");
        java.util.concurrent.ExecutorService db = java.util.concurrent.Executors.newSingleThreadExecutor();
        List<CiEntity> recorded = null;
        for (int i = 0; i < 500 && (recorded == null || recorded.isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            recorded = db.submit(() -> AppDatabaseHolder.getDatabase().getMediaDao().getCiList(201)).get();
        }
        assertEquals("the waiting download ran and was recorded", 1, recorded.size());
        db.shutdown();
        server.stop();
    }
}
