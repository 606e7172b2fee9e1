/*
 * Configures the shared usage card with histograms as both the overview and the detail chart. At
 * construction it hides the Bezier curve and the highlight summary.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.holder

import android.view.View
import com.miui.talvorix.R
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Chart
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Histogram

class HistogramUsageViewHolder(view: View) : SubUsageViewHolder(view) {

    init {
        // This is only the starting visibility. SubUsageViewHolder.bind shows the highlight
        // summary again whenever the bound description has a non-null highlight.
        highlightSummary.visibility = View.GONE
        bezierOverview.visibility = View.GONE
        histogramOverview.visibility = View.VISIBLE
        histogramOverview.barWidth =
                view.context.resources.getDimension(R.dimen.app_usage_sub_histogram_barwidth)
        histogramOverview.barColor = view.context.getColor(R.color.usege_sub_histogram_barColor)
        histogramOverview.focusBarColor =
                view.context.getColor(R.color.usege_sub_histogram_barColor_focus)

        histogramDetail.barWidth = TimeFormatUtils.dipToPx(8f)
        histogramDetail.xAxisOffset = 0f
        histogramDetail.xAxisDivide = 6
        // The bar color and the focus color are set to the same focus color, so the detail chart
        // has no separate focus color. Its bars are 8dp wide, with no x-axis offset and an x-axis
        // divide of 6.
        histogramDetail.barColor = view.context.getColor(R.color.usege_sub_histogram_barColor_focus)
        histogramDetail.focusBarColor =
                view.context.getColor(R.color.usege_sub_histogram_barColor_focus)
        histogramDetail.focusTextColor = Chart.DEFAULT_X_AXIS_TEXT_COLOR
    }

    override val overviewChart: Histogram
        get() = histogramOverview

    override val detailChart: Histogram
        get() = histogramDetail
}
