/*
 * Holds the current player status, drops repeated values, and forwards each real change and each
 * first-frame event to a single optional listener.
 */
package app.player;

import com.xiaomi.library.utils.Logger;

public class PlayerStatusTracker implements PlayerStatus {
    private final String tag = "PlayerStatusImpl";
    private int prevStatus;
    /**
     * Starts at 1, so an early setPlayerStatus(1) is dropped as a repeat and the listener never
     * hears it.
     */
    private int status = 1;
    private PlayerStatusListener listener;

    @Override
    public void setPlayerStatus(int curStatus) {
        Logger.info(tag, "setPlayerStatus = " + curStatus);
        if (curStatus == this.status)
            return;
        // prevStatus is written here and again inside onStatusChanged; status itself changes only
        // there.
        prevStatus = status;
        onStatusChanged(prevStatus, curStatus);
    }

    @Override
    public void onRenderedFirstFrame() {
        if(listener != null)
            listener.onRenderedFirstFrame();
    }

    /**
     * Public, so a caller can push any pair directly and skip the repeat check.
     */
    public void onStatusChanged(int previousStatus, int currentStatus) {
        Logger.info(tag, "onPlayerStatus prevousStatus = " + previousStatus + " status = " + currentStatus);
        this.prevStatus = previousStatus;
        this.status = currentStatus;
        if (listener != null)
            listener.onStatusChanged(prevStatus, status);
    }

    @Override
    public void setListener(PlayerStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public int getPlayerStatus() {
        return status;
    }

}
