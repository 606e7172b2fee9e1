/*
 * Builds an "item_click" event from a content key passed to plus once at construction; reassigning
 * the kept contentKey field later does not rerun plus.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey

/**
 * description :道具点击
 */
class ItemClick(contentKey: ContentKey) : BaseEvent() {

    var contentKey: ContentKey = contentKey

    init {
        plus(contentKey)
    }

    override fun eventName(): String {
        return "item_click"
    }

    override fun tips(): String {
        return "1418.0.0.0.34991"
    }
}
