package com.xiaomi.children.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.mi.playerlib.EXOPlayerControlView;
import com.mi.playerlib.PlayerManager;
import com.xiaomi.kidspace.R;

import org.junit.Test;

/**
 * The video page's own controls, as a free video opened through /vdetail shows them (the
 * player in R.id.video_view): pause and play, next episode, full screen, lock, the episode menu
 * and the resolution menu. No decoder runs here: the test stands in for the player's report
 * that the episode is ready and playing.
 */
public class VideoControlsTest extends VideoRig {
    private VideoPlayerActivity page;

    /** Opens the media's episode 1 as a card does and reports it playing; returns the player view. */
    private View open(String mediaId) throws Exception {
        page = open(mediaId, "1", 0);
        waitFor(() -> playing() != null);
        reportPlaying();
        shadowOf(Looper.getMainLooper()).idle();
        return page.findViewById(R.id.video_view);
    }

    /** The URL the player was last given, or null. */
    private static String playing() {
        Player player = PlayerManager.getInstance().getPlayer();
        return player == null || player.getCurrentMediaItem() == null ? null
                : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    private boolean askedUrl(String mediaId, String ci) {
        return asked("/api/edu/mediastatus/geturl", "mediaId", mediaId, "cid", ci);
    }

    /** A signed-in child's pause stores the play in the local history, under the media's name. */
    @Test
    public void aPauseStoresThePlayInTheLocalHistory() throws Exception {
        com.xiaomi.passport.accountmanager.XiaomiAccountManager.get(org.robolectric.RuntimeEnvironment.getApplication())
                .addXiaomiAccount("kidspace", null, null, null);
        com.miui.lib_common.setting.LocalSettingManager.INSTANCE.setSignIn(true);
        View player = open("102");
        player.findViewById(R.id.exo_small_screen_pause).performClick();
        com.xiaomi.talvorix.personal.database.entity.HistoryInfo[] stored = new com.xiaomi.talvorix.personal.database.entity.HistoryInfo[1];
        waitFor(() -> {
            try {
                stored[0] = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                        com.xiaomi.talvorix.personal.database.VideoDatabase.Companion.getDataBase(
                                org.robolectric.RuntimeEnvironment.getApplication()).historyInfoDao().getDataByMediaId(102L)).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return stored[0] != null;
        });
        assertTrue("the play is stored", stored[0] != null);
        assertTrue(stored[0].getMediaName(), "Rain Drop Songs".equals(stored[0].getMediaName()));
    }

    @Test
    public void pausePlayAndNextEpisode() throws Exception {
        View player = open("102");
        assertTrue(playing(), playing().endsWith("/files/video/102-1-high.mp4"));

        player.findViewById(R.id.exo_small_screen_pause).performClick();
        assertFalse("paused", PlayerManager.getInstance().getPlayer().getPlayWhenReady());
        player.findViewById(R.id.exo_small_screen_pause).performClick();
        assertTrue("playing again", PlayerManager.getInstance().getPlayer().getPlayWhenReady());

        player.findViewById(R.id.exo_play_next).performClick();
        waitFor(() -> askedUrl("102", "2") && playing().endsWith("/files/video/102-2-high.mp4"));
        assertTrue("episode 2's URL asked for", askedUrl("102", "2"));
        assertTrue(playing(), playing().endsWith("/files/video/102-2-high.mp4"));
    }

    @Test
    public void fullScreenLockAndMenus() throws Exception {
        View player = open("102");
        EXOPlayerControlView controls = player.findViewById(R.id.exo_controller);
        // on Wi-Fi the high resolution plays first
        assertTrue(playing(), playing().endsWith("/files/video/102-1-high.mp4"));

        player.findViewById(R.id.exo_full_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("full screen", controls.isFullScreen());

        // locked, back neither leaves full screen nor the page
        player.findViewById(R.id.iv_video_lock).performClick();
        assertTrue("locked", controls.isLocked());
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertTrue("still full screen", controls.isFullScreen());
        Thread.sleep(750); // past the lock button's double-tap guard
        player.findViewById(R.id.iv_video_lock).performClick();
        assertFalse("unlocked", controls.isLocked());
        // unlocked, back leaves full screen and keeps the page
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("small screen", controls.isFullScreen());
        assertFalse(page.isFinishing());

        player.findViewById(R.id.exo_full_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the menu tabs (episodes at 0, resolution at 1): an episode asks for its URL
        RecyclerView tabs = player.findViewById(R.id.exo_play_menu_tab);
        tap(tabs, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView episodes = controls.getChildAt(controls.getChildCount() - 1).findViewById(R.id.menu_rv);
        assertEquals(8, episodes.getAdapter().getItemCount());
        tap(episodes, 2);
        waitFor(() -> askedUrl("102", "3") && playing().endsWith("/files/video/102-3-high.mp4"));
        assertTrue("episode 3's URL asked for", askedUrl("102", "3"));

        // another resolution swaps the URL
        tap(tabs, 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView resolutions = controls.getChildAt(controls.getChildCount() - 1).findViewById(R.id.menu_rv);
        assertEquals(2, resolutions.getAdapter().getItemCount());
        tap(resolutions, 1);
        waitFor(() -> playing().endsWith("/files/video/102-3.mp4"));
        assertTrue(playing(), playing().endsWith("/files/video/102-3.mp4"));
    }

    /** A pause the player reports itself (not the page's button) shows the pause tip. */
    @Test
    public void aPauseThePlayerReportsShowsThePauseTip() throws Exception {
        View player = open("102");
        reportPlaying().onPlayerStateChanged(false, Player.STATE_READY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_pause_tip).getVisibility());
    }
}
