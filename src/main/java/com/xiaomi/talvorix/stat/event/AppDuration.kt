/*
 * Event that KidStatActivityCallback fills and records when a session ends, carrying page name,
 * duration in milliseconds, and start and end times, all as strings.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

class AppDuration : BaseEvent() {

    override fun eventName(): String {
        return "app_duration"
    }

    /**
     * 埋点申报合约ID
     */
    override fun tips(): String {
        return "1418.0.0.0.34985"
    }

    var page_name by BaseEventStringProperty

    var duration by BaseEventStringProperty

    var start_time by BaseEventStringProperty

    var end_time by BaseEventStringProperty

    init {
        initFeild()
    }
}
