/*
 * Sends every AccountLogger call to Android's error-level log, so account SDK messages all show at
 * the same priority whatever their severity.
 */
package com.xiaomi.children

import android.util.Log
import com.xiaomi.accountsdk.utils.AccountLogger

class HomeMainActivityInitNeedPrivateLogger : AccountLogger.Logger {
    override fun log(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun log(tag: String, message: String, tr: Throwable) {
        Log.e(tag, message, tr)
    }

    override fun log(tag: String, tr: Throwable) {
        Log.e(tag, tr.message, tr)
    }

    /**
     * Request logs use a fixed tag and the log object's own toString text.
     */
    override fun log(requestLog: AccountLogger.HttpRequestLog) {
        Log.e("AccountRequest", requestLog.toString())
    }
}
