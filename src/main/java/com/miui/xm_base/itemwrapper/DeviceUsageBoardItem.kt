/*
 * Binds one device-usage board row, with two modes picked by the view type given to the
 * constructor: day mode shows a bar chart of days plus a bar chart for the selected day, and week
 * mode shows a line chart of weeks plus a bar chart for the selected week. onViewHolderCreated
 * caches the holder's views into lateinit fields, so it must run before bindBinding reads them.
 * bindBinding copies the item's current index into shared state, and the day or week helpers then
 * fill the title, date summary and compare text from it. Taps on the top bar chart or on a
 * line-chart point go to the navigator's onDateChanged.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import board.BoardData.BoardUsageData
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.databinding.ItemBoardDeviceUsageBinding
import com.miui.xm_base.old.model.AppUsageSummary
import com.miui.xm_base.old.model.DayAppUsageStats
import com.miui.xm_base.old.oldData.AppLabelUtils
import com.miui.xm_base.old.oldVIew.DateUtils
import com.miui.xm_base.old.render.NewBarChartView
import com.miui.xm_base.old.render.linechart.LineChart
import com.miui.xm_base.ui.BoardSubFragment
import curve.line.CurveUtils
import app.list.DataBindingItemBinder
import listener.ItemClickListener
import app.util.TextFontUtils
import app.util.UsageTimeFormatter
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import kotlin.math.abs

/**
 * Keeps the views of the most recently created holder in fields, and binding always draws into
 * those views; a view type of 0 selects day mode, while null or any other value selects week mode.
 */
