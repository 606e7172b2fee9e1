package com.xiaomi.children.search.event;

/**
 * Posted on LiveEventBus when the user submits a new keyword on the result page.
 */
public class SearchEvent {

    public final String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }
}
