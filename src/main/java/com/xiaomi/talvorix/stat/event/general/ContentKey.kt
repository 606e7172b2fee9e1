/*
 * Holds the content fields of a stat event as seventeen string properties delegated to
 * BaseEventStringProperty. The constructor can also take a map of extra parameters to seed the
 * event.
 */
package com.xiaomi.talvorix.stat.event.general

import com.xiaomi.talvorix.stat.event.BaseEvent
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * The constructor map is only read in init and is not kept as a field. The default empty map adds
 * nothing.
 */
class ContentKey(paramsMap: MutableMap<String, Any?> = mutableMapOf()) : BaseEvent() {
    var path by BaseEventStringProperty
    var path_long by BaseEventStringProperty
    var root_tab by BaseEventStringProperty
    var tp by BaseEventStringProperty
    var second_tab by BaseEventStringProperty
    var card_id by BaseEventStringProperty
    var card_title by BaseEventStringProperty
    var item_name by BaseEventStringProperty
    var item_position by BaseEventStringProperty
    var item_type by BaseEventStringProperty
    var category by BaseEventStringProperty
    var media_id by BaseEventStringProperty
    var media_name by BaseEventStringProperty
    var page_name by BaseEventStringProperty
    var page_id by BaseEventStringProperty
    var cp_name by BaseEventStringProperty
    var cp_id by BaseEventStringProperty

    init {
        initFeild()
        // This runs after initFeild. putAll replaces any entry already stored under the same key,
        // so values in the map win over existing ones.
        paramsMap().putAll(paramsMap)
    }

    override fun eventName(): String {
        return ""
    }

    override fun tips(): String {
        return ""
    }
}
