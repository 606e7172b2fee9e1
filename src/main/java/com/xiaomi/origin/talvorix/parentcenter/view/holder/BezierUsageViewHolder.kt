/*
 * Configures the shared usage card with a Bezier curve as the overview chart and a histogram as
 * the detail chart. It shows the highlight summary and hides the overview histogram.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.holder

import android.view.View
import com.miui.talvorix.R
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.origin.talvorix.parentcenter.view.widget.BezierCurve
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Histogram

class BezierUsageViewHolder(view: View) : SubUsageViewHolder(view) {
    init {
        highlightSummary.visibility = View.VISIBLE
        bezierOverview.visibility = View.VISIBLE
        histogramOverview.visibility = View.GONE

        // Detail bars use the sub-histogram width dimension and the normal and focus bar colors.
        // The x-axis offset is 8dp, converted to pixels by dipToPx.
        histogramDetail.barWidth =
                view.context.resources.getDimension(R.dimen.app_usage_sub_histogram_barwidth)
        histogramDetail.barColor = view.context.getColor(R.color.usege_sub_histogram_barColor)
        histogramDetail.focusBarColor =
                view.context.getColor(R.color.usege_sub_histogram_barColor_focus)
        histogramDetail.xAxisOffset = TimeFormatUtils.dipToPx(8f)
    }

    override val overviewChart: BezierCurve
        get() = bezierOverview

    override val detailChart: Histogram
        get() = histogramDetail
}
