/*
 * Shares the screen flow of the usage tabs. attachView keeps the view, then loads tab content in
 * the view's lifecycle scope behind a loading indicator. It shows the overview chart, the detail
 * chart and the description of the overview's current index. Subclasses fill the shared charts and
 * usageStats during loading. showChart then reads both when the user picks an entry, so it gives a
 * null chart and an empty description until a load has run.
 */
package com.xiaomi.origin.talvorix.parentcenter.presenter.usage

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.parentcenter.manager.UsageStatsCalculator
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticWeekInfo
import kotlinx.coroutines.launch

abstract class UsageDetailPresenter : UsageDetailBinder {

    private var view: UsageDetailContract.IView? = null

    /**
     * One detail chart per overview entry; indexes here match the indexes passed to showChart.
     */
    protected val charts: MutableList<ChartInfo> = ArrayList<ChartInfo>()
    protected var usageStats: List<UsageStatisticWeekInfo>? = null
    /**
     * Weekday names in Monday-first order, indexed by a day's position within a week.
     */
    protected val weekdayLabels: List<Int> =
        listOf<Int>(
            R.string.usage_monday,
            R.string.usage_tuesday,
            R.string.usage_wednesday,
            R.string.usage_thursday,
            R.string.usage_friday,
            R.string.usage_saturday,
            R.string.usage_sunday
        )

    override fun showChart(index: Int, context: Context) {
        val weekChart =
            chartAt(index)
        val description =
            createDescription(context, index)
        // The first chart argument is null; only the detail chart and its description are sent.
        view?.showCharts(null, weekChart, description)
    }

    override fun attachView(view: UsageDetailContract.IView, context: Context) {
        this.view = view
        // Exceptions from loading go to the calculator's handler; the coroutine stops with the
        // view's lifecycle.
        view.lifecycleScope.launch(UsageStatsCalculator.getExceptionHandler()) {
            view.showLoading()
            val loadTabContent =
                loadTabContent(context)
            // first entry is the overview chart, second the detail chart of the selected item
            if (loadTabContent.size > 1) {
                val description =
                    createDescription(context, loadTabContent[0].currentIndex)
                view.showCharts(loadTabContent[0], loadTabContent[1], description)
            }
            view.hideLoading()
        }
    }

    private fun chartAt(index: Int): ChartInfo? {
        return if (index < 0 || index >= this.charts.size) {
            null
        } else {
            this.charts[index]
        }
    }

    protected abstract suspend fun loadTabContent(context: Context): List<ChartInfo>

    protected abstract fun createDescription(context: Context, index: Int): ChartInfo.ChartDescription
}
