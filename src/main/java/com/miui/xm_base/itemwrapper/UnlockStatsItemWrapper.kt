/*
 * Fills the unlock card of a usage board from a UsageBoardDetail. bindBinding points the shared
 * view fields at the holder being bound, sets the chart's bar type and passes the item to
 * bindDayUsage or bindWeekUsage. Each of these takes the entry at item.position(), writes the
 * total line, feeds the chart, fills the second line and calls its update method for the compare
 * line. The compare builders work out a percentage change, format it into a string resource, then
 * replace that number with a plural count, so the card shows a count instead of a percentage.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import board.BoardData
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.R
import com.miui.xm_base.databinding.ItemBoardUnlockBinding
import com.miui.xm_base.old.model.DayDeviceUsageStats
import com.miui.xm_base.old.model.DayInfo
import com.miui.xm_base.old.model.DeviceUsageInfo
import com.miui.xm_base.old.oldVIew.DateUtils
import com.miui.xm_base.old.render.NewBarChartView
import com.miui.xm_base.utils.DateFormatUtils
import app.list.DataBindingItemBinder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Binds the unlock card. A mode of 0 shows one day. Any other mode, including null, shows one
 * week. The views are cached in onViewHolderCreated and taken again from each holder as it is bound.
 */
class UnlockStatsItemWrapper(private val mode: Int?) :
    DataBindingItemBinder<BoardData.UsageBoardDetail, ItemBoardUnlockBinding>() {
    /**
     * These view fields are shared by every holder this binder serves; bindBinding assigns them
     * again before any helper reads them.
     */
    private var barChartView: NewBarChartView? = null

    private var totalUnlocksView: TextView? = null
    private var firstUnlockView: TextView? = null
    private var compareView: TextView? = null

    /**
     * Created in onViewHolderCreated and used to format first-unlock times.
     */
    private var timeFormat: SimpleDateFormat? = null

    /**
     * Position 0 always hides the compare line. Other positions show whatever buildDayCompareText
     * returns, which may be empty.
     */
    private fun updateDayCompare(list: List<DayDeviceUsageStats>, pos: Int) {
        if (pos == 0) {
            compareView!!.visibility = View.GONE
        } else {
            compareView!!.visibility = View.VISIBLE
            compareView!!.text = buildDayCompareText(list, pos)
        }
    }

    /**
     * Follows the same visibility rule as updateDayCompare, but for week entries.
     */
    private fun updateWeekCompare(list: List<DeviceUsageInfo>, pos: Int) {
        if (pos == 0) {
            compareView!!.visibility = View.GONE
        } else {
            compareView!!.visibility = View.VISIBLE
            compareView!!.text = buildWeekCompareText(list, pos)
        }
    }

    /**
     * Compares the unlock count at pos with cur.compareCount() when one is set, otherwise with the
     * previous entry's count. For 30 against 20 the difference is 10 and per is 0.5, so 50 is
     * formatted into the increase string; the first number that matches the pattern is then
     * replaced with the plural text for 10 unlocks.
     */
    private fun buildDayCompareText(list: List<DayDeviceUsageStats>, pos: Int): String {
        val cur = list[pos]
        val curTotal = cur.unlockCount()

        val compareTotal = if (cur.hasCompareCount()) {
            cur.compareCount()
        } else {
            list[pos - 1].unlockCount()
        }

        // A comparison total of zero gives empty text, which also avoids dividing by zero.
        if (compareTotal == 0) return ""

        if (curTotal == compareTotal) {
            return mContext.getString(R.string.usage_new_home_unlock_equals_text)
        }

        val actualDiff = abs(curTotal - compareTotal)
        val per = actualDiff * 1.0f / compareTotal
        val str = if (curTotal > compareTotal) {
            mContext.getString(R.string.usage_new_home_compare_text1, per * 100)
        } else {
            mContext.getString(R.string.usage_new_home_compare_text2, per * 100)
        }
        val matcher = Pattern.compile("\\d+.\\d+").matcher(str)
        matcher.find()
        val perStr = matcher.group()
        val quan = mContext.resources.getQuantityString(R.plurals.usage_state_unlock_count, actualDiff, actualDiff)
        return str.replace(perStr, quan)
    }

    /**
     * Works like buildDayCompareText but on daily averages. The comparison total is
     * cur.totalMinute when isTotalMinuteSet is true, otherwise the previous entry's weekIndex.
     */
    private fun buildWeekCompareText(list: List<DeviceUsageInfo>, pos: Int): String {
        val cur = list[pos]
        val compareTotal = if (cur.isTotalMinuteSet) {
            cur.totalMinute
        } else {
            list[pos - 1].weekIndex
        }
        // Position 3 divides by DateUtils.currentDayCount() instead of WEEK_DAYS. These are
        // integer divisions, so fractions are dropped.
        val curAverage = if (pos == 3) {
            cur.weekIndex / DateUtils.currentDayCount()
        } else {
            cur.weekIndex / DateUtils.WEEK_DAYS
        }
        val compareAverage = compareTotal / DateUtils.WEEK_DAYS

        // A comparison total smaller than WEEK_DAYS is truncated to an average of 0 and so gives
        // empty text.
        if (compareAverage == 0) return ""

        if (curAverage == compareAverage) {
            return mContext.getString(R.string.usage_new_home_week_unlock_equals_text)
        }

        val dif = abs(curAverage - compareAverage)
        // For averages of 12 against 10, dif is 2 and avg is 0.2, so 20 is formatted and then
        // replaced by the plural text for 2.
        val avg = 1.0f * dif * 1.0f / compareAverage
        val str = if (curAverage > compareAverage) {
            mContext.getString(R.string.usage_new_home_week_unlock_compare_increase, avg * 100)
        } else {
            mContext.getString(R.string.usage_new_home_week_unlock_compare_decrease, avg * 100)
        }
        val matcher = Pattern.compile("\\d+.\\d+").matcher(str)
        matcher.find()
        val perStr = matcher.group()
        // The plural form and the format argument both come from the difference of the averages.
        val quant = mContext.resources.getQuantityString(R.plurals.usage_state_unlock_count_new, dif, dif.toFloat())

        return str.replace(perStr, quant)
    }

    /**
     * Uses the day at item.position(), or an empty stats object for the start of today when there
     * is no day list.
     */
    private fun bindDayUsage(item: BoardData.UsageBoardDetail) {

        val dayInfo = item.dayStats()?.get(item.position())
            ?: DayDeviceUsageStats(DayInfo(
                DateUtils.todayStart()))

        // If formatting with the date before the count throws, the same plural is formatted again
        // with the count first and the date second.
        val str = try {
            mContext.resources.getQuantityString(R.plurals.usage_new_home_total_unlocks_new, dayInfo.unlockCount(),
                DateFormatUtils.formatDay(dayInfo.dayInfo()?.dayBeginningTime!!), dayInfo.unlockCount()
            )
        } catch (e: Exception) {
            mContext.resources.getQuantityString(R.plurals.usage_new_home_total_unlocks_new, dayInfo.unlockCount(),
                dayInfo.unlockCount(), DateFormatUtils.formatDay(dayInfo.dayInfo().dayBeginningTime))
        }
        totalUnlocksView!!.text = str

        barChartView?.setDayUnlockList(dayInfo.unlockList())

        // A first-unlock time of 0 counts as none, and in that case the line keeps its earlier
        // text.
        if (dayInfo.firstUnlockTime() != 0L) {
            firstUnlockView!!.text = mContext.getString(R.string.usage_new_home_first_unlock,
                timeFormat?.format(dayInfo.firstUnlockTime()))
        }
        updateDayCompare(item.dayStats() ?: ArrayList(), item.position())
    }

    private fun bindWeekUsage(item: BoardData.UsageBoardDetail) {

        // With no week list, a default DeviceUsageInfo is used instead.
        val weekInfo = item.weekStats()?.get(item.position()) ?: DeviceUsageInfo()

        barChartView!!.setWeekUnlockList(weekInfo.dayUsageStats)
        // Uses the same retry order as bindDayUsage, with the week label in place of the day.
        val str = try {
            mContext.resources.getQuantityString(R.plurals.usage_new_home_total_unlocks_new,
                weekInfo.weekIndex, DateFormatUtils.formatWeek(weekInfo.weekInfo),
                weekInfo.weekIndex)
        } catch (e: Exception) {
            mContext.resources.getQuantityString(R.plurals.usage_new_home_total_unlocks_new,
                weekInfo.weekIndex, weekInfo.weekIndex,
                DateFormatUtils.formatWeek(weekInfo.weekInfo))
        }
        totalUnlocksView!!.text = str

        // Gives a float daily average: position 3 divides by DateUtils.currentDayCount(), all
        // other positions by 7. For example, 24 unlocks over 7 days gives about 3.43.
        val average = if (item.position() == 3) {
            1.0f * weekInfo.weekIndex / DateUtils.currentDayCount()
        } else {
            1.0f * weekInfo.weekIndex / 7
        }

        // The plural form is chosen by the truncated average (3 for 3.43), while the float itself
        // is passed as the format argument.
        firstUnlockView!!.text = mContext.resources.getQuantityString(
            R.plurals.usage_state_unlock_count_new, average.toInt(), average)
        updateWeekCompare(item.weekStats() ?: ArrayList(), item.position())
    }

    override fun onViewHolderCreated(baseDBViewHolder: BaseDBViewHolder<ItemBoardUnlockBinding>) {
        super.onViewHolderCreated(baseDBViewHolder)
        barChartView = baseDBViewHolder.mDataBinding.unlockDayBarChart

        totalUnlocksView = baseDBViewHolder.mDataBinding.tv1
        firstUnlockView = baseDBViewHolder.mDataBinding.tv2
        compareView = baseDBViewHolder.mDataBinding.tv3

        // Reuses the locale's time format with the pattern HH:mm, which gives 24-hour hours and
        // minutes such as 07:05.
        timeFormat = java.text.DateFormat.getTimeInstance() as SimpleDateFormat
        timeFormat?.applyPattern("HH:mm")
    }

    override fun bindBinding(holder: BaseDBViewHolder<ItemBoardUnlockBinding>,
                          item: BoardData.UsageBoardDetail) {
        // The views must be taken again here because onViewHolderCreated leaves the fields on the
        // holder created most recently, not on the holder being bound.
        barChartView = holder.mDataBinding.unlockDayBarChart
        totalUnlocksView = holder.mDataBinding.tv1
        firstUnlockView = holder.mDataBinding.tv2
        compareView = holder.mDataBinding.tv3

        if (mode != null && mode == 0) {//显示日使用详情
            barChartView!!.setBarType(9)
            bindDayUsage(item)
        } else {//显示周使用详情
            barChartView!!.setBarType(16)
            bindWeekUsage(item)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                i: Int): ItemBoardUnlockBinding {
        // Passing false means the row is not attached to parent here; parent only supplies layout
        // params.
        return ItemBoardUnlockBinding.inflate(layoutInflater, parent, false)
    }
}
