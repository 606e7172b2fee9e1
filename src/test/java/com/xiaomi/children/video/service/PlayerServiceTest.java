package com.xiaomi.children.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.MediaDataManager;
import com.mi.playerlib.PlayerManager;
import com.mi.playerlib.envent.ChangePlayerStatusEvent;
import com.xiaomi.children.home.HomeActivity;
import com.xiaomi.children.video.VideoRig;
import com.xiaomi.children.video.event.ChangeVideoStateEvent;
import com.xiaomi.kidspace.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.notification.MediaNotifier;

/**
 * Background playback as PlayerManager starts it: the service shows the media notification
 * (previous, play or pause, next) and handles its actions through its own receiver.
 */
public class PlayerServiceTest extends VideoRig {

    private Notification shown() {
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /**
     * A tap on the notification's body: the system sends its content intent (immutable, as apps
     * targeting S+ must make it); with no home page alive the service opens HomeActivity with
     * the extras its intent_from 3 branch routes to the player (/vdetail).
     */
    @Test
    public void notificationTapOpensTheHomeForThePlayingMedia() throws Exception {
        startFor(101, "3");
        PendingIntent tap = shown().contentIntent;
        assertTrue(tap.isImmutable());
        tap.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("mediaId"));
        assertEquals(3, opened.getIntExtra("intent_from", 0));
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
        waitFor(VideoRig::hasItem);
        assertTrue(asked("/api/edu/mediastatus/geturl", "mediaId", "101", "cid", "12"));

        Player.EventListener device = reportPlaying();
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
        waitFor(() -> asked("/api/edu/mediastatus/geturl", "cid", "11"));
        assertEquals("11", MediaDataManager.getInstance().getCurrentVideo().ci);
        assertTrue(asked("/api/edu/mediastatus/geturl", "cid", "11"));

        // as the guardian screen does when it closes
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MediaNotifier.removeNotification();
        PlayerManager.sendBroadcastAction(app, "com.xiaomi.children.video.show_notification");
        waitFor(() -> shadowOf(notices).getNotification(10003) != null);
        assertNotNull("the notification is back", shadowOf(notices).getNotification(10003));
    }

    private long chapterPagesAsked() {
        return server.received().stream().filter(r -> r.path.equals("/api/fm/radio/chapters")).count();
    }

    /**
     * With the audio page open, the service moving to the album's last chapter asks for the next
     * page; the answer (empty: the album's five chapters are one page) reaches the service, so
     * coming to the last chapter again asks once more.
     */
    @Test
    public void aPageResultArrivesWhileThePlayerScreenIsOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = open("201", "1", 3).findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        startService(null);
        waitFor(VideoRig::hasItem);
        for (String ci : new String[]{"2", "3", "4"}) {
            PlayerManager.sendBroadcastAction(app, "com.xiaomi.children.video.service.next");
            waitFor(() -> ci.equals(MediaDataManager.getInstance().getCurrentVideo().ci));
        }
        long before = chapterPagesAsked();

        PlayerManager.sendBroadcastAction(app, "com.xiaomi.children.video.service.next");
        waitFor(() -> chapterPagesAsked() > before);
        assertEquals("5", MediaDataManager.getInstance().getCurrentVideo().ci);
        assertTrue(asked("/api/fm/radio/chapters", "id", "201", "page", "2"));
        // the answer's time to come back
        waitFor(() -> false);
        PlayerManager.sendBroadcastAction(app, "com.xiaomi.children.video.service.prev");
        waitFor(() -> "4".equals(MediaDataManager.getInstance().getCurrentVideo().ci));
        PlayerManager.sendBroadcastAction(app, "com.xiaomi.children.video.service.next");
        waitFor(() -> chapterPagesAsked() > before + 1);
        assertEquals("the last chapter asks for the next page again", before + 2, chapterPagesAsked());
    }
}
