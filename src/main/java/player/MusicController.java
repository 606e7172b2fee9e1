package player;

import android.media.AudioManager;
import android.text.TextUtils;

import com.xiaomi.origin.kidspace.child.record.RecordManager;
import com.xiaomi.origin.kidspace.music.model.CMSongs;
import com.xiaomi.origin.kidspace.music.model.MusicMockData;
import com.xiaomi.origin.kidspace.music.model.SongEntity;
import com.xiaomi.origin.kidspace.music.presenter.MusicPresenter;
import com.xiaomi.origin.talvorix.child.record.Record;
import com.xiaomi.origin.talvorix.net.CMNetObject;

import java.util.List;

/**
 * Loads the song list for the music screen, hands it to MusicPresenter, and keeps favourites in the
 * record store (data type 2, keyed by the song's content id).
 */
public class MusicController {
    private MusicPlayerView view;

    public MusicController(MusicPlayerView view) {
        this.view = view;
    }

    /** Loads the songs of the album with this id and starts the first one. */
    public void loadSongs(String id) {
        CMNetObject<CMSongs> result = MusicMockData.getInstance().getSongsMockData();
        if (result == null || result.data == null || result.data.songEntityList == null
                || result.data.songEntityList.isEmpty()) {
            if (view != null) {
                view.onNetworkError();
            }
            return;
        }
        List<SongEntity> songs = result.data.songEntityList;
        MusicPresenter.getInstance().setPlaylist(id, result.data.cp, songs, 0);
        if (view != null) {
            view.onPlaylistLoaded(result.data.cp, songs);
        }
    }

    /** Shows the list that is already playing. */
    public void loadCurrentSongs() {
        MusicPresenter presenter = MusicPresenter.getInstance();
        if (view != null && presenter.getPlaylist() != null) {
            view.onPlaylistLoaded(presenter.getCp(), presenter.getPlaylist());
            if (presenter.isPlaying()) {
                view.showPlayingState();
            } else {
                view.showPausedState();
            }
        }
    }

    public void playSongAt(int position) {
        MusicPresenter.getInstance().playAt(position);
    }

    public void handleSongPrepared(SongEntity song) {
        if (view == null) {
            return;
        }
        if (MusicPresenter.getInstance().isPlaying()) {
            view.showPlayingState();
        } else {
            view.showPausedState();
        }
    }

    /** Mutes the music stream, or unmutes it when it is muted, and shows the new state. */
    public void changeVolume(AudioManager audioManager) {
        if (audioManager == null) {
            return;
        }
        boolean muted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                muted ? AudioManager.ADJUST_UNMUTE : AudioManager.ADJUST_MUTE, 0);
        if (view != null) {
            view.updateVolumeIcon(audioManager.isStreamMute(AudioManager.STREAM_MUSIC));
        }
    }

    public void addFavorite(SongEntity song) {
        if (song == null || TextUtils.isEmpty(song.contentId)) {
            return;
        }
        Record record = new Record();
        record.setDataType(RecordManager.DATA_TYPE_2);
        record.setId(song.contentId);
        record.setName(song.title);
        record.setPoster(song.poster);
        record.setVid(song.vId);
        record.setCp(MusicPresenter.getInstance().getCp());
        record.setLastViewedTime(System.currentTimeMillis());
        RecordManager.getInstance().saveRecord(record);
    }

    public void removeFavorite(String contentId) {
        if (!TextUtils.isEmpty(contentId)) {
            RecordManager.getInstance().deleteRecordOfType2(contentId);
        }
    }

    public boolean isFavorite(String contentId) {
        return !TextUtils.isEmpty(contentId) && RecordManager.getInstance().hasRecord(contentId);
    }

    public boolean isSingleLoop() {
        return MusicPresenter.getInstance().isSingleLoop();
    }

    /** Forgets the screen; the music goes on in the service. */
    public void release() {
        view = null;
    }
}
