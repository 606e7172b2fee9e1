/*
 * Holds the data for a usage bar chart: x-axis labels, one duration per bar in milliseconds,
 * optional prompts and a selected index. maxValue sets the top of the y-axis, yLabels builds the
 * axis text from it, and averageValue gives the mean of yValues.
 */
package com.xiaomi.origin.talvorix.parentcenter.model

import app.context.ContextHolder
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import java.util.Collections
import kotlin.math.ceil

data class ChartInfo(
    val xLabels: List<String>,
    val yValues: List<Long>,
    val promptInfoList: List<PromptInfo>?,
    val currentIndex: Int = -1
) {
    data class PromptInfo(
        val title: String,
        val summary: String
    )

    data class ChartDescription(
        val totalUsage: String,
        val usageSummary: String,
        val highlightSummary: String? = null
    )

    private fun calculateAverage(valueList: List<Long>): Double {
        /**
         * An empty list gives 0.0, which avoids dividing by zero.
         */
        return if (valueList.isEmpty()) {
            0.0
        } else {
            val sum = valueList.sum()
            val average = sum.toDouble() / valueList.size
            average
        }
    }

    val maxValue: Long get() {
        // Collections.max throws NoSuchElementException when yValues is empty, so the chart needs
        // at least one value.
        var maxNum = Collections.max(yValues)
        // Above one hour, round up to the next whole hour
        if (maxNum > 60 * 60 * 1000) {
            // For example, 90 minutes (5,400,000 ms) becomes 2 hours (7,200,000 ms), while exactly
            // one hour stays unchanged.
            maxNum =
                (ceil(maxNum.toDouble() / (60 * 60 * 1000)) * (60 * 60 * 1000)).toLong()
        }
        return maxNum
    }

    val yLabels: MutableList<String> get() {
        val yLabels = mutableListOf<String>()
        yLabels.add("0")
        val max = maxValue
        // When the maximum is zero, the axis gets only two labels instead of three.
        if (max > 0) {
            yLabels.add(
                UsageStatsUtils.formatUsageDuration(
                    ContextHolder.getContext(),
                    max
                )
            )
            yLabels.add(ContextHolder.getString(R.string.un_average))
        } else {
            yLabels.add(ContextHolder.getString(R.string.un_use))
        }
        return yLabels
    }

    val averageValue: Double get() {
        return calculateAverage(yValues)
    }
}
