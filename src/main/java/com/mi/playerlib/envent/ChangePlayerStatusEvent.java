package com.mi.playerlib.envent;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Posted through PlayerUtils.postPlayerStatusEvent with the player's status code. */
public class ChangePlayerStatusEvent implements LiveEvent {
    public final int playerStatus;

    public ChangePlayerStatusEvent(int playerStatus) {
        this.playerStatus = playerStatus;
    }
}
