/*
 * Holds the views of one usage card: the total and summary texts, the highlight text, and three
 * chart widgets looked up lazily in the layout. Each subclass picks which widgets serve as
 * overviewChart and detailChart and styles them in its init block. bind then fills the texts from
 * a ChartDescription. The focus listener is attached to, and cleared from, the overview chart
 * only.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.holder

import android.view.View
import android.widget.TextView
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.parentcenter.view.widget.BezierCurve
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Chart
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Histogram

abstract class SubUsageViewHolder(val view: View) {
    /**
     * Each lookup runs on first access, and the !! throws if the layout has no view with that id.
     */
    private val totalUsage by lazy { view.findViewById<TextView>(R.id.usage_overview)!! }
    private val usageSummary by lazy { view.findViewById<TextView>(R.id.usage_summary)!! }
    val highlightSummary by lazy { view.findViewById<TextView>(R.id.highlight_summary)!! }

    protected val histogramOverview by lazy { view.findViewById<Histogram>(R.id.histogram_overview)!! }
    protected val bezierOverview by lazy { view.findViewById<BezierCurve>(R.id.bezier_overview)!! }
    protected val histogramDetail by lazy { view.findViewById<Histogram>(R.id.histogram_detail)!! }

    abstract val overviewChart: Chart
    abstract val detailChart: Chart

    fun bind(chartDescription: ChartInfo.ChartDescription) {
        totalUsage.text = chartDescription.totalUsage
        usageSummary.text = chartDescription.usageSummary
        // Visibility is set again on every bind, which overrides whatever the subclass init chose.
        if (chartDescription.highlightSummary == null) {
            highlightSummary.visibility = View.GONE
        } else {
            highlightSummary.visibility = View.VISIBLE
            highlightSummary.text = chartDescription.highlightSummary
        }
    }

    fun setChartListener(listener: Chart.FocusListener) {
        overviewChart.setOnFocusListener(listener)
    }

    fun resetChart() {
        overviewChart.clearFocusListener()
    }
}
