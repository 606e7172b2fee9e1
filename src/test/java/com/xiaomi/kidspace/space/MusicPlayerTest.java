package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.xiaomi.origin.kidspace.music.model.MusicMockData;
import com.xiaomi.origin.kidspace.music.model.SongEntity;
import com.xiaomi.origin.kidspace.music.presenter.MusicPresenter;
import com.xiaomi.origin.kidspace.music.presenter.MusicService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.context.ContextInitializer;
import player.MusicController;
import player.MusicPlayerView;

/** The music screen's controller loads the songs, the presenter plays them through MusicService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicPlayerTest {

    static class View implements MusicPlayerView {
        String cp;
        List<SongEntity> list;
        boolean playing;
        Boolean mute;

        public void showPlayingState() { playing = true; }
        public void showPausedState() { playing = false; }
        public void onNetworkError() { }
        public void updateVolumeIcon(boolean isMute) { mute = isMute; }
        public void onPlaylistLoaded(String cp, List<SongEntity> list) { this.cp = cp; this.list = list; }
    }

    @After
    public void tearDown() {
        MusicPresenter.getInstance().release();
    }

    @Test
    public void loadsPlaysSkipsAndKeepsFavourites() {
        Application app = RuntimeEnvironment.getApplication();
        ContextInitializer.init(app);
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        for (SongEntity s : MusicMockData.getInstance().getSongsMockData().data.songEntityList) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(s.path), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }

        View view = new View();
        MusicController controller = new MusicController(view);
        MusicPresenter presenter = MusicPresenter.getInstance();
        presenter.initPlayer();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(presenter.getPlayer());

        controller.loadSongs("album-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.list.size() > 1);
        assertEquals(0, presenter.getPlayingIndex());
        assertTrue(presenter.isPlaying());
        assertEquals(60_000, presenter.getDuration());

        presenter.playNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, presenter.getPlayingIndex());
        presenter.pause();
        assertFalse(presenter.isPlaying());
        controller.handleSongPrepared(presenter.getCurrentSong());
        assertFalse(view.playing);

        presenter.seekTo(5_000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.isPlaying());

        SongEntity song = presenter.getCurrentSong();
        song.contentId = "song-" + song.id;
        assertFalse(controller.isFavorite(song.contentId));
        controller.addFavorite(song);
        assertTrue(controller.isFavorite(song.contentId));
        controller.removeFavorite(song.contentId);
        assertFalse(controller.isFavorite(song.contentId));
    }
}
