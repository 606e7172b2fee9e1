/*
 * Wraps a mutable ArrayList of HistoryInfo rows as one result object.
 */
package com.xiaomi.talvorix.personal.beans

import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

data class ResultHistory(var content: ArrayList<HistoryInfo>) {
}
