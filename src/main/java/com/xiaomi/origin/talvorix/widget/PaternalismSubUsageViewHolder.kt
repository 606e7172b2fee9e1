package com.xiaomi.origin.talvorix.widget

import android.view.View
import android.widget.TextView
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Chart

/**
 * One usage card of the kid-space usage report: the overview chart (one bar per day or week, the
 * focused one picks the period), the detail chart of that period and the texts under them.
 */
abstract class PaternalismSubUsageViewHolder(val view: View) {
    private val totalUsage: TextView? = view.findViewById(R.id.usage_overview)
    private val usageSummary: TextView? = view.findViewById(R.id.usage_summary)
    private val highlightSummary: TextView? = view.findViewById(R.id.highlight_summary)

    var chart: PaternalismHistogram? = view.findViewById(R.id.histogram_overview)
    var paternalismChart: PaternalismHistogram? = view.findViewById(R.id.histogram_detail)

    fun setDescription(description: ChartInfo.ChartDescription) {
        totalUsage?.text = description.totalUsage
        usageSummary?.text = description.usageSummary
        if (description.highlightSummary == null) {
            highlightSummary?.visibility = View.GONE
        } else {
            highlightSummary?.visibility = View.VISIBLE
            highlightSummary?.text = description.highlightSummary
        }
    }

    /** Focus changes of the overview chart go to [listener]. */
    fun setFocusListener(listener: Chart.FocusListener) {
        chart?.focusListener = object : PaternalismChart.OnFocusListener {
            override fun onFocusChanged(index: Int) = listener.onFocusChanged(index)
        }
    }

    fun release() {
        chart?.focusListener = null
        chart = null
        paternalismChart = null
    }
}

/** The day page: seven day bars over the hours of the focused day. */
class PaternalismDayViewHolder(view: View) : PaternalismSubUsageViewHolder(view) {
    init {
        paternalismChart?.xAxisDivide = 6
    }
}

/** The week page: four week bars over the days of the focused week. */
class PaternalismWeekViewHolder(view: View) : PaternalismSubUsageViewHolder(view)
