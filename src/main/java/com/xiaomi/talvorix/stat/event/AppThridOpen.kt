/*
 * Third-party open event, left open for subclasses, with package, name and position fields; init
 * empties name and package, then initFeild defaults every String setter declared here.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

open class AppThridOpen : BaseEvent() {

    override fun eventName(): String {
        return "app_third_open"
    }

    /**
     * 埋点申报合约ID
     */
    override fun tips(): String {
        return "1418.0.0.0.34995"
    }

    var app_third_pkg_name by BaseEventStringProperty
    var app_third_name by BaseEventStringProperty
    /**
     * 页面位置
     */
    var open_position by BaseEventStringProperty

    init {
        app_third_name = ""
        app_third_pkg_name = ""
        initFeild()
    }
}
