/*
 * Loads one week of usage statistics for the "com.miui.misound" package, builds a weekly chart and
 * an hourly chart for today, and hands both to the view. The same class also handles the
 * hearing-protection preferences, showing picker dialogs and saving the chosen limits to the
 * config database. loadTabContent fills usageGroups on a background dispatcher. buildDayChart and
 * buildDayDescription then read only the last week in usageGroups. Until loading finishes, both
 * builders return empty results.
 */
package com.xiaomi.origin.talvorix.parentcenter.presenter.hearing

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.common.ClickUtils
import com.miui.talvorix.R
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.manager.UsageStatsCalculator
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.parentcenter.presenter.hearing.HearingProtectContract.IView
import com.xiaomi.origin.talvorix.parentcenter.time.UsageStatisticWeekInfo
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miuix.appcompat.app.AlertDialog
import miuix.pickerwidget.widget.NumberPicker

class HearingProtectPresenter {

    companion object

    /**
     * Stays null until loadTabContent assigns it, so buildDayDescription returns empty strings if
     * it is called before loading completes.
     */
    private var usageGroups: List<UsageStatisticWeekInfo>? = null
    private var view: IView? = null
    /**
     * loadTabContent appends one entry per day in day order, so a day's position here matches the
     * index used to pick today's chart.
     */
    private val chartInfos = mutableListOf<ChartInfo>()

    /** 构建单日 ChartInfo：填充所有小时的 y 与 prompt。
     * @param context Context
     * @param weekIndex 最近一周内的日序号，从 0 开始
     */
    private fun buildDayChart(context: Context, weekIndex: Int): ChartInfo {
        // Builds one point per entry of dayDetail. For example, hour 13 gives the x label day.date
        // + 13 × 3,600,000 ms formatted as "HH:mm", and a prompt built with 13 and 14. If the
        // index is out of range or nothing is loaded, all three lists come back empty.
        val xValues = ArrayList<String>()
        val yValues = ArrayList<Long>()
        val promptList = ArrayList<ChartInfo.PromptInfo>()
        val hasListUsage = usageGroups?.last()

        if (hasListUsage != null && weekIndex in 0 until hasListUsage.usageStatisticsList.size) {
            val day = hasListUsage.usageStatisticsList[weekIndex]
            for ((hour, seconds) in day.dayDetail.withIndex()) {
                val time = day.date + hour * 60 * 60 * 1000L
                val prompt = context.getString(R.string.usage_tip_day_title, hour, hour + 1)
                val promptContent = UsageStatsUtils.formatUsageDuration(context, seconds)
                promptList.add(ChartInfo.PromptInfo(prompt, promptContent))
                xValues.add(TimeFormatUtils.formatTime(time, "HH:mm"))
                yValues.add(day.dayDetail[hour])
            }
        }
        return ChartInfo(xValues, yValues, promptList)
    }

    /**
     * Looked up by a day's position within its week. Position 0 gets Monday, and there are titles
     * only for positions 0 to 6.
     */
    protected val weekdayTitles = listOf(
        R.string.usage_monday,
        R.string.usage_tuesday,
        R.string.usage_wednesday,
        R.string.usage_thursday,
        R.string.usage_friday,
        R.string.usage_saturday,
        R.string.usage_sunday
    )
    /**
     * The first field is the daily average over the last week: total usage divided by the number
     * of days, so 7 days totalling 14,000 gives 2,000. The range check guarantees at least one
     * day, so the division never divides by zero. The second field combines the chosen day's
     * formatted date with that day's total.
     */
    private fun buildDayDescription(context: Context, usageIndex: Int): ChartInfo.ChartDescription {
        val hasListUsage: UsageStatisticWeekInfo? = usageGroups?.last()
        val hasMaxResponse: String
        val averageDailyDesc: String
        if (hasListUsage != null && usageIndex in 0 until hasListUsage.usageStatisticsList.size) {
            val hasUsage = hasListUsage.usageStatisticsList[usageIndex]
            hasMaxResponse = UsageStatsUtils.formatUsageDuration(context, hasListUsage.getTotalUsageTime() / hasListUsage.usageStatisticsList.size)
            averageDailyDesc = context.getString(
                R.string.hearing_usage_day,
                TimeFormatUtils.formatTime(hasUsage.date, context.getString(R.string.usage_state_date)),
                UsageStatsUtils.formatUsageDuration(context, hasUsage.totalTime)
            )
        } else {
            hasMaxResponse = ""
            averageDailyDesc = ""
        }
        return ChartInfo.ChartDescription(
            hasMaxResponse,
            averageDailyDesc
        )
    }

    fun onCreate(view: IView, context: Context) {
        this.view = view
        // Runs in the view's lifecycle scope under the calculator's exception handler. Loading
        // happens on Dispatchers.Default, and showChart is called back in this scope.
        view?.lifecycleScope?.launch(UsageStatsCalculator.getExceptionHandler()){
            val data = loadTabContent(context)
            // loadTabContent always returns two elements, so this check always passes.
            // data[0].currentIndex holds todayIndex. It is -1 when today is not in the week, and
            // the descriptions are then empty.
            if (data.size > 1) {
                val initDescription = buildDayDescription(
                    context,
                    data[0].currentIndex
                )
                view.showChart(data[0], initDescription)
            }
        }
    }

