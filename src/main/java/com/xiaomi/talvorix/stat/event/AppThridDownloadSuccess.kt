/*
 * Download success event with no fields of its own, only its name and tips() value.
 */
package com.xiaomi.talvorix.stat.event

class AppThridDownloadSuccess : AppDownLoadBaseEvent() {

    override fun eventName(): String {
        return "app_third_download_success"
    }

    /**
     * 埋点申报合约ID
     */
    override fun tips(): String {
        return "1418.0.0.0.34998"
    }
}
