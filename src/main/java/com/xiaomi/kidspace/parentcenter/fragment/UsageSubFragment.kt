/*
 * Shows per-app usage for one day or one week, together with charts that the presenter fills.
 * newInstance sets isWeekMode, and setupViews then picks the matching view holder and presenter
 * from it. setupViews also registers the fragment as the chart focus listener and starts the first
 * load on an IO coroutine. Every load reads package names from the MMKV keys and asks
 * UsageStatsCalculator for each package's totals. It then switches to Main so
 * setAppUsageDetailData can sort the rows, resolve them to installed apps and pass them to the
 * adapter. usageLoadJob holds the most recent load, and every focus change cancels it before
 * launching a new one.
 */
package com.xiaomi.kidspace.parentcenter.fragment

import android.content.pm.PackageManager
import android.text.format.DateUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.usage.UsageStatisticsDao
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
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageDetailBinder
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageDetailContract
import com.xiaomi.origin.talvorix.parentcenter.presenter.usage.UsageWeekDetailPresenter
import com.xiaomi.origin.talvorix.parentcenter.time.UsageDataBase
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticWeekInfo
import com.xiaomi.origin.talvorix.parentcenter.time.entity.UsageStatistics
import com.xiaomi.origin.talvorix.parentcenter.view.adapter.AppUsageAdapter
import com.xiaomi.origin.talvorix.parentcenter.view.widget.Chart
import com.xiaomi.origin.talvorix.parentcenter.view.widget.GifImageView
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import com.xiaomi.origin.talvorix.widget.PaternalismDayViewHolder
import com.xiaomi.origin.talvorix.widget.PaternalismSubUsageViewHolder
import com.xiaomi.origin.talvorix.widget.PaternalismWeekViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miuix.appcompat.app.ActionBar