class DeviceUsageBoardItem constructor(
    private val mViewType: Int?,
    private var mClickProxy: BoardSubFragment.Navigator,
    private var renderProxy: BoardSubFragment.DeviceLimitHolder,
) : DataBindingItemBinder<BoardUsageData, ItemBoardDeviceUsageBinding>(), ItemClickListener {
    /**
     * 面板第一行
     */
    private lateinit var mTitle: TextView

    private lateinit var mDateSummary: TextView

    private lateinit var mCompareText: TextView

    private lateinit var mTopBar: NewBarChartView

    private lateinit var mBottomBar: NewBarChartView

    private lateinit var mLineChart: LineChart

    /**
     * Week summaries taken from the item and indexed by currentDataIndex; index 3 is treated as
     * the current, unfinished week.
     */
    private var mDataList: ArrayList<AppUsageSummary>? = null

    /**
     * Set from item.currentIndex at the start of each bind, before any chart is filled.
     */
    private var currentDataIndex = 0

    private lateinit var mDateFormat: SimpleDateFormat

    /**
     * Copy of the item's day list, kept so the day before the selected one can be read.
     */
    private var weekUsageStats: ArrayList<DayAppUsageStats>? = null

    /**
     * Shows the day's date as "M.d", then compares its total with the day before; the first day
     * has nothing before it, so the compare text is hidden.
     */
    private fun bindDateAndCompare(currentData: DayAppUsageStats, currentDataIndex: Int) {
        mDateSummary.text = mDateFormat.format(currentData.dayInfo.dayBeginningTime)
        if (currentDataIndex > 0) {
            // 把比较的文本显示上
            mCompareText.visibility = View.VISIBLE
            // Uses the yesterday total carried by the day when it has one, otherwise the previous
            // entry in the list.
            val yestoryStats =
                if (currentData.isHasYestDayDate) currentData.yestoryTotalUsageTime else {
                    weekUsageStats!![currentDataIndex - 1].totalUsageTime
                }
            val usageStats = currentData.totalUsageTime
            mCompareText.text = UsageTimeFormatter.getCompareText(mContext, usageStats, yestoryStats)
        } else {
            // 第一天没有前一天可比较，隐藏比较的文本
            mCompareText.visibility = View.GONE
        }
    }

    /**
     * Compares the selected week's daily average with the previous week's. For example, if the
     * previous week totals 700 units (100 a day) and the current week at index 3 has 600 units
     * over 4 days (150 a day), the percent is 50/100 = 0.5, shown as "50.0" with the rising text.
     */
    private fun bindWeekCompare(currentDataIndex: Int) {
        // bind postion 0
        if (currentDataIndex == 0) {
            mCompareText.visibility = View.GONE
        } else {
            val currentAverage = mDataList!![currentDataIndex - 1].totalTime
            // 上一周的平均数为0，不展示文本
            if (currentAverage == 0L) {
                mCompareText.visibility = View.GONE
            } else {
                val builder = StringBuilder()
                // The current week at index 3 is averaged over the days it has so far, and any
                // other week over 7.
                val aveTotal = if (currentDataIndex == 3) {
                    mDataList!![currentDataIndex].totalTime / DateUtils.getDaysOfCurrentWeek()
                } else {
                    mDataList!![currentDataIndex].totalTime / 7
                }
                // The previous week is always a full week, so it is divided by 7.
                val currentDayAverage = currentAverage / 7
                // Both averages are rounded down by integer division before the float ratio is
                // taken.
                val percent = abs(aveTotal - currentDayAverage) * 1.0f / currentDayAverage
                val df = DecimalFormat("0.0")
                val percentStr = df.format(percent * 100)
                if (aveTotal > currentDayAverage) {
                    builder.append(
                        mContext.resources.getString(
                            R.string.usage_new_home_week_compare_text1_new,
                            percentStr,
                        ),
                    )
                } else {
                    builder.append(
                        mContext.resources.getString(
                            R.string.usage_new_home_week_compare_text2_new,
                            percentStr,
                        ),
                    )
                }
                mCompareText.visibility = View.VISIBLE
                mCompareText.text = builder.toString()
            }
        }
    }

    private fun bindDayStats(currentData: DayAppUsageStats, currentDataIndex: Int) {
        mBottomBar.setDayData(currentData, true)
        TextFontUtils.setTextWithLocaleFont(mTitle, AppLabelUtils.formatTime(mContext, currentData.totalUsageTime))
        bindDateAndCompare(currentData, currentDataIndex)
    }

    private var barNeedsReset = false
    private var weekBarRefreshed = false

    /**
     * Fills the bottom bar with the selected week's app stats and sets the title to the week
     * total. The summary reads "start-end average".
     */
    private fun bindWeekBar(currentDataIndex: Int) {
        val currentWeekData = mDataList!![currentDataIndex]
        mBottomBar.setData(currentWeekData.appUsageStats, true)
        // When the flag is set, the bar is reset once after the new data and the flag is cleared.
        if (barNeedsReset) {
            mBottomBar.reset()
            barNeedsReset = false
        }
        TextFontUtils.setTextWithLocaleFont(mTitle, AppLabelUtils.formatTime(mContext, currentWeekData.totalTime))
        val builder = StringBuilder()
        // If the current week has only one day, the range is left out and only the average is
        // shown.
        if (DateUtils.getDaysOfCurrentWeek() != 1) {
            // The current week's range ends at today rather than at its stored end time.
            if (currentDataIndex == 3) {
                builder.append(mDateFormat.format(currentWeekData.startTime))
                    .append("-")
                    .append(mDateFormat.format(System.currentTimeMillis()))
                    .append(" ")
            } else {
                builder.append(mDateFormat.format(currentWeekData.startTime))
                    .append("-")
                    .append(mDateFormat.format(currentWeekData.endTime))
                    .append(" ")
            }
        }
        val average = if (currentDataIndex == 3) {
            mDataList!![currentDataIndex].totalTime / DateUtils.getDaysOfCurrentWeek()
        } else {
            mDataList!![currentDataIndex].totalTime / 7
        }
        builder.append(
            mContext.getString(
                R.string.usage_new_home_week_average_count,
                AppLabelUtils.formatTime(mContext, average),
            ),
        )
        mDateSummary.text = builder.toString()
        bindWeekCompare(currentDataIndex)
    }

    /**
     * Day mode gives the top chart bar type 7 and the bottom chart bar type 8. The top chart gets
     * the whole day list, and the bottom chart gets the day at currentDataIndex.
     */
    private fun setDayBars(
        topChart: NewBarChartView,
        bottomBar: NewBarChartView,
        data: BoardUsageData,
    ) {
        topChart.setBarType(7)
        bottomBar.setBarType(8)
        // bind day data
        val weekUsageStats = data.dayStatsList
        // bindDateAndCompare reads the day before the current one from the field
        this.weekUsageStats = weekUsageStats?.let { ArrayList(it) }
        if (weekUsageStats != null) {
            // Throws if currentDataIndex is outside the day list.
            val currentUsageStats = weekUsageStats.get(this.currentDataIndex)
            topChart.setData(weekUsageStats, false)
            topChart.refresh()
            bindDayStats(currentUsageStats, this.currentDataIndex)
        }
    }

    /**
     * Each week becomes one x label: enabled entries get the current-week text, and the others get
     * the numbered-week text with their dayIndex. The y values are the weekly totals.
     */
    private fun setLineChart(weekUsageStats: List<AppUsageSummary>, currentDataIndex: Int) {
        val xData: MutableList<String?> = ArrayList()
        val yData: MutableList<Long?> = ArrayList()
        val yLabel: MutableList<String?> = ArrayList()
        for (appUsageSummary in weekUsageStats) {
            if (appUsageSummary.isEnabled) {
                xData.add(mContext.getString(R.string.usage_new_home_current_week))
            } else {
                xData.add(mContext.getString(R.string.usage_new_home_which_week, appUsageSummary.dayIndex))
            }
            yData.add(appUsageSummary.totalTime)
            KaLogger.debug(className, "setLineChart stat" + appUsageSummary.totalTime)
        }

        val range: LongArray = CurveUtils.getRange(yData)
        // 把最大值向上取整到刻度步长
        val max = range[0]
        val step = DateUtils.timeStep.toLong()
        // Rounds the top of the range up to a whole step. For example, a max of 130 with a step of
        // 60 becomes (2 + 1) * 60 = 180, while a max of 120 stays as it is.
        if (max % step != 0L) {
            range[0] = (max / step + 1L) * step
        }
        // Three y labels: zero, the average label and the rounded maximum.
        yLabel.add("0")
        yLabel.add(mContext.getString(R.string.usage_new_home_average))
        yLabel.add(AppLabelUtils.formatTime(mContext, range[0]))

        // Labels and data are handed over first. Then the chart is initialised, the selection is
        // set and the points are calculated, and refresh comes last with animation turned off.
        mLineChart.setXLabel(xData)
        mLineChart.setYData(yData)
        mLineChart.setYLabel(yLabel)
        mLineChart.initChart()
        mLineChart.setSelectedIndex(currentDataIndex)
        mLineChart.calculatePoints()
        mLineChart.showAnimation = false
        mLineChart.refresh()
    }

    private fun setWeekBars(
        topBar: NewBarChartView,
        bottomBar: NewBarChartView,
        data: BoardUsageData,
    ) {
        // Only the bottom bar's type is set here, because the top bar is hidden in week mode.
        bottomBar.setBarType(7)
        mDataList = data.weekStatsList
        KaLogger.debug(className, "setWeekBar renderContent currentDataIndex: $currentDataIndex")
        bindWeekBar(currentDataIndex)
        KaLogger.debug(className, "setWeekBar${weekBarRefreshed}___${mDataList!!.size}")
        // The line chart is drawn on every bind, so a new or recycled holder's chart gets the data
        // and the current selection.
        setLineChart(mDataList!!, currentDataIndex)
        // Records on the item that its line chart has been drawn.
        data.isLineChartDrawn = true
    }

    /**
     * Negative positions are ignored, and any other position is passed on as the new date index.
     */
    override fun onItemClick(pos: Int) {
        KaLogger.debug(className, "clickItem:$pos")
        if (pos < 0) return
        mClickProxy.onDateChanged(pos)
    }

    /**
     * Caches the binding's views and formats dates as "M.d", so 5 March shows as "3.5". The limit
     * row's third text starts empty and is handed to renderProxy, which can write into it.
     */
    override fun onViewHolderCreated(holder: BaseDBViewHolder<ItemBoardDeviceUsageBinding>) {
        super.onViewHolderCreated(holder)
        mTitle = holder.mDataBinding.tv1
        mDateSummary = holder.mDataBinding.tv2
        mCompareText = holder.mDataBinding.tv3
        mTopBar = holder.mDataBinding.barChart1
        mBottomBar = holder.mDataBinding.barChart2
        mLineChart = holder.mDataBinding.lineChart
        val limitUsage = holder.mDataBinding.limitUseBinding
        mDateFormat = DateFormat.getDateInstance() as SimpleDateFormat
        mDateFormat.applyPattern("M.d")
        mTopBar.setOnItemClickListener(this)
        limitUsage.firstText.text = UiUtils.getText(R.string.device_usage_restriction)
        limitUsage.secondText.text = UiUtils.getText(R.string.device_usage_restriction_des)
        limitUsage.thirdText.visibility = View.VISIBLE
        limitUsage.thirdText.text = ""
        renderProxy.textView = limitUsage.thirdText
        holder.mDataBinding.setVariable(BindingIds.clickProxy, mClickProxy)
        // A tapped line-chart point changes the date in the same way as a bar click.
        mLineChart.setOnPointClickListener { mClickProxy.onDateChanged(it) }
    }

    /**
     * The view type chosen at construction decides the mode. Each mode shows its own top chart and
     * hides the other one before filling it.
     */
    override fun bindBinding(
        holder: BaseDBViewHolder<ItemBoardDeviceUsageBinding>,
        item: BoardUsageData,
    ) {
        KaLogger.debug(className, "onConvert ${item.currentIndex}__$mViewType")
        this.currentDataIndex = item.currentIndex
        val endDay = item.endDay
        val endDayTime = if (endDay == null) 0 else endDay.toLong()

        if (mViewType == null || mViewType != 0) {
            // week 时间折线图
            mTopBar.visibility = View.GONE
            mLineChart.visibility = View.VISIBLE
            setWeekBars(mTopBar, mBottomBar, item)
        } else {
            mLineChart.visibility = View.GONE
            mTopBar.visibility = View.VISIBLE
            setDayBars(mTopBar, mBottomBar, item)
        }
    }
    /**
     * The view is inflated without attaching it to the parent, which leaves attaching it to the
     * list.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemBoardDeviceUsageBinding {
        return ItemBoardDeviceUsageBinding.inflate(layoutInflater, parent, false)
    }


}
