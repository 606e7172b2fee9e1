/*
 * Builds a "page_view" event carrying page_id and a page_name chosen the same way as in
 * PageExpose, but without copying any path fields.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * description :classification : page
 */
class PageView @JvmOverloads constructor(contentKey: ContentKey, isTab: Boolean = false) : BaseEvent() {

    /**
     * Not filled from the content key, so it stays unset unless written after construction.
     */
    var duration: String? by BaseEventStringProperty
    var page_name: String? by BaseEventStringProperty
    var page_id: String? by BaseEventStringProperty

    init {
        initFeild()
        page_id = contentKey.page_id
        if (isTab) {
            if (!contentKey.root_tab.isNullOrEmpty()) {
                page_name = contentKey.root_tab.toString()
            }
            if (!contentKey.second_tab.isNullOrEmpty()) {
                // Joins with a comma, so "home" and "math" give "home,math"; a lone second tab is
                // used as it is.
                page_name = if (page_name.isNullOrEmpty()) contentKey.second_tab else page_name + "," + contentKey.second_tab
            }
            if (page_name.isNullOrEmpty()) {
                page_name = contentKey.page_name
            }
        } else {
            page_name = contentKey.page_name
        }
    }

    override fun eventName(): String {
        return "page_view"
    }

    override fun tips(): String {
        return "1418.0.0.0.34987"
    }
}
