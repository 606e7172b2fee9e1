package app.ai;

import player.ui.PlayerEventListener;
import app.player.PlayerError;

/**
 * Every callback is a no-op, so subclasses override only the events they need.
 */
public class PlayerEventAdapter implements PlayerEventListener {
    @Override
    public void onPlayerStart(int source) {
    }

    @Override
    public void onPlayerStop(int source) {
    }

    @Override
    public void onPlayerPause(int source) {
    }

    @Override
    public void onPlayerEnd(int source) {
    }

    @Override
    public void onPlayerBuffering(long position, long duration, int source) {
    }

    @Override
    public void onPlayerError(PlayerError error, int source) {
    }

    @Override
    public void onPlayerPrepare(int source) {
    }

    @Override
    public void onPlayerRelease(int source, long curPosMs, long totalDurationMs) {
    }
}
