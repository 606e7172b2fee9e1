/*
 * Low-level player event callbacks, most carrying an int error value. Release also reports
 * position and duration, and buffering reports cdn and peer positions.
 */
package player.ui;

import app.player.PlayerError;

/**
 * 播放器底层事件监听器
 */
public interface PlayerEventListener {

    void onPlayerPause(int error);

    void onPlayerStart(int error);

    void onPlayerStop(int error);

    void onPlayerRelease(int error, long position, long duration);

    void onPlayerPrepare(int error);

    void onPlayerError(PlayerError error, int error_code);

    void onPlayerEnd(int error);

    void onPlayerBuffering(long cdnPosition, long peerPosition, int bufferState);
}
