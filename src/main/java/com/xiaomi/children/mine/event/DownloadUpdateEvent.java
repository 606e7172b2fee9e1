/*
 * Sends one of four edit actions (enter, exit, select all, delete) as an int code over the live
 * event bus, without checking the code.
 */
package com.xiaomi.children.mine.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class DownloadUpdateEvent implements LiveEvent {

    public static final int enterEdit = 0;
    public static final int exitEdit = 1;
    public static final int selectAll = 2;
    public static final int delete = 3;
    public int updateType;

    public DownloadUpdateEvent(int type) {
        this.updateType = type;
    }
}