    /**
     * Updates only the description text. The null chart argument leaves the currently shown chart
     * unchanged.
     */
    fun showDescription(usageIndex: Int, context: Context) {
        val initDescription = buildDayDescription(
            context,
            usageIndex
        )
        view?.showChart(null, initDescription)
    }

    /**
     * The switch shows or hides both limit tips and saves the flag under its own key. Returning
     * true for this key lets the preference take the new value, even when the value is not a
     * Boolean.
     */
    fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        if (preference.key == "hearing_protect_alert") {
            if (newValue is Boolean) {
                view?.showTip("hearing_max_usage", newValue, null)
                view?.showTip("hearing_max_volume", newValue, null)
                DbManager.getConfigDb().edit().putBoolean(preference.key, newValue).apply()
            }
            return true
        }
        return false
    }

    fun onPreferenceClick(preference: Preference): Boolean {
        // A rapid repeat click on the same key is ignored and reported as unhandled.
        if (ClickUtils.isFastClick(preference.key)) return false
        when (preference.key) {
            "about_hearing_protect" -> {
                AlertDialog.Builder(preference.context)
                    .setView(R.layout.dialog_hearing_guard_about_hearing_protected)
                    .setPositiveButton(R.string.ok_button, null)
                    .create().show()
                return true
            }

            "hearing_max_usage" -> {
                val view =
                    LayoutInflater.from(preference.context).inflate(R.layout.hearing_number_picker, null)
                val picker = view.findViewById<NumberPicker>(R.id.usage_picker)!!
                picker.setLabel(preference.context.getString(R.string.hour_unit))
                picker.minValue = 1
                picker.maxValue = 20
                // If nothing has been saved yet, the picker starts at 20 hours, the top of its 1
                // to 20 range.
                picker.value = DbManager.getConfigDb().getInt(preference.key, 20)
                val dialog = AlertDialog.Builder(preference.context)
                    .setTitle(R.string.hearing_max_usage_title)
                    .setView(view)
                    .setPositiveButton(R.string.ok_button) { _, _ ->
                        this@HearingProtectPresenter.view?.showTip(preference.key, null, picker.value)
                        DbManager.getConfigDb().edit()
                            .putInt(preference.key, picker.value)
                            .apply()
                    }.setNegativeButton(R.string.cancel_button, null)
                    .create()
                dialog.show()
                return true
            }

            "hearing_max_volume" -> {
                val view =
                    LayoutInflater.from(preference.context).inflate(R.layout.hearing_number_picker, null)
                val picker = view.findViewById<NumberPicker>(R.id.usage_picker)!!
                picker.setLabel(preference.context.getString(R.string.db_unit))
                // The picker's value is an index into these labels, not a decibel level.
                picker.displayedValues = hearingDbSource

                picker.minValue = 0
                picker.maxValue = picker.displayedValues.size - 1
                // Converts a stored decibel level to a picker index. For example, the default 60
                // gives (60 − 30) / 5 = 6, which is the label "60".
                picker.value = (DbManager.getConfigDb()
                    .getInt(preference.key, 60) - 30) / 5
                val dialog = AlertDialog.Builder(preference.context)
                    .setTitle(R.string.hearing_max_volume_title)
                    .setView(view)
                    .setPositiveButton(R.string.ok_button) { _, _ ->
                        this@HearingProtectPresenter.view?.showTip(preference.key, null, hearingDbSource[picker.value].toInt())
                        DbManager.getConfigDb().edit()
                            .putInt(preference.key, hearingDbSource[picker.value].toInt()).apply()
                    }.setNegativeButton(
                        R.string.cancel_button, null
                    ).create()
                dialog.show()
                return true
            }

            else -> return false
        }
    }

    /**
     * Nine labels from 30 to 70 in steps of 5.
     */
    private val hearingDbSource by lazy {
        Array(9) { i ->
            ((30 + i * 5).toString())
        }
    }

    /**
     * Returns exactly two charts. The first has one bar per day, with todayIndex as its current
     * index. The second is today's hourly chart, or an empty chart when today is not in the week.
     */
    private suspend fun loadTabContent(context: Context): MutableList<ChartInfo> = withContext(Dispatchers.Default) {
        val usageList = UsageStatsCalculator.getWeeklyUsageStatistics("com.miui.misound", 1)
        usageGroups = usageList
        val xScaleValues = mutableListOf<String>()
        val yScaleValues = mutableListOf<Long>()
        val currentStartTime = UsageStatsUtils.getDayStartMillis()
        // Stays -1 unless a day's start time exactly equals the start of the current day.
        var todayIndex = -1
        usageList.forEach { week: UsageStatisticWeekInfo ->
            week.usageStatisticsList.forEachIndexed { index, day ->
                val dayTitle =
                    if (day.date == currentStartTime) {
                        // Today is matched only by exact equality of the day's start millis.
                        todayIndex = index
                        context.getString(R.string.usage_today)
                    } else {
                        context.getString(weekdayTitles[index])
                    }
                xScaleValues.add(dayTitle)
                yScaleValues.add(day.totalTime)
                // Each day's hourly chart is built here. buildDayChart reads only the last week,
                // so index refers to a position within that week.
                chartInfos.add(buildDayChart(context, index))
            }
        }
        arrayListOf(ChartInfo(xScaleValues, yScaleValues, null, todayIndex),
            if (todayIndex < chartInfos.size && todayIndex >= 0) {
               chartInfos[todayIndex]
            } else {
                ChartInfo(ArrayList(), ArrayList(), null)
        })
    }
}
