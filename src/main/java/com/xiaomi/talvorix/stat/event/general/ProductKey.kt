/*
 * Stat event key with two delegated string properties, product_id and from_source.
 */
package com.xiaomi.talvorix.stat.event.general

import com.xiaomi.talvorix.stat.event.BaseEvent
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * The class is open, so it can be subclassed. A subclass's init blocks run after this initFeild
 * call.
 */
open class ProductKey : BaseEvent() {
    var product_id by BaseEventStringProperty
    var from_source by BaseEventStringProperty
    init {
        initFeild()
    }
    override fun eventName(): String {
        return ""
    }

    override fun tips(): String {
        return ""
    }
}
