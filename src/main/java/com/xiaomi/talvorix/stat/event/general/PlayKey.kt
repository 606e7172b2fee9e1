/*
 * Declares seven playback fields of a stat event, each one a string property delegated to
 * BaseEventStringProperty.
 */
package com.xiaomi.talvorix.stat.event.general

import com.xiaomi.talvorix.stat.event.BaseEvent
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * Unlike ContentKey, there is no constructor map, so values can only be set through the properties
 * after the object is built.
 */
class PlayKey : BaseEvent() {
    var fee by BaseEventStringProperty
    var ci by BaseEventStringProperty
    var first_play by BaseEventStringProperty
    var percent by BaseEventStringProperty
    var player_mode by BaseEventStringProperty
    var start_type by BaseEventStringProperty
    var time_ms by BaseEventStringProperty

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
