/*
 * Shows one usage page in either week or day mode, chosen by a Boolean in the fragment arguments.
 * setupViews picks the chart view holder and presenter for that mode and sets the title from the
 * current week of the year or an "MM.dd" date. It then fills a RecyclerView that does not scroll
 * itself through AppUsageAdapter, using the list built by getUsageInfos. The presenter sends
 * results back through showCharts, showLoading and hideLoading. Chart focus changes go from the
 * holder to onFocusChanged and then to the presenter's showChart.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.base.BaseFragment
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.parentcenter.model.UsageInfo
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageDayDetailPresenter
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageDetailBinder
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageDetailContract
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageWeekDetailPresenter
import com.xiaomi.origin.talvorix.parentcenter.view.adapter.AppUsageAdapter
import com.xiaomi.origin.talvorix.parentcenter.view.holder.BezierUsageViewHolder
import com.xiaomi.origin.talvorix.parentcenter.view.holder.HistogramUsageViewHolder
import com.xiaomi.origin.talvorix.parentcenter.view.holder.SubUsageViewHolder
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Chart
import com.xiaomi.origin.talvorix.parentcenter.view.widget.GifImageView
import miuix.appcompat.app.ActionBar
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

open class UsageSubFragment : BaseFragment(), UsageDetailContract.IView,
    Chart.FocusListener {

    private var viewHolder: SubUsageViewHolder? = null
    private lateinit var usage: TextView
    private lateinit var rcview: RecyclerView
    /**
     * Read from the arguments, so an instance recreated through the no-arg constructor keeps its
     * mode.
     */
    private val weekMode get() = arguments?.getBoolean(ARG_WEEK_MODE) ?: false
    private lateinit var mPresenter: UsageDetailBinder
    /**
     * getUsageInfos appends to this list and returns it, so each call adds entries to whatever is
     * already there.
     */
    private val usageInfos: ArrayList<UsageInfo> = arrayListOf()

    /**
     * Looked up lazily on the first showLoading or hideLoading call, so rootView must already be
     * inflated by then.
     */
    private val loadingView by lazy {
        val view = rootView.findViewById<GifImageView>(R.id.loading_anim)!!
        view.setGifResource(R.raw.loading_gif)
        view
    }

    override fun getLayoutId(): Int {
        return R.layout.usage_sub_fragment
    }

    override fun setupActionBar(actionBar: ActionBar?): Int {
        return 0
    }

    /**
     * viewHolder and mPresenter are both assigned before the listener and attachView calls below,
     * which rely on them.
     */
    override fun setupViews() {
        usage = rootView.findViewById<TextView>(R.id.usage)!!
        // Holds the same list object as the field, as returned by getUsageInfos.
        val usageInfos: List<UsageInfo>
        if (weekMode) {
            this.viewHolder = BezierUsageViewHolder(rootView)
            mPresenter = UsageWeekDetailPresenter()
            // Calendar.getInstance uses the default locale, so the week number follows that
            // locale's week rules.
            val weekOfYear = Calendar.getInstance()[Calendar.WEEK_OF_YEAR]
            usageInfos = getUsageInfos(weekMode)
            this.usage.text = getString(R.string.week_usage_title, weekOfYear)
        } else {
            this.viewHolder = HistogramUsageViewHolder(rootView)
            mPresenter = UsageDayDetailPresenter()
            // For example, the fifth of March formats as "03.05".
            val sdf = SimpleDateFormat("MM.dd")
            val dateText = sdf.format(Date(System.currentTimeMillis()))
            usageInfos = getUsageInfos(weekMode)
            this.usage.text = getString(R.string.day_usage_title, dateText)
        }
        viewHolder?.setChartListener(this)
        mPresenter.attachView(this, context)
        rcview = rootView.findViewById<RecyclerView>(R.id.rcview)!!
        val adapter = AppUsageAdapter(usageInfos)
        // 禁止列表自身纵向滚动
        val layoutManager: LinearLayoutManager =
            object : LinearLayoutManager(context) {
                // Returning false stops vertical drags from scrolling the list itself.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rcview.layoutManager = layoutManager
        rcview.adapter = adapter

    }

    fun getUsageInfos(weekMode: Boolean): List<UsageInfo> {
        // Needs an attached context; the !! throws if the fragment has none.
        val pm = context!!.packageManager
        var ai: ApplicationInfo? = null
        try {
            ai = pm.getApplicationInfo(context!!.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package for this app is rethrown as an unchecked exception instead of
            // being handled.
            throw RuntimeException(e)
        }
        val appIcon = ai!!.loadIcon(pm)
        // Week mode adds 30 entries (0..29) and day mode adds 13 (0..12); each uses this app's
        // package name and icon.
        if (weekMode) for (i in 0..29) {
            usageInfos.add(
                UsageInfo(
                    context!!.packageName,
                    pm.getApplicationLabel(ai).toString(),
                    appIcon,
                    42693690L
                )
            )
        } else {
            for (i in 0..12) {
                usageInfos.add(
                    UsageInfo(
                        context!!.packageName,
                        "米兔空间", appIcon, 19693690L
                    )
                )
            }
        }
        return usageInfos
    }

    override fun onDestroy() {
        super.onDestroy()
        // The chart is reset before the holder reference is dropped, so later presenter callbacks
        // reach no views.
        viewHolder?.resetChart()
        viewHolder = null
    }

    override fun showCharts(
        overviewInfo: ChartInfo?,
        detailInfo: ChartInfo?,
        viewDescription: ChartInfo.ChartDescription?
    ) {
        // Each part is skipped on its own if null, and every call does nothing when viewHolder is
        // already null.
        overviewInfo?.let {
            viewHolder?.overviewChart?.setData(it)
        }
        detailInfo?.let {
            viewHolder?.detailChart?.setData(it)
        }
        viewDescription?.let {
            viewHolder?.bind(it)
        }
    }

    override fun showLoading() {
        loadingView.showLoadingView()
    }

    fun GifImageView.showLoadingView() {
        visibility = View.VISIBLE
        // Playback starts only when it is not already running, so repeated showLoading calls do
        // not restart the animation.
        if (!isPlaying) {
            play(-1)
        }
    }

    override fun hideLoading() {
        loadingView.hideLoadingView()
    }

    private fun GifImageView.hideLoadingView() {
        visibility = View.GONE
        // Hiding also pauses playback, so the next showLoading sees isPlaying false and starts it
        // again.
        pause()
    }

    override fun onFocusChanged(value: Int) {
        // The focused value goes back to the presenter, which replies through showCharts.
        mPresenter.showChart(value, context)
    }

    companion object {
        private const val ARG_WEEK_MODE = "weekMode"

        fun newInstance(
            weekMode: Boolean
        ): UsageSubFragment {
            // Setting the mode in the arguments lets it survive recreation; for example,
            // newInstance(true) gives week mode, and an instance created without arguments reads
            // false.
            val f = UsageSubFragment()
            f.arguments = Bundle().apply { putBoolean(ARG_WEEK_MODE, weekMode) }
            return f
        }
    }
}
