/*
 * Holds the fixed set of event names that the log engine accepts for processing.
 */
package com.xiaomi.talvorix.stat

/**
 * 日志引擎接受处理的eventName集合
 */
object StatEventNames {
    val eventNames = setOf(
        "app_start", "app_duration", "page_expose", "page_view",
        "popup_expose", "button_click", "app_third_open",
        "app_third_exit", "app_third_download",
        "app_third_download_success", "app_third_download_failed"
    )

}
