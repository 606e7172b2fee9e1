package com.xiaomi.children.mine.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted on LiveEventBus by the downloads list to set the download page's edit buttons: type 1
 * hides them all (nothing downloaded), 2 shows them all, 0 shows only the manager button.
 */
public class DownloadVisibilityEvent implements LiveEvent {

    public int type;

    public DownloadVisibilityEvent(int type) {
        this.type = type;
    }
}
