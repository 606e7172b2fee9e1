/*
 * Third-party exit event with package, name and duration fields; init empties name and package
 * first, then initFeild gives every String setter declared in this class, duration included, an
 * empty default.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

class AppThridExit : BaseEvent() {

    override fun eventName(): String {
        return "app_third_exit"
    }

    /**
     * 埋点申报合约ID
     */
    override fun tips(): String {
        return "1418.0.0.0.34996"
    }

    var app_third_pkg_name by BaseEventStringProperty
    var app_third_name by BaseEventStringProperty
    //停留时长
    var duration by BaseEventStringProperty

    init {
        app_third_name = ""
        app_third_pkg_name = ""
        initFeild()
    }
}
