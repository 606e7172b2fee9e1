/*
 * Holds a Gson-serialized report for one date with talvorix usage, per-app usage and event counts
 * under snake_case JSON keys.
 */
package com.xiaomi.origin.talvorix.parentcenter.time.entity

import com.google.gson.annotations.SerializedName

data class UsageStatisticReportBean(
    @SerializedName("date_int")
    var date: Int,
    @SerializedName("kid_space_usage")
    var talvoRixUsage: UsageUnit?,
    @SerializedName("app_usage")
    var appUsage: MutableList<UsageUnit>,
    @SerializedName("counts")
    var counts: CountsUnit?
) {
    /**
     * Holds one usage record. By default it has an empty package name, a zero total and 24 zero
     * entries in day_detail.
     */
    data class UsageUnit (
        @SerializedName("pkg_name")
        var pkgName: String = "",
        @SerializedName("total_time")
        var totalTime: Int = 0,
        @SerializedName("day_detail")
        var dayDetail: IntArray = IntArray(24)
    )

    /**
     * Each counter defaults to zero when not given.
     */
    data class CountsUnit (
        @SerializedName("no_wifi_remind")
        var noWifiRemind: Int = 0,
        @SerializedName("play")
        var play: Int = 0,
        @SerializedName("cold_boot")
        var coldBoot: Int = 0
    )
}