class UsageSubFragment : BaseFragment(), UsageDetailContract.IView,
    Chart.FocusListener {
    private lateinit var usageDao: UsageStatisticsDao
    private lateinit var usageTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var presenter: UsageDetailBinder
    private var viewHolder: PaternalismSubUsageViewHolder? = null
    /**
     * Must be set before setupViews runs, because it fixes the holder, the presenter and every
     * later loading path for this instance.
     */
    private var isWeekMode = false
    private lateinit var appUsageAdapter: AppUsageAdapter
    private lateinit var emptyView: LinearLayout
    /**
     * Assigned only in week mode, where it is the base for the week numbers shown in the title.
     */
    private var weekOfYear: Int = 0
    private val tag = UsageSubFragment::class.java.simpleName
    private lateinit var statisticManager: UsageStatisticManager
    private var usageLoadJob: Job? = null

    /**
     * Read only through allKeys, whose names carry a package name before any "|"; multi-process
     * mode lets this fragment see keys written by other processes.
     */
    private val usageCache: MMKV by lazy {
        MMKV.mmkvWithID("UsageStatisticsCache", MMKV.MULTI_PROCESS_MODE)
    }

    /**
     * Lazy because rootView exists only once the view is created; first use must come after that.
     */
    private val loadingView: GifImageView by lazy {
        rootView.findViewById<GifImageView>(R.id.loading_anim)!!.apply {
            setGifResource(R.raw.loading_gif)
        }
    }

    override fun showLoading() {
        loadingView.showLoadingGif()
    }

    override fun hideLoading() {
        loadingView.hideLoadingGif()
    }

    /**
     * Week mode loads the current week (weekNum 1). Day mode loads the day that starts at local
     * midnight today.
     */
    private suspend fun loadCurrentData() {
        if (isWeekMode) {
            getWeekData(1)
        } else {
            val startTime = UsageStatsUtils.getDayStartMillis(System.currentTimeMillis())
            getDayData(startTime)
        }
    }

    /**
     * 根据一周的第几天，获取本周对应的日期
     */
    private fun getDateOfWeekDay(dayOfWeek: Int): Date {
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var date: Date = calendar.time
        for (i in 0 until 7) {
            date = calendar.time
            dateFormat.format(date)
            if (dayOfWeek == i) break
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }
        return date
    }

    /**
     * Queries each cached package for the day that starts at startTime and drops packages with
     * zero total time. Runs on the caller's IO coroutine and switches to Main only to touch views.
     */
    private suspend fun getDayData(startTime: Long) {
        val packageStats = getUsageKeys()
        val usageStatsList = ArrayList<UsageStatistics>()
        packageStats.forEach { pkgName ->
            val uS = getUsageStatistics(pkgName, startTime)
            if (uS.totalTime != 0L) usageStatsList.add(uS)
        }
        withContext(Dispatchers.Main) {
            setAppUsageDetailData(usageStatsList)
        }
    }

    /**
     * 获取周数据
     */
    private suspend fun getWeekData(weekNum: Int) {
        // weekNum 为 1 表示本周，每加 1 往前推一周
        val weekStart = UsageStatsUtils.getWeekStartMillis() - ((weekNum - 1) * DateUtils.WEEK_IN_MILLIS)
        val usageStatsList = ArrayList<UsageStatistics>()
        val packageStats = getUsageKeys()
        packageStats.forEach { pkgName ->
            val usageStatisticsWeekList = getWeekUsageFromDB(pkgName, weekNum)
            for (usageStatisticsWeek in usageStatisticsWeekList) {
                // Only records whose week key equals weekStart exactly are summed; records for
                // other weeks in the returned list are ignored.
                if (usageStatisticsWeek.week == weekStart) {
                    var totalTimeInForeground: Long = 0L
                    var name = ""
                    usageStatisticsWeek.usageStatisticsList.forEach { usageStatistics ->
                        totalTimeInForeground += usageStatistics.totalTime
                        // After the loop, name holds the pkgName of the last record summed.
                        name = usageStatistics.pkgName
                    }
                    if (totalTimeInForeground != 0L) {
                        // The aggregate row takes the current time as its date and has an all-zero
                        // 24-slot dayDetail, because only totalTime and pkgName feed the list.
                        usageStatsList.add(
                            UsageStatistics(
                                date = System.currentTimeMillis(),
                                modifiedTime = System.currentTimeMillis(),
                                totalTime = totalTimeInForeground,
                                pkgName = name,
                                dayDetail = LongArray(24) { 0L },
                                status = 0,
                            )
                        )
                    }
                }
            }
        }
        withContext(Dispatchers.Main) {
            setAppUsageDetailData(usageStatsList)
        }
    }

    private suspend fun getWeekUsageFromDB(
        pkgName: String,
        weeks: Int
    ): List<UsageStatisticWeekInfo> =
        withContext(Dispatchers.IO) {
            UsageStatsCalculator.getWeeklyUsageStatistics(pkgName, weeks)
        }

    /**
     * Requires an attached fragment, because context is dereferenced with !!. Rows come out in
     * descending totalTime order; packages that PackageManager cannot find are logged and skipped.
     */
    private fun setAppUsageDetailData(appUsageStats: ArrayList<UsageStatistics>) {
        val isEmpty = appUsageStats.isEmpty()
        // Visibility is decided here and revisited after uninstalled packages are dropped below,
        // so a non-empty input whose packages are all missing shows the empty view.
        if (isEmpty) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.INVISIBLE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            // Sorts in place by replacing the contents of the caller's list, so the loop below
            // walks the sorted order.
            val resultList = appUsageStats.sortedByDescending { it.totalTime }
            appUsageStats.clear()
            appUsageStats.addAll(resultList)
        }
        val packageManager = context!!.packageManager
        val usageInfos = ArrayList<UsageInfo>()
        appUsageStats.forEach {
            val applicationInfo = try {
                packageManager.getApplicationInfo(it.pkgName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                KaLogger.error(tag, "Not found pkgName = " + it.pkgName)
                return@forEach
            }
            val icon = applicationInfo.loadIcon(packageManager)
            usageInfos.add(
                UsageInfo(
                    it.pkgName,
                    packageManager.getApplicationLabel(applicationInfo).toString(),
                    icon,
                    it.totalTime
                )
            )
        }
        // Catches the case where the input was non-empty but every package failed lookup, which
        // the first check could not see.
        if (usageInfos.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.INVISIBLE
        }
        KaLogger.debug("tag", "size:" + usageInfos.size)
        appUsageAdapter.setUsageInfos(usageInfos)
    }

    /**
     * Returns one name per MMKV key, the text before the first "|", so a package stored under
     * several keys appears several times. The ignore check compares against the whole key before
     * it is split. A null key array yields an empty list.
     */
    fun getUsageKeys(): List<String> {
        val keys = usageCache.allKeys()
        return if (keys != null) {
            keys.filter { !com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticManager.ignoredPackages.contains(it) }
                .mapNotNull { it.split("|").getOrNull(0) }
        } else {
            emptyList()
        }
    }

    /**
     * 更新应用时长信息
     */
    private fun updateAppUsage(focusIndex: Int) {
        // With focusIndex 3, the title shows weekOfYear and weekNum is 1, the current week. With
        // focusIndex 0, the title shows weekOfYear − 3 and weekNum is 4. Index and week offset
        // move in opposite directions.
        if (isWeekMode) {
            usageTitle.text = getString(R.string.week_usage_title, weekOfYear - 3 + focusIndex)
            // Each focus change cancels the earlier load before starting a new one, so the
            // list matches the latest focus.
            usageLoadJob?.cancel()
            usageLoadJob = lifecycleScope.launch(Dispatchers.IO) {
                getWeekData(3 - focusIndex + 1)
            }
        } else {
            // In day mode, focusIndex is taken as a day of the current Monday-first week and
            // turned into that day's date.
            val instance = getDateOfWeekDay(focusIndex)
            usageTitle.text = getString(
                R.string.day_usage_title,
                SimpleDateFormat("MM.dd").format(instance)
            )
            usageLoadJob?.cancel()
            usageLoadJob = lifecycleScope.launch(Dispatchers.IO) {
                val startDay = UsageStatsUtils.getDayStartMillis(instance.time)
                getDayData(startDay)
            }
        }
    }

    /**
     * Called once the root view exists. Everything that touches rootView, including the lazy
     * loadingView, has to come after this point.
     */
    override fun setupViews() {
        usageDao = UsageDataBase.getDatabase(AppContext.getContext()).getUsageDao()
        usageTitle = rootView.findViewById<TextView>(R.id.usage)!!
        val appUsageList = ArrayList<UsageInfo>()
        if (isWeekMode) {
            viewHolder = PaternalismWeekViewHolder(rootView)
            presenter = UsageWeekDetailPresenter()
            weekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
            usageTitle.text = getString(R.string.week_usage_title, weekOfYear)
        } else {
            viewHolder = PaternalismDayViewHolder(rootView)
            presenter = UsageDayDetailPresenter()
            val time = SimpleDateFormat("MM.dd").format(Date(System.currentTimeMillis()))
            usageTitle.text = getString(R.string.day_usage_title, time)
        }
        viewHolder?.setFocusListener(this)
        presenter.attachView(this, context)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.rcview)!!
        emptyView = rootView.findViewById<LinearLayout>(R.id.linear_empty)!!
        appUsageAdapter = AppUsageAdapter(appUsageList)
        // Vertical scrolling is turned off on this RecyclerView, so the list does not scroll on
        // its own.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = appUsageAdapter
        statisticManager = UsageStatisticManager.obtainInstance(CommonApplication.requireInstance())
        // The first load is stored in usageLoadJob, so a focus change that arrives before it
        // finishes cancels it.
        usageLoadJob = lifecycleScope.launch(Dispatchers.IO) {
            loadCurrentData()
        }
    }

    /**
     * The presenter redraws the charts for the focused index, and the list below then loads data
     * for the same index.
     */
    override fun onFocusChanged(focusIndex: Int) {
        presenter.showChart(focusIndex, context)
        updateAppUsage(focusIndex)
    }

    /**
     * Clearing viewHolder turns any later showCharts call into a no-op, because every chart update
     * goes through viewHolder?.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewHolder?.release()
        viewHolder = null
    }

    /**
     * Each non-null argument updates only its own chart or description; a null argument leaves the
     * current content as it is.
     */
    override fun showCharts(
        screenTimeData: ChartInfo?,
        paternalismData: ChartInfo?,
        notes: ChartInfo.ChartDescription?
    ) {
        screenTimeData?.let {
            viewHolder?.run {
                chart?.setData(it)
            }
        }
        paternalismData?.let {
            viewHolder?.run {
                paternalismChart?.setData(it)
            }
        }
        notes?.let {
            viewHolder?.run {
                setDescription(it)
            }
        }
    }

    /**
     * Blocking lookup, called only from the IO coroutines in getDayData.
     */
    private fun getUsageStatistics(pkgName: String, startDay: Long): UsageStatistics =
        UsageStatsCalculator.getUsageStatistics(pkgName, startDay)

    /**
     * Resumes the animation only when it is not already playing, so repeated showLoading calls do
     * not restart it.
     */
    fun GifImageView.showLoadingGif() {
        visibility = View.VISIBLE
        if (!isPlaying) {
            resume()
        }
    }

    private fun GifImageView.hideLoadingGif() {
        visibility = View.GONE
        pause()
    }

    override fun setupActionBar(actionBar: ActionBar?): Int = 0

    override fun getLayoutId(): Int = R.layout.usage_sub_fragment

    companion object {
        /**
         * isWeekMode is set on the new instance before it is attached, so setupViews sees the
         * chosen mode.
         */
        fun newInstance(isWeekMode: Boolean) =
            UsageSubFragment().apply { this.isWeekMode = isWeekMode }
    }
}
