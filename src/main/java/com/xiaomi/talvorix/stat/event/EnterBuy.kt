/*
 * Describes an "enter_buy" event on a ProductKey base, handing the given content key to plus once
 * during construction.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.talvorix.stat.event.general.ProductKey

/**
 * description :进入购买页
 */
class EnterBuy(contentKey: ContentKey) : ProductKey() {
    init {
        plus(contentKey)
    }

    override fun eventName(): String {
        return "enter_buy"
    }

    override fun tips(): String {
        return "1418.0.0.0.34994"
    }
}
