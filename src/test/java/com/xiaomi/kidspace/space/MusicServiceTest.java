package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.os.Looper;

import com.xiaomi.origin.kidspace.music.model.SongEntity;
import com.xiaomi.origin.kidspace.music.presenter.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.context.ContextInitializer;

/** The music service plays a list: next, pause, play, and a headset unplug pauses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicServiceTest {

    private static SongEntity song(String id) {
        SongEntity s = new SongEntity();
        s.id = id;
        s.title = "song " + id;
        s.path = "http://127.0.0.1/music/" + id + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.path),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
        return s;
    }

    private static void send(MusicService service, String action) {
        service.onStartCommand(new Intent(action), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsNextPausesAndResumes() {
        ContextInitializer.init(RuntimeEnvironment.getApplication());
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create();
        MusicService service = controller.get();
        List<SongEntity> songs = new ArrayList<>();
        songs.add(song("a"));
        songs.add(song("b"));
        service.setSongList(songs);
        service.setCurrentIndex(-1);

        send(service, "next");
        assertEquals(0, service.getCurrentIndex());
        assertEquals("a", service.getCurrentSong().id);
        assertEquals(PlaybackState.STATE_PLAYING, service.getPlaybackState().getState());
        assertTrue(service.getMediaPlayer().isPlaying());
        assertEquals(30_000, service.getDuration());

        send(service, "next");
        assertEquals("b", service.getCurrentSong().id);
        send(service, "next");
        assertEquals("a", service.getCurrentSong().id);

        send(service, "pause");
        assertEquals(PlaybackState.STATE_PAUSED, service.getPlaybackState().getState());
        send(service, "play");
        assertEquals(PlaybackState.STATE_PLAYING, service.getPlaybackState().getState());

        // the headset is unplugged: the receiver the service registered asks it to pause
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pause = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("pause", pause.getAction());
        send(service, pause.getAction());
        assertFalse(service.getMediaPlayer().isPlaying());

        controller.destroy();
    }
}
