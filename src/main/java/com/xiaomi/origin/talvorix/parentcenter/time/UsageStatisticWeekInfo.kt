/*
 * Pairs a list of usage statistics rows with a week value and sums their totalTime.
 */
package com.xiaomi.origin.talvorix.parentcenter.time

import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics

data class UsageStatisticWeekInfo(
    val usageStatisticsList: List<UsageStatistics>,
    val week: Long
) {
    /**
     * Returns 0 for an empty list.
     */
    fun getTotalUsageTime(): Long {
        var usageTime = 0L
        usageStatisticsList.forEach {
            usageTime += it.totalTime
        }
        return usageTime
    }
}
