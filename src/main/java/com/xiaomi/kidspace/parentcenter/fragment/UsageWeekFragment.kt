/*
 * Shows how long each app was used, either for one day or for one week, with the mode fixed by a
 * boolean argument. setupViews picks a chart holder and presenter for the mode, sets the title,
 * builds the app list and starts a background load. Each load reads package names from the keys of
 * a shared MMKV store, asks UsageStatsCalculator for each package's usage, and drops apps with no
 * time. It then switches to the main thread, where setAppUsageDetailData sorts the apps, resolves
 * names and icons, and fills the adapter. Tapping a chart calls onFocusChanged, which asks the
 * presenter to redraw the charts and reloads the list for the chosen day or week, replacing any
 * earlier load.
 */
package com.xiaomi.kidspace.parentcenter.fragment

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger
import com.tencent.mmkv.MMKV
import com.xiaomi.children.app.utils.AppContext
import com.xiaomi.kidspace.R
import com.xiaomi.origin.talvorix.base.BaseFragment
import com.xiaomi.origin.talvorix.parentcenter.manager.UsageStatsCalculator
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.parentcenter.model.UsageInfo
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageDayDetailPresenter
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageDetailContract
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageDetailPresenter
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageWeekDetailPresenter
import com.xiaomi.origin.talvorix.parentcenter.time.UsageDataBase
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticWeekInfo
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics
import com.xiaomi.origin.talvorix.parentcenter.view.adapter.AppUsageAdapter
import com.xiaomi.origin.talvorix.parentcenter.view.holder.SubUsageViewHolder
import com.xiaomi.origin.talvorix.parentcenter.view.holder.HistogramUsageViewHolder
import com.xiaomi.origin.talvorix.parentcenter.view.holder.BezierUsageViewHolder
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Chart
import com.xiaomi.origin.talvorix.parentcenter.view.widget.GifImageView
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import app.usage.UsageStatisticsDao
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miuix.appcompat.app.ActionBar

/**
 * Acts as the presenter's view, receiving loading and chart callbacks, and as the chart's focus
 * listener, turning a tapped position into a new list load.
 */
