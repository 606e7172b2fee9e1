package player;

import com.xiaomi.origin.kidspace.music.model.SongEntity;

import java.util.List;

/**
 * The music screen as MusicController sees it.
 */
public interface MusicPlayerView {
    void showPlayingState();

    void showPausedState();

    void onNetworkError();

    void updateVolumeIcon(boolean isMute);

    void onPlaylistLoaded(String cp, List<SongEntity> list);
}
