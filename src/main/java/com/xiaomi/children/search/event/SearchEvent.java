package com.xiaomi.children.search.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Posted on LiveEventBus when the user submits a new keyword on the result page.
 */
public class SearchEvent implements LiveEvent {

    public final String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
