/*
 * Event payload for a media URL change: request status, any HTTP error, the resulting URL bean,
 * the play history, a view time and an init flag.
 */
package com.xiaomi.children.video.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.xiaomi.businesslib.beans.MediaUrlBean;
import com.xiaomi.businesslib.beans.PlayHistory;
import com.xiaomi.commonlib.http.HttpException;
import com.xiaomi.commonlib.http.Status;

public class ChangeMediaUrlEvent implements LiveEvent {
    public Status status;

    public HttpException httpException;

    public MediaUrlBean mediaUrlBean;

    public PlayHistory playHistory;
    public long viewTime;
    public boolean isInit;
}
