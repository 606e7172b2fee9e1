/*
 * Describes an "item_show" event whose construction only hands the content key to plus, without
 * calling initFeild.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey

/**
 * description :展示道具
 */
class ItemShow(contentKey: ContentKey) : BaseEvent() {
    init {
        plus(contentKey)
    }

    override fun eventName(): String {
        return "item_show"
    }

    override fun tips(): String {
        return "1418.0.0.0.34990"
    }
}
