/*
 * Static shortcuts over the shared PlayerManager and MediaDataManager singletons, plus posting a
 * status event on the LiveEventBus channel keyed by its class.
 */
package com.mi.playerlib;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mi.playerlib.envent.ChangePlayerStatusEvent;
import com.xiaomi.businesslib.beans.VideosBean;

public class PlayerUtils {

    /**
     * True only for state 2 (paused) or 3 (playing).
     */
    public static boolean isActive() {
        return PlayerManager.getInstance().getState() == 2 || PlayerManager.getInstance().getState() == 3;
    }

    public static VideosBean getCurrentVideo() {
        return MediaDataManager.getInstance().getCurrentVideo();
    }

    public static int getPlayerStatus2() {
        return PlayerManager.getInstance().getPlayerStatus();
    }

    public static void postPlayerStatusEvent(ChangePlayerStatusEvent event) {
        LiveEventBus.get(ChangePlayerStatusEvent.class).post(event);
    }
}
