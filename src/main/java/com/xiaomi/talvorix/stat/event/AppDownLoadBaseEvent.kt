/*
 * Shared base for third-party download events, with package, name and position fields that its own
 * init defaults through initFeild.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

open class AppDownLoadBaseEvent : BaseEvent() {

    var app_third_pkg_name by BaseEventStringProperty
    var app_third_name by BaseEventStringProperty
    /**
     * 页面位置
     */
    var download_position by BaseEventStringProperty

    init {
        initFeild()
    }
}
