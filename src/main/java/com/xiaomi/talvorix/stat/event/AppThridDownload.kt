/*
 * Third-party click event; it adds only its own name and tips() value to the download fields it
 * inherits.
 */
package com.xiaomi.talvorix.stat.event

/**
 * 点击第三方应用（含下载）
 */
class AppThridDownload : AppDownLoadBaseEvent() {

    override fun eventName(): String {
        return "app_third_download"
    }

    /**
     * 埋点申报合约ID
     */
    override fun tips(): String {
        return "1418.0.0.0.34997"
    }

}
