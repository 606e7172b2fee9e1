package com.mi.playerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xiaomi.businesslib.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.player.PlayerError;
import player.ui.PlayerEventListener;
import server.StandInServer;

/**
 * The player's state machine over the served ExoPlayer: a play request is reported as prepare;
 * a source the stand-in server doesn't have (404) ends in the error event and the stop status 4;
 * release reports release and resets the status to 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerManagerTest {

    @Test
    public void playFailsOnAMissingSourceThenReleases() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setApplication(app);
        StandInServer server = StandInServer.start(0);
        List<String> events = new ArrayList<>();
        PlayerEventListener listener = new PlayerEventListener() {
            @Override public void onPlayerPause(int type) { events.add("pause"); }
            @Override public void onPlayerStart(int type) { events.add("start"); }
            @Override public void onPlayerStop(int type) { events.add("stop"); }
            @Override public void onPlayerRelease(int type, long position, long duration) { events.add("release"); }
            @Override public void onPlayerPrepare(int type) { events.add("prepare"); }
            @Override public void onPlayerError(PlayerError error, int type) { events.add("error"); }
            @Override public void onPlayerEnd(int type) { events.add("end"); }
            @Override public void onPlayerBuffering(long cdn, long peer, int state) { events.add("buffering"); }
        };
        PlayerManager manager = PlayerManager.getInstance();
        manager.init();
        manager.addEventListener(listener);

        manager.play(server.baseUrl() + "media/none.mp4", -1, true, 0);
        // the playback thread's work is scheduled on the (fake) system clock, which the main looper advances
        for (int i = 0; i < 500 && !events.contains("error"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals("prepare", events.get(0));
        assertTrue(events + " " + server.received().size(), events.contains("error"));
        assertEquals(4, manager.getPlayerStatus());
        assertTrue(events.toString(), !events.contains("start"));

        manager.releasePlayer(true);
        assertEquals("release", events.get(events.size() - 1));
        assertEquals(1, manager.getPlayerStatus());
        manager.removeEventListener(listener);
        server.stop();
    }
}
