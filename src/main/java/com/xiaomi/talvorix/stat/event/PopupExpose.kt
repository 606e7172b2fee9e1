/*
 * Builds a "popup_expose" event that only runs initFeild. popup_name is not read from the given
 * content key, so it stays unset until assigned.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * description :classification : popup
 */
class PopupExpose(contentKey: ContentKey) : BaseEvent() {

    var popup_name: String? by BaseEventStringProperty//弹窗名

    init {
        initFeild()
    }

    override fun eventName(): String {
        return "popup_expose"
    }

    override fun tips(): String {
        return "1418.0.0.0.34988"
    }
}
