package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mi.playerlib.PlayerManager;
import com.xiaomi.businesslib.beans.MediaBean;
import com.xiaomi.businesslib.beans.VideosBean;
import com.xiaomi.businesslib.database.entity.CiEntity;
import com.xiaomi.children.app.router.Router;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.Executors;

import app.download.DownloadManager;
import media.data.AppDatabaseHolder;

/**
 * A downloaded episode plays from its file: after DownloadManager has fetched it, the downloads
 * list's route (/vdetail, mediaType 1000) opens the local audio player, whose service plays the
 * stored file (file://...), not the network URL.
 */
public class LocalAudioPlayTest extends VideoRig {

    private static String storedPath() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            java.util.List<CiEntity> list = AppDatabaseHolder.getDatabase().getMediaDao().getCiList(201);
            return list.isEmpty() ? null : list.get(0).file_path;
        }).get();
    }

    @Test
    public void downloadedEpisodePlaysItsFile() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        java.lang.reflect.Field single = com.calrovo.common.filetransfer.core.TransferManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        DownloadManager.initDownloader();
        MediaBean media = new MediaBean();
        media.mediaid = 201;
        media.medianame = "Bedtime Forest";
        VideosBean episode = new VideosBean();
        episode.mediaid = 201;
        episode.ci = "1";
        episode.one_id = "201-1";
        episode.videoname = "Owl";
        String networkUrl = server.baseUrl() + "files/audio/201-1.mp3";
        DownloadManager.addTask(media, episode, networkUrl);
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

        VideoPlayerActivity page = open(Router.getInstance().build("/vdetail").checkCopyRight(true)
                .withString("mediaId", "201").withInt("mediaType", 1000));
        // the page previews the local album; its play button starts playback
        waitFor(() -> page.findViewById(com.xiaomi.kidspace.R.id.exo_play) != null
                && page.findViewById(com.xiaomi.kidspace.R.id.tv_audio_title) != null
                && ((android.widget.TextView) page.findViewById(com.xiaomi.kidspace.R.id.tv_audio_title)).getText().length() > 0);
        // the listener's episode: a tap on the first row of the episode list
        SimpleExoPlayer before = PlayerManager.getInstance().getPlayer();
        MediaItem earlier = before == null ? null : before.getCurrentMediaItem();
        tap(page.findViewById(com.xiaomi.kidspace.R.id.swipe_target), 0);
        // the service comes up as the system starts it, before the page's posted play action runs
        startService(null);
        waitFor(() -> hasItem() && PlayerManager.getInstance().getPlayer().getCurrentMediaItem() != earlier);
        MediaItem item = PlayerManager.getInstance().getPlayer().getCurrentMediaItem();
        assertNotNull("the player got an item", item);
        assertEquals("file://" + path[0], item.playbackProperties.uri.toString());
    }
}
