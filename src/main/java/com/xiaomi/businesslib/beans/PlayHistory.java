package com.xiaomi.businesslib.beans;

import com.xiaomi.commonlib.http.DataProtocol;

import java.io.Serializable;

/** The last episode played of a media item (MediaAggregationBean.inPlayHistory, the local audio history). */
public class PlayHistory implements DataProtocol, Serializable {
    public long mediaid;
    public String ci;
    public String videoname;
    /** position within the episode, ms */
    public long seconds;
}
