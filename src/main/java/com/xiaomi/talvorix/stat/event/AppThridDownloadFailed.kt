/*
 * Download failure event that adds failed_detail; its own init calls initFeild again so this
 * class's setter also gets an empty default.
 */
package com.xiaomi.talvorix.stat.event

import com.xiaomi.kidspace.stat.event.proxy.BaseEventStringProperty

class AppThridDownloadFailed : AppDownLoadBaseEvent() {

    override fun eventName(): String {
        return "app_third_download_failed"
    }

    /**
     * 埋点申报合约ID
     */
    override fun tips(): String {
        return "1418.0.0.0.35055"
    }

    /**
     * 失败原因
     */
    var failed_detail by BaseEventStringProperty

    init {
        initFeild()
    }
}
