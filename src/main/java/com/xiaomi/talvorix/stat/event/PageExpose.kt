/*
 * Builds a "page_expose" event by copying page fields from a content key into delegated string
 * properties. The isTab flag defaults to false, and @JvmOverloads also gives Java callers a
 * constructor without it. The flag switches page_name from the key's page name to a label joined
 * from its tab names.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * description :classification : page
 */
class PageExpose @JvmOverloads constructor(contentKey: ContentKey, isTab: Boolean = false) : BaseEvent() {

    var path: String? by BaseEventStringProperty//当前页面的path
    var path_long: String? by BaseEventStringProperty//当前页面的path_long
    var tp: String? by BaseEventStringProperty//可空
    var page_name: String? by BaseEventStringProperty//页面名，可空
    var page_id: String? by BaseEventStringProperty//页面ID

    init {
        initFeild()
        // These copies are unconditional, so null values in the key are written through unchanged.
        path = contentKey.path
        path_long = contentKey.path_long
        tp = contentKey.tp
        page_id = contentKey.page_id
        // Tab case: root "home" and second "math" give "home,math"; only a second tab gives
        // "math"; with neither, the key's page_name is used.
        if (isTab) {
            if (!contentKey.root_tab.isNullOrEmpty()) {
                page_name = contentKey.root_tab.toString()
            }
            if (!contentKey.second_tab.isNullOrEmpty()) {
                page_name = if (page_name.isNullOrEmpty()) contentKey.second_tab.toString() else page_name + "," + contentKey.second_tab
            }
            if (page_name.isNullOrEmpty()) {
                page_name = contentKey.page_name
            }
        } else {
            page_name = contentKey.page_name
        }
    }

    override fun eventName(): String {
        return "page_expose"
    }

    override fun tips(): String {
        return "1418.0.0.0.34986"
    }
}
