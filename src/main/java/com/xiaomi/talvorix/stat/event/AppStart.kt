package com.xiaomi.talvorix.stat.event

import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

/**
 * APP启动
 */
class AppStart : BaseEvent() {

    override fun eventName(): String {
        return "app_start"
    }

    /**
     * 埋点申报合约ID
     */
    override fun tips(): String {
        return "1418.0.0.0.34984"
    }

    /**
     * Filled from TalvoRixStatUtils.getCallingPackage2 when the entry page is created.
     */
    var open_from by BaseEventStringProperty

    init {
        initFeild()
    }

}
