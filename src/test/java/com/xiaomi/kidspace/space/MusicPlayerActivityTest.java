package com.xiaomi.kidspace.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.miui.talvorix.R;
import com.xiaomi.origin.kidspace.music.model.MusicMockData;
import com.xiaomi.origin.kidspace.music.model.SongEntity;
import com.xiaomi.origin.kidspace.music.presenter.MusicPresenter;
import com.xiaomi.origin.kidspace.music.presenter.MusicService;
import com.xiaomi.origin.talvorix.music.view.activity.CMMusicPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.util.List;

import app.context.ContextInitializer;

/** The music screen opened for an album lists its songs, plays the first, and skips on "next". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicPlayerActivityTest {

    /** Posters are not fetched in the test: every image load fails at once. */
    static class NoImages implements ModelLoader<String, InputStream>, ModelLoaderFactory<String, InputStream> {
        public boolean handles(@NonNull String model) { return true; }
        public LoadData<InputStream> buildLoadData(@NonNull String model, int w, int h, @NonNull Options o) {
            return new LoadData<>(new ObjectKey(model), new DataFetcher<InputStream>() {
                public void loadData(@NonNull Priority p, @NonNull DataCallback<? super InputStream> cb) {
                    cb.onLoadFailed(new Exception("no images in tests"));
                }
                public void cleanup() { }
                public void cancel() { }
                @NonNull public Class<InputStream> getDataClass() { return InputStream.class; }
                @NonNull public DataSource getDataSource() { return DataSource.LOCAL; }
            });
        }
        @NonNull public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory f) { return this; }
        public void teardown() { }
    }

    @After
    public void tearDown() {
        MusicPresenter.getInstance().release();
    }

    @Test
    public void opensAlbumPlaysFirstSongAndSkips() {
        Application app = RuntimeEnvironment.getApplication();
        ContextInitializer.init(app);
        Glide.get(app).getRegistry().prepend(String.class, InputStream.class, new NoImages());
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        List<SongEntity> songs = MusicMockData.getInstance().getSongsMockData().data.songEntityList;
        for (SongEntity s : songs) {
            ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(s.path),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }

        Intent intent = new Intent(app, CMMusicPlayerActivity.class).putExtra("id", "album-1");
        CMMusicPlayerActivity activity = Robolectric.buildActivity(CMMusicPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recycle_music);
        assertEquals(songs.size(), list.getAdapter().getItemCount());
        assertTrue(MusicPresenter.getInstance().isPlaying());
        TextView title = activity.findViewById(R.id.cm_music_title);
        assertEquals(songs.get(0).title, title.getText().toString());

        activity.findViewById(R.id.img_play_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(songs.get(1).title, title.getText().toString());

        activity.findViewById(R.id.play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MusicPresenter.getInstance().isPlaying());
    }
}
