package com.xiaomi.businesslib.beans;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;

/** Play limits of the parent centre, in milliseconds: per day and per episode (0 = no limit). */
public class PlayLimitInfo implements DataProtocol, Serializable, LiveEvent {
    public long dayTimeLimit;
    public long episodeTimeLimit;
}
