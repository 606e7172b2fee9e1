/*
 * Builds a "button_click" event: initFeild runs first, then the content key's item name is copied
 * only when it holds text, and popup_name is left for later assignment.
 */
package com.xiaomi.talvorix.stat.event

import android.text.TextUtils
import com.xiaomi.talvorix.stat.event.general.ContentKey
import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * description :classification : button
 */
class ButtonClick(contentKey: ContentKey) : BaseEvent() {

    var popup_name: String? by BaseEventStringProperty//提示窗名，支持空
    var item_name: String? by BaseEventStringProperty//icon名称，支持空

    init {
        initFeild()
        // A null or empty item name is skipped, so item_name gets no write here.
        if (!TextUtils.isEmpty(contentKey.item_name)) item_name = contentKey.item_name
    }

    override fun eventName(): String {
        return "button_click"
    }

    override fun tips(): String {
        return "1418.0.0.0.34989"
    }
}
