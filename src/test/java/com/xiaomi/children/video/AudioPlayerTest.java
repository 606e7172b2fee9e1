package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mi.playerlib.PlayerManager;
import com.miui.lib_common.setting.LocalSettingManager;
import com.xiaomi.children.video.dialog.VipTipDialog;
import com.xiaomi.kidspace.R;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The audio page as an audio card opens it (route /vdetail with mediaType 3): VideoPlayerActivity
 * shows AudioPlayerFragment, which loads the album and its chapters from /api/fm/radio and asks
 * /api/edu/mediastatus/geturl for the chapter's play URL.
 */
public class AudioPlayerTest extends VideoRig {

    @Test
    public void audioPageLoadsChaptersAndAsksForPlayUrl() throws Exception {
        VideoPlayerActivity page = open("201", "2", 3);
        assertTrue(page.audioPlayerFragment != null);

        waitFor(() -> asked("/api/edu/mediastatus/geturl"));
        assertTrue(asked("/api/fm/radio"));
        // the album's five chapters are the page's list
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertEquals(5, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(asked("/api/edu/mediastatus/geturl", "mediaId", "201"));
    }

    /**
     * Once the player reports the chapter playing, the service records the play
     * (/api/edu/viewhistory/add) and closing the page leaves the player to the service.
     */
    @Test
    public void aPlayingChapterIsRecordedAndOutlivesItsPage() throws Exception {
        XiaomiAccountManager.get(RuntimeEnvironment.getApplication()).addXiaomiAccount("kidspace", null, null, null);
        LocalSettingManager.INSTANCE.setSignIn(true);
        RecyclerView list = open("201", "1", 3).findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // the system brings the service up before the page's posted play action runs
        startService(null);
        waitFor(VideoRig::hasItem);

        reportPlaying();
        waitFor(() -> asked("/api/edu/viewhistory/add"));
        assertTrue("the play is recorded", asked("/api/edu/viewhistory/add"));

        closePages();
        assertNotNull("the service keeps the player", PlayerManager.getInstance().getPlayer());
    }

    /** A paid chapter without VIP: the service gets no URL to play and the page shows its VIP tip. */
    @Test
    public void aPaidChapterWithoutVipShowsTheVipTip() throws Exception {
        RecyclerView list = open("202", "2", 3).findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        startService(null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipTipDialog);
        assertTrue("the VIP tip", ShadowDialog.getLatestDialog() instanceof VipTipDialog);
        assertTrue("nothing plays", !hasItem());

        // its labelled button answers: the tip closes for the next step
        VipTipDialog tip = (VipTipDialog) ShadowDialog.getLatestDialog();
        android.widget.TextView button = tip.findViewById(R.id.btn_vip);
        assertTrue("the button has a label", button.getText().length() > 0);
        button.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the tip closes", !tip.isShowing());
    }

    /**
     * The download button of a free chapter's row: the play-URL answer carries the chapter's audio
     * address, the chapter downloads to a stored file and no VIP tip shows.
     */
    @Test
    public void aFreeChaptersDownloadButtonStoresItsFile() throws Exception {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        java.lang.reflect.Field single = com.calrovo.common.filetransfer.core.TransferManager.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        app.download.DownloadManager.initDownloader();
        RecyclerView list = open("201", "1", 3).findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.fl_download_status).performClick();
        waitFor(() -> asked("/files/audio/201-1.mp3"));
        assertTrue("the chapter's audio is fetched", asked("/files/audio/201-1.mp3"));
        String[] path = new String[1];
        waitFor(() -> {
            try {
                path[0] = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
                    java.util.List<com.xiaomi.businesslib.database.entity.CiEntity> ci = media.data.AppDatabaseHolder.getDatabase().getMediaDao().getCiList(201);
                    return ci.isEmpty() ? null : ci.get(0).file_path;
                }).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return path[0] != null && new java.io.File(path[0]).isFile();
        });
        assertTrue("stored " + path[0], path[0] != null && new java.io.File(path[0]).isFile());
        assertTrue("no VIP tip", !(ShadowDialog.getLatestDialog() instanceof VipTipDialog));
    }
}
