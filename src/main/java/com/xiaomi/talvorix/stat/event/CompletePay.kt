/*
 * Describes a "complete_pay" event on a ProductKey base, handing the given content key to plus
 * once during construction.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.talvorix.stat.event.general.ProductKey

/**
 * description :支付完成
 */
class CompletePay(contentKey: ContentKey) : ProductKey() {

    init {
        plus(contentKey)
    }

    override fun eventName(): String {
        return "complete_pay"
    }

    override fun tips(): String {
        return "1418.0.0.0.35147"
    }
}