class UsageWeekFragment : BaseFragment(), UsageDetailContract.IView, Chart.FocusListener {
    companion object {
        private const val ARG_WEEK_MODE = "weekMode"

        /**
         * The mode goes into the arguments bundle rather than a field; weekMode reads it back and
         * falls back to day mode when it is absent.
         */
        fun newInstance(weekMode: Boolean): UsageWeekFragment {
            return UsageWeekFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_WEEK_MODE, weekMode) }
            }
        }
    }

    /**
     * Used as the log tag when a package cannot be resolved.
     */
    private val TAG = UsageWeekFragment::class.java.simpleName

    override fun getLayoutId(): Int {
        return R.layout.fragment_usage_week
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: LinearLayout
    private lateinit var appUsageAdapter: AppUsageAdapter
    private lateinit var titleView: TextView
    private var usageViewHolder: SubUsageViewHolder? = null
    private lateinit var presenter: UsageDetailPresenter
    private var usageDao: UsageStatisticsDao? = null
    // Read from the arguments, so a page the system recreates keeps its mode.
    private val weekMode: Boolean get() = arguments?.getBoolean(ARG_WEEK_MODE) ?: false
    /**
     * Holds the week-of-year from the default Calendar at setup; it is only set in week mode and
     * feeds the initial title.
     */
    private var currentWeek = 0
    private var usageStatisticManager: UsageStatisticManager? = null
    /**
     * Holds the latest load started by a chart tap; the first load in setupViews is not kept here.
     */
    private var usageJob: Job? = null

    //缓存使用情况的键值对集合
    private val usageCacheLazy: MMKV by lazy {
        // Opened in multi-process mode so the same store can be shared across processes; only its
        // keys are read here.
        MMKV.mmkvWithID("UsageStatisticsCache", MMKV.MULTI_PROCESS_MODE)
    }

    //加载动画
    private val loadingViewLazy: GifImageView by lazy {
        // The first access needs rootView in place, so this must not run before the view exists.
        rootView.findViewById<GifImageView>(R.id.loading_anim)!!.apply {
            setGifResource(R.raw.loading_gif)
        }
    }

    private fun getUsageCache(): MMKV {
        return usageCacheLazy
    }

    private fun getLoadingView(): GifImageView {
        return loadingViewLazy
    }

    /**
     * Besides hiding the animation, reset is called so it is stopped rather than left running
     * unseen.
     */
    private fun hideLoadingView(loadingView: GifImageView) {
        loadingView.visibility = View.GONE
        loadingView.reset()
    }

    /**
     * Week 1 is the current week in getWeekData; day mode starts at midnight of today.
     */
    private suspend fun loadUsage() {
        if (weekMode) {
            getWeekData(1)
        } else {
            getDayData(UsageStatsUtils.getDayStartMillis(System.currentTimeMillis()))
        }
    }


    /**
     * Moves the calendar to this week's Monday, with weeks starting on Monday, and then steps one
     * day per index. So positions 0 to 6 give Monday to Sunday, keeping the current time of day.
     * Any other position, negative ones included, falls through the loop and returns Sunday.
     */
    private fun getWeekDate(focusPosition: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        var time = calendar.time
        for (i in 0..6) {
            time = calendar.time
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dateFormat.format(time)
            if (focusPosition == i) {
                return time
            }
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }
        return time
    }

    //获取单天使用情况数据封装到UsageStatistics类中
    private suspend fun getDayData(startTime: Long) {
        val statisticsList = ArrayList<UsageStatistics>()
        val pkgs = getCachedPackageNames().distinct()
        for (pkg in pkgs) {
            val usageStatistics = getAppUsage(pkg, startTime)
            if (usageStatistics.totalTime == 0L) {
                continue
            }
            statisticsList.add(usageStatistics)
        }
        //主线程中，传入请求的数据
        withContext(Dispatchers.Main) {
            setAppUsageDetailData(statisticsList)
        }
    }

    private suspend fun getWeekData(week: Int) {
        // Week 1 starts at this week's start; week 2 starts 604,800,000 ms (seven days) earlier,
        // and so on. Only stored weeks whose week field equals that start are kept.
        val startTime = UsageStatsUtils.getWeekStartMillis() - (week - 1) * 7 * 24 * 3600 * 1000L
        val statisticsList = ArrayList<UsageStatistics>()
        val pkgs = getCachedPackageNames().distinct()
        for (pkg in pkgs) {
            val usageStatisticWeekInfoList = getWeekUsageFromDB(pkg, week)
            usageStatisticWeekInfoList.forEach { usageStatisticWeek ->
                if (usageStatisticWeek.week == startTime) {
                    // Adds up all entries for the week. The package name comes from the last
                    // entry, and an empty list gives zero, so that week is skipped.
                    var totalTime = 0L
                    var packageName = ""
                    usageStatisticWeek.usageStatisticsList.forEach {
                        totalTime += it.totalTime
                        packageName = it.pkgName
                    }
                    if (totalTime == 0L) {
                        // Skips only this week entry, like continue; the other entries and
                        // packages are still processed.
                        return@forEach
                    }
                    val time = System.currentTimeMillis()
                    val currentTime = System.currentTimeMillis()
                    // Builds a record in which only the package name and total are meaningful to
                    // the list; the hourly detail is all zeros and both timestamps are the current
                    // time.
                    val usageList: LongArray = LongArray(24) { 0 }
                    statisticsList.add(
                        UsageStatistics(
                            pkgName = packageName,
                            totalTime = totalTime,
                            date = time,
                            modifiedTime = currentTime,
                            dayDetail = usageList,
                            status = 0
                        )
                    )
                }
            }
        }
        withContext(Dispatchers.Main) {
            setAppUsageDetailData(statisticsList)
        }
    }

    //获取该应用的周使用时长
    private suspend fun getWeekUsageFromDB(pkgName: String, week: Int): List<UsageStatisticWeekInfo> {
        // The database query runs on the IO dispatcher even when the caller is already on a
        // background thread.
        return withContext(Dispatchers.IO) {
            UsageStatsCalculator.getWeeklyUsageStatistics(pkgName, week)
        }
    }
    //更新appUsageAdapter中的数据
    private fun setAppUsageDetailData(statisticsList: ArrayList<UsageStatistics>) {
        // This check comes before any package lookup, so apps that later fail to resolve are
        // handled again at the empty check below.
        val hasData: Boolean = statisticsList.isNotEmpty()

        //根据是否有数据切换列表和空视图
        if (hasData) {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.INVISIBLE
        }
        // 按使用时长降序排序
        statisticsList.sortedByDescending { it.totalTime }.apply {
            statisticsList.clear()
            statisticsList.addAll(this)
        }
        // Throws if context is null when results arrive.
        val pm = context!!.packageManager
        //封装数据到UsageInfo类中，存放在usageInfos集合中
        val usageInfos = ArrayList<UsageInfo>()
        statisticsList.forEach { usageStatistics ->
            val applicationInfo: ApplicationInfo = try {
                pm.getApplicationInfo(usageStatistics.pkgName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                KaLogger.error(TAG, "Not found pkgName = ${usageStatistics.pkgName}")
                return@forEach
            }
            //将usageStatistics转为usageInfo并存入usageInfos
            val icon: Drawable = applicationInfo.loadIcon(pm)
            val appName: String = pm.getApplicationLabel(applicationInfo).toString()
            usageInfos.add(
                UsageInfo(
                    usageStatistics.pkgName,
                    appName,
                    icon,
                    usageStatistics.totalTime
                )
            )
        }
        // If every package failed to resolve, the list stays empty even though hasData was true,
        // so the empty view is shown.
        if (usageInfos.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.INVISIBLE
        }
        KaLogger.debug("tag", "size:" + usageInfos.size)
        //为adapter中的usageInfos赋值,更新recyclerView
        appUsageAdapter.setUsageInfos(usageInfos)
    }

    //更新UsageInfo集合
    private fun updateAppUsage(focusPosition: Int) {
        if (weekMode) {
            // Position 3 is labelled with currentWeek and each position to the left is one week
            // earlier, so position 0 shows the week three weeks before the current one.
            titleView.text = getString(R.string.week_usage_title, Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, focusPosition - 3) }.get(Calendar.WEEK_OF_YEAR))
            // The previous load is cancelled before the new one starts, so at most one
            // tap-triggered load should be active at a time.
            usageJob?.cancel()
            usageJob = lifecycleScope.launch(Dispatchers.IO) {
                // Converts the position to a week index of 4 minus the position: position 3 gives
                // 1, the current week, and position 0 gives 4, three weeks back.
                getWeekData(3 - focusPosition + 1)
            }
        } else {
            // In day mode the position is a weekday of the current week, Monday to Sunday. The
            // title shows that date, and data is read from the start of that day.
            val weekDate = getWeekDate(focusPosition)
            val sdf = SimpleDateFormat("MM.dd")
            val dateString = sdf.format(weekDate)
            titleView.text = getString(R.string.day_usage_title, dateString)
            usageJob?.cancel()
            usageJob = lifecycleScope.launch(Dispatchers.IO) {
                getDayData(
                    UsageStatsUtils.getDayStartMillis(weekDate.time)
                )
            }
        }
    }

    /**
     * The title, list and empty view are looked up before the load is launched, because
     * setAppUsageDetailData uses all of them when results arrive.
     */
    override fun setupViews() {
        val context = AppContext.getContext()
        //获取使用情况dao
        usageDao = UsageDataBase.getDatabase(context).getUsageDao()
        titleView = rootView.findViewById<TextView>(R.id.usage)!!
        val usageInfos = ArrayList<UsageInfo>()
        if (weekMode) {
            usageViewHolder = BezierUsageViewHolder(rootView)
            presenter = UsageWeekDetailPresenter()
            currentWeek = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
            titleView.text = getString(R.string.week_usage_title, currentWeek)
        } else {
            usageViewHolder = HistogramUsageViewHolder(rootView)
            presenter = UsageDayDetailPresenter()
            val dayFormat = SimpleDateFormat("MM.dd")
            val now = System.currentTimeMillis()
            val today = dayFormat.format(Date(now))
            titleView.text = getString(R.string.day_usage_title, today)
        }
        // Routes chart taps to onFocusChanged, so the holder must exist before this line.
        usageViewHolder?.setChartListener(this)
        presenter.attachView(this, context)

        recyclerView = rootView.findViewById<RecyclerView>(R.id.rcview)!!
        emptyView = rootView.findViewById<LinearLayout>(R.id.linear_empty)!!
        appUsageAdapter = AppUsageAdapter(usageInfos)
        // Vertical scrolling is turned off in the layout manager, so the list never scrolls by
        // itself.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = appUsageAdapter

        usageStatisticManager = UsageStatisticManager.obtainInstance(CommonApplication.requireInstance())
        // This first load goes straight to loadUsage and is not stored in usageJob, so a later tap
        // does not cancel it.
        lifecycleScope.launch(Dispatchers.IO) {
            loadUsage()
        }
    }

    //获取usageCache中缓存的应用包名
    fun getCachedPackageNames(): List<String> {
        // Takes the text before the first "|" of each key, so "com.a|x" gives "com.a", and a key
        // with no "|" is kept whole. Split always returns at least one part; the result can repeat
        // names, and a null key set gives an empty list.
        return getUsageCache().allKeys()?.mapNotNull { key ->
            key.split("|").getOrNull(0)
        } ?: emptyList()
    }

    /**
     * resume is only called when the animation is not already playing, so showing it twice does
     * not restart it.
     */
    fun showLoadingView(loadingView: GifImageView) {
        loadingView.visibility = View.VISIBLE
        if (!loadingView.isPlaying()) {
            loadingView.resume()
        }
    }

    override fun setupActionBar(actionBar: ActionBar?): Int {
        return 0
    }

    override fun showLoading() {
        showLoadingView(getLoadingView())
    }

    override fun hideLoading() {
        hideLoadingView(getLoadingView())
    }

    /**
     * Presenter 回调：把图表数据显示到对应的图表上。
     */
    override fun showCharts(
        week: ChartInfo?,
        day: ChartInfo?,
        usage: ChartInfo.ChartDescription?
    ) {
        // Each chart is updated only when its data is non-null, so the presenter can refresh one
        // chart without clearing the other. After onDestroy the holder is null and these calls do
        // nothing.
        week?.let { usageViewHolder?.overviewChart?.setData(it) }
        day?.let { usageViewHolder?.detailChart?.setData(it) }
        usage?.let { usageViewHolder?.bind(it) }
    }

    /**
     * 点击一天或者一周时回调，position 为当前选中的位置
     */
    override fun onFocusChanged(position: Int) {
        // The charts are redrawn first and then the list is reloaded for the same position;
        // context!! throws if the fragment is detached.
        presenter.showChart(position, context!!)
        updateAppUsage(position)
    }

    /**
     * Clearing the holder reference lets later presenter callbacks fall through the safe calls in
     * showCharts.
     */
    override fun onDestroy() {
        super.onDestroy()
        usageViewHolder?.resetChart()
        usageViewHolder = null
    }


    /**
     * Each package is queried with the same day start, one call per package.
     */
    private fun getAppUsage(pkgName: String, startTime: Long) = UsageStatsCalculator.getUsageStatistics(pkgName, startTime)
}
