package asset;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.SparseArray;

import app.common.KspLog;
import app.context.ContextHolder;

/**
 * Plays the app's prompt sounds, each kept in the assets as sounds/&lt;type&gt;.mp3 (6 is the
 * five-minute warning, 11 + n the rest and lock prompts). play answers an id for stop, or -1 when
 * the sound cannot be played.
 */
public final class SoundPlayer {
    private static final String TAG = "SoundPlayer";
    private static final SparseArray<MediaPlayer> PLAYING = new SparseArray<>();
    private static int nextId = 1;

    private SoundPlayer() {
    }

    /**
     * @param loopNum how many times the sound is played, at least once
     */
    public static synchronized int play(int type, int loopNum) {
        String path = "sounds/" + type + ".mp3";
        try (AssetFileDescriptor fd = ContextHolder.getContext().getAssets().openFd(path)) {
            MediaPlayer player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
            final int id = nextId++;
            final int[] left = {Math.max(1, loopNum)};
            player.setOnCompletionListener(mp -> {
                if (--left[0] > 0) {
                    mp.seekTo(0);
                    mp.start();
                } else {
                    stop(id);
                }
            });
            PLAYING.put(id, player);
            player.start();
            return id;
        } catch (Exception e) {
            KspLog.error(TAG, "cannot play " + path + ": " + e);
            return -1;
        }
    }

    public static synchronized void stop(int id) {
        MediaPlayer player = PLAYING.get(id);
        if (player != null) {
            PLAYING.remove(id);
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }
}
