/*
 * Shows and edits the weekday and weekend screen-time limits. Each group has an on/off switch, a
 * total daily usage limit and a list of blocked time ranges. onViewInflated loads these values
 * from DbManager.configDb into fields and builds one UnusableTimePreference per saved range. Later
 * changes made through the pickers and dialogs only update the fields and preferences, and onPause
 * writes them all back. Removing a range also edits a per-day list of blocked periods in
 * DbManager.timeLimitDb. Turning a switch on requires overlay permission and a secure lock, and it
 * reports a missing lock to the host through a fragment result.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.setFragmentResult
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.recyclerview.widget.RecyclerView
import com.miui.talvorix.R
import com.miui.lib_common.UiUtils
import com.miui.lib_net.GsonUtils
import com.xiaomi.kidspace.utils.CustomToastUtil
import com.xiaomi.origin.talvorix.base.BasePreferenceFragment
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.view.preference.TimeLimitPreference
import com.xiaomi.origin.talvorix.parentcenter.view.preference.UnusableTimePreference
import com.xiaomi.origin.talvorix.parentcenter.view.widget.AddRangeTextPreference
import com.xiaomi.origin.talvorix.parentcenter.view.widget.TimeRangeDialog
import com.xiaomi.origin.kidspace.transfer.TransferManager
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils
import miuix.appcompat.app.AlertDialog
import miuix.appcompat.app.TimePickerDialog
import miuix.pickerwidget.widget.TimePicker
import miuix.preference.CheckBoxPreference
import miuix.preference.TextPreference
import app.common.PasswordUtils

/**
 * 使用时间限制设置
 */
open class TimeSettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener, TimeRangeDialog.OnTimeRangeSetListener, TimePickerDialog.b {

    companion object

    /**
     * Kept so that a second prompt, and onPause, can dismiss an overlay-permission dialog that is
     * still showing.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Each lookup runs once, on first access. It yields null if the key is absent from the
     * preference XML, which is why every use below goes through a safe call.
     */
    private val weekdayCategory by lazy { findPreference<PreferenceCategory>("weekday_category") }
    private val weekdayLimitSwitch by lazy { findPreference<CheckBoxPreference>("weekday_limit_switch") }
    private val weekdayTotalUsage by lazy { findPreference<TextPreference>("weekday_total_usage") }
    private val weekdayUseDuration by lazy { findPreference<TimeLimitPreference>("weekday_use_duration") }
    private val weekdayRestDuration by lazy { findPreference<TimeLimitPreference>("weekday_rest_duration") }
    private val weekdayUnusableTimes by lazy {
        findPreference<AddRangeTextPreference>("weekday_unusable_times")
    }

    private val weekendCategory by lazy { findPreference<PreferenceCategory>("weekend_category") }
    private val weekendLimitSwitch by lazy { findPreference<CheckBoxPreference>("weekend_limit_switch") }
    private val weekendTotalUsage by lazy { findPreference<TextPreference>("weekend_total_usage") }
    private val weekendUseDuration by lazy { findPreference<TimeLimitPreference>("weekend_use_duration") }
    private val weekendRestDuration by lazy { findPreference<TimeLimitPreference>("weekend_rest_duration") }
    private val weekendUnusableTimes by lazy {
        findPreference<AddRangeTextPreference>("weekend_unusable_times")
    }

    // 无限制名单
    private val noLimitApp by lazy {
        findPreference<TextPreference>("no_limit_app")
    }

    // 指定时间内不可用
    private var weekdayTimes: MutableList<UnUsableTimes> = ArrayList()

    /**
     * weekdayTimes and weekendTimes hold the blocked ranges in the same order as
     * weekdayPreferences and weekendPreferences. Every add and remove changes a range list and its
     * matching preference list together, then renumbers the positions.
     */
    private var weekendTimes: MutableList<UnUsableTimes> = ArrayList()

    /**
     * Records which total-usage row opened the time picker, because the callback S receives only
     * an hour and minute and uses this flag to pick the target field.
     */
    private var isWeekdayTotalUsage: Boolean = true
    /**
     * Records which group opened the range dialog, because onRangeSet gets no key and uses this
     * flag to choose the group.
     */
    private var isWeekdayUnusableEdit: Boolean = true

    // 工作日使用限制
    private var weekdayLimitMillis: Long = hoursToMillis(5)

    // 节假日使用限制
    private var weekendLimitMillis: Long = hoursToMillis(5)

    /**
     * One concrete blocked interval in epoch milliseconds, serialized with Gson into timeLimitDb.
     * Because it is a data class, removeUnusableTime matches entries by equal start, end and
     * source.
     */
    @Keep
    data class UnUsablePeriod(
        val startTime: Long,
        val endTime: Long,
        val source: UnUsableTimes
    )

    /**
     * A blocked clock range as stored in configDb. Its equality compares all five fields, so a
     * duplicate check or indexOf only matches a range with the same times in the same group.
     */
    @Keep
    data class UnUsableTimes(
        var startHour: Int,
        var startMinute: Int,
        var endHour: Int,
        var endMinute: Int,
        var isWeekday: Boolean
    ) {
        // Returns true when the end is not after the start on the same day. For example, 21:00 to
        // 07:30 is cross-day, and 08:00 to 08:00 also counts as cross-day, meaning a whole-day
        // block.
        fun isCrossDay(): Boolean {
            return startHour > endHour || startHour == endHour && startMinute >= endMinute
        }

        // Turns the clock range into periods using the current day's start. A cross-day range such
        // as 21:00 to 07:30 becomes two periods: day start to 07:30, and 21:00 to day start plus
        // 24 hours. A same-day range such as 12:00 to 14:00 becomes a single period.
        fun getPeriods(): List<UnUsablePeriod> {
            val result = ArrayList<UnUsablePeriod>()
            val start = UsageStatsUtils.getTimeOfDayMillis(startHour, startMinute)
            val end = UsageStatsUtils.getTimeOfDayMillis(endHour, endMinute)
            if (isCrossDay()) {
                // 截断第一段
                result.add(
                    UnUsablePeriod(
                        UsageStatsUtils.getDayStartMillis(),
                        end,
                        this,
                    )
                )
                // 截断第二段
                result.add(
                    UnUsablePeriod(
                        start,
                        UsageStatsUtils.getDayStartMillis() + DateUtils.DAY_IN_MILLIS,
                        this,
                    )
                )
            } else {
                // When the range does not cross midnight, one period from start to end is enough.
                result.add(
                    UnUsablePeriod(start, end, this)
                )
            }
            return result
        }
    }

    // 删除指定时间不可用
    private fun removeUnusableTime(
        position: Int,
        unUsableTimes: UnUsableTimes,
        preference: UnusableTimePreference
    ) {
        // Looks the range up by value in its group's list, so an entry that is not there (for
        // example, one already removed) ends the method before anything changes.
        var pos = if (unUsableTimes.isWeekday) {
            weekdayTimes.indexOf(unUsableTimes)
        } else {
            weekendTimes.indexOf(unUsableTimes)
        }
        if (pos < 0) return
        if (unUsableTimes.isWeekday) {
            weekdayTimes.removeAt(pos)
            weekdayCategory?.removePreference(preference)
            weekdayPreferences.remove(preference)
            // After a removal, each remaining preference is renumbered to match its new index in
            // the parallel list.
            weekdayPreferences.forEachIndexed { index, unusableTimePreference ->
                unusableTimePreference.setPosition(index)
            }
        } else {
            weekendTimes.removeAt(pos)
            weekendCategory?.removePreference(preference)
            weekendPreferences.remove(preference)
            weekendPreferences.forEachIndexed { index, unusableTimePreference ->
                unusableTimePreference.setPosition(index)
            }
        }
        // 移除对应时间的不可用
        val unlockEventName: String =
            "unlock_event_unusable_times" + UsageStatsUtils.getDayStartMillis()
        // Reads today's stored periods, since the key ends with the current day start. An empty or
        // missing value becomes an empty list through orEmpty.
        val list =
            GsonUtils.fromJsonList<UnUsablePeriod>(
                DbManager.timeLimitDb.getString(
                    unlockEventName,
                    ""
                ), UnUsablePeriod::class.java
            ).orEmpty().toMutableList()
        // Periods are rebuilt with today's day start, so only entries saved under today's key that
        // carry identical timestamps and source are removed.
        unUsableTimes.getPeriods().forEach {
            list.remove(it)
        }
        DbManager.timeLimitDb.edit()
            .putString(unlockEventName, GsonUtils.toJson2(list))
            .apply()
    }

    private var weekdayPreferences: MutableList<UnusableTimePreference> = ArrayList()
    private var weekendPreferences: MutableList<UnusableTimePreference> = ArrayList()

    private val deleteListener: UnusableTimePreference.OnDeleteListener =
        UnusableTimePreference.OnDeleteListener(::removeUnusableTime)

    /**
     * The isWeekday flag is overwritten on every loaded range so that it matches the list the
     * range was read from. Deletion relies on that flag to find the right list.
     */
    override fun onViewInflated() {
        weekdayUnusableTimes?.let {
            weekdayTimes = GsonUtils.fromJsonList<UnUsableTimes>(
                DbManager.configDb.getString(
                    it.key,
                    ""
                ), UnUsableTimes::class.java
            ).orEmpty().toMutableList()
            weekdayTimes.forEachIndexed { index, unUsableTimes ->
                unUsableTimes.isWeekday = true
                // Each row gets its list index as its position, and all rows share the single
                // deleteListener, which routes back to removeUnusableTime.
                val preference = UnusableTimePreference(context)
                preference.setData(index, unUsableTimes)
                preference.setOnDeleteListener(deleteListener)
                weekdayPreferences.add(preference)
                weekdayCategory?.addPreference(preference)
            }
        }
        weekendUnusableTimes?.let {
            weekendTimes = GsonUtils.fromJsonList<UnUsableTimes>(
                DbManager.configDb.getString(
                    it.key,
                    ""
                ), UnUsableTimes::class.java
            ).orEmpty().toMutableList()
            weekendTimes.forEachIndexed { index, unUsableTimes ->
                unUsableTimes.isWeekday = false
                val preference = UnusableTimePreference(context)
                preference.setData(index, unUsableTimes)
                preference.setOnDeleteListener(deleteListener)
                weekendPreferences.add(preference)
                weekendCategory?.addPreference(preference)
            }
        }
        weekdayUnusableTimes?.onPreferenceClickListener = this
        weekendUnusableTimes?.onPreferenceClickListener = this
        // 0 为机主用户
        val lockTypeSet =
            PasswordUtils.hasSecureLock(activity, 0)
        weekdayLimitSwitch?.let {
            it.isEnabled = true
            if (!Settings.canDrawOverlays(activity)) {
                it.isChecked = false
                DbManager.configDb.edit().putBoolean(it.key, false).apply()
            } else {
                it.isChecked = DbManager.configDb.getBoolean(it.key, false) && lockTypeSet
            }
            it.onPreferenceChangeListener = this
            // The group's rows are enabled or disabled to match the switch state that was just
            // resolved.
            setGroupEnabled(true, it.isChecked)
        }
        weekendLimitSwitch?.let {
            it.isEnabled = true
            if (!Settings.canDrawOverlays(activity)) {
                it.isChecked = false
                DbManager.configDb.edit().putBoolean(it.key, false).apply()
            } else {
                it.isChecked = DbManager.configDb.getBoolean(it.key, false) && lockTypeSet
            }
            it.onPreferenceChangeListener = this
            setGroupEnabled(false, it.isChecked)
        }

        weekdayTotalUsage?.let {
            // Defaults to 5 hours (18,000,000 ms) when nothing has been saved for the key.
            weekdayLimitMillis = DbManager.configDb.getLong(it.key, hoursToMillis(5))
            it.text =
                UsageStatsUtils.formatUsageDuration(it.context, weekdayLimitMillis)
            it.setOnPreferenceClickListener(this)
        }
        weekendTotalUsage?.let {
            weekendLimitMillis = DbManager.configDb.getLong(it.key, hoursToMillis(5))
            it.text =
                UsageStatsUtils.formatUsageDuration(it.context, weekendLimitMillis)
            it.setOnPreferenceClickListener(this)
        }

        noLimitApp?.onPreferenceClickListener = this
    }

    /**
     * Enables or disables every row in one group, including the dynamically added range rows.
     * Range rows added later in onRangeSet are not passed through this method.
     */
    private fun setGroupEnabled(isWeekday: Boolean, enable:Boolean) {
        if (isWeekday) {
            weekdayTotalUsage?.setEnabled(enable)
            weekdayUseDuration?.setEnabled(enable)
            weekdayRestDuration?.setEnabled(enable)
            weekdayUnusableTimes?.setEnabled(enable)
            weekdayPreferences.forEach {
                it.setEnabled(enable)
            }
        } else {
            weekendTotalUsage?.setEnabled(enable)
            weekendUseDuration?.setEnabled(enable)
            weekendRestDuration?.setEnabled(enable)
            weekendUnusableTimes?.setEnabled(enable)
            weekendPreferences.forEach {
                it.setEnabled(enable)
            }
        }
    }

    /**
     * Persists all fields in one pass. The combined time_limit_switch is true when either group's
     * switch is on. Switch states are read before any writes, and an open permission dialog is
     * dismissed last.
     */
    override fun onPause() {
        super.onPause()
        val weekdaySwitch = weekdayLimitSwitch?.isChecked ?: false
        val weekendSwitch = weekendLimitSwitch?.isChecked ?: false
        DbManager.configDb.edit()
            .putString(
                "weekday_unusable_times",
                GsonUtils.toJson2(weekdayTimes)
            )
            .apply()
        DbManager.configDb.edit()
            .putString(
                "weekend_unusable_times",
                GsonUtils.toJson2(weekendTimes)
            )
            .apply()
        DbManager.configDb.edit()
            .putLong("weekday_total_usage", weekdayLimitMillis)
            .apply()
        DbManager.configDb.edit()
            .putLong("weekend_total_usage", weekendLimitMillis)
            .apply()
        DbManager.configDb.edit()
            .putBoolean(
                "weekday_limit_switch",
                weekdaySwitch
            )
            .apply()
        DbManager.configDb.edit()
            .putBoolean(
                "weekend_limit_switch",
                weekendSwitch
            )
            .apply()
        DbManager.configDb.edit()
            .putBoolean("time_limit_switch", weekdaySwitch || weekendSwitch)
            .apply()
        permissionDialog?.dismiss()
    }

    /**
     * Returning false leaves the checkbox unchanged. The overlay permission is checked first and
     * the secure lock second, so a switch only turns on when both are present.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            "weekday_limit_switch", "weekend_limit_switch" -> {
                if (newValue !is Boolean || preference !is CheckBoxPreference) {
                    return false
                }
                val switchOn = newValue
                // Turning a switch on without overlay permission opens the prompt instead. The
                // dialog's callbacks call this method again with the permission state read afresh.
                if (switchOn && !Settings.canDrawOverlays(activity)) {
                    showOverlayPermissionDialog(preference as CheckBoxPreference)
                    return false
                }
                // The checkbox is set here directly because, when the dialog callbacks call this
                // method, the return value is ignored and the framework never applies the change.
                if (switchOn) {
                    (preference as CheckBoxPreference).isChecked = true
                }
                val lockTypeSet =
                    PasswordUtils.hasSecureLock(activity, 0)
                if (!lockTypeSet) {
                    (preference as CheckBoxPreference).isChecked = false
                    // Signals the host, under that request key, that no secure lock is set. The
                    // switch stays off.
                    setFragmentResult(
                        "showDialogWhenNoPasswordInOwnerSpace",
                        Bundle()
                    )
                    return false
                } else {
                    setGroupEnabled(preference.key == "weekday_limit_switch", switchOn)
                }
            }
        }
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            // 使用总时长
            "weekday_total_usage", "weekend_total_usage" -> {
                // The flag must be set before the picker opens, because S reads it when the user
                // confirms.
                isWeekdayTotalUsage = preference.key == "weekday_total_usage"
                showTimePicker(isWeekdayTotalUsage)
            }

            // 指定时间内不可使用
            "weekday_unusable_times", "weekend_unusable_times" -> {
                // 添加不可用时间段
                isWeekdayUnusableEdit = preference.key == "weekday_unusable_times"
                // The dialog reports back to this fragment through onRangeSet. Its two initial
                // values are written as hour times 60 plus minute.
                val dialog = TimeRangeDialog(
                    preference.context,
                    preference.context.getString(R.string.set_limit_time),
                    21 * 60,
                    7 * 60 + 30,
                    this
                )
                dialog.show()
            }

            "no_limit_app" -> {
                // Without an attached activity the click is consumed and nothing happens;
                // otherwise the host switches to AppUnLimitFragment using a back stack.
                if (activity == null) return true
                val result = Bundle()
                result.putString("tag", "AppUnLimitFragment")
                setFragmentResult("switchFragmentWithBackStack", result)
            }
        }
        return true
    }

    /**
     * Only one permission dialog is kept; any earlier one is dismissed first.
     */
    private fun showOverlayPermissionDialog(switch: CheckBoxPreference) {
        permissionDialog?.dismiss()

        // The intent targets the overlay-permission settings page for this app's package.
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${activity?.packageName}")
        )

        val dialog = AlertDialog.b(switch.context)
            .G(R.string.title_tip)
            .m(R.string.open_overload)
            .A(R.string.closed) { _, _ ->
                TransferManager.getInstance().requestIntentResult(activity, object : TransferManager.ResultCallback {
                    // Success and failure are handled alike: both re-check canDrawOverlays, so the
                    // switch only turns on if permission was actually granted.
                    override fun onSuccess(data: Intent?) {
                        onPreferenceChange(
                            switch,
                            Settings.canDrawOverlays(activity)
                        )
                    }

                    override fun onFail() {
                        onPreferenceChange(
                            switch,
                            Settings.canDrawOverlays(activity)
                        )
                    }

                }, intent)
            }
            .c(true)
            .r(R.string.cancel
            ) { _, _ ->
                onPreferenceChange(switch, false)
            }
            .a()
        permissionDialog = dialog
        permissionDialog?.show()
    }

    /**
     * Opens the picker on the stored limit for the chosen group. For example, 5 hours gives hour 5
     * and minute 0.
     */
    private fun showTimePicker(isTotalTime: Boolean) {
        val time = if (isTotalTime) weekdayLimitMillis else weekendLimitMillis
        val dialog = TimePickerDialog(
            context,
            this,
            getHours(time),
            getMinutes(time),
            true,
        )
        dialog.show()
    }

    /**
     * Looks up a showToast(Context, String, boolean) method on CustomToastUtil by reflection and
     * calls it with a null receiver and true. Any lookup or invocation failure is only printed.
     */
    fun showToast(context: Context, msg: String) {
        try {
            val clazz = CustomToastUtil::class.java
            val method = clazz.getDeclaredMethod(
                "showToast", *arrayOf(
                    Context::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType
                )
            )
            method.invoke(null, context, msg, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Truncates to whole hours. For example, 6,300,000 ms gives 1.
     */
    private fun getHours(millis: Long): Int {
        return (millis / DateUtils.HOUR_IN_MILLIS).toInt()
    }

    /**
     * Gives the minutes left over after whole hours. For example, 6,300,000 ms is 105 minutes, and
     * 105 % 60 is 45.
     */
    private fun getMinutes(millis: Long): Int {
        return (millis / DateUtils.MINUTE_IN_MILLIS).toInt() % 60
    }

    private fun hoursToMillis(hours: Int): Long {
        return hours * DateUtils.HOUR_IN_MILLIS
    }

    private fun minutesToMillis(minutes: Int): Long {
        return minutes * DateUtils.MINUTE_IN_MILLIS
    }

    /**
     * A zero duration is rejected with a toast and the stored limit is kept. Otherwise, for
     * example, 1:45 gives 3,600,000 + 2,700,000 = 6,300,000 ms. That value updates the field and
     * the row text, and it is persisted only in onPause.
     */
    override fun S(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        if (hourOfDay == 0 && minute == 0) {
            context?.let {
                showToast(it, getString(R.string.set_invalid_time_toast))
            }
            return
        }
        val millis = hoursToMillis(hourOfDay) + minutesToMillis(minute)
        if (isWeekdayTotalUsage) {
            weekdayTotalUsage?.let {
                weekdayLimitMillis = millis
                it.text = UsageStatsUtils.formatUsageDuration(it.context, millis)
            }
        } else {
            weekendTotalUsage?.let {
                weekendLimitMillis = millis
                it.text = UsageStatsUtils.formatUsageDuration(it.context, millis)
            }
        }
    }

    /**
     * Builds a range for the group chosen in onPreferenceClick. An exact duplicate in that group
     * is refused with a toast.
     */
    override fun onRangeSet(
        leftTimePicker: TimePicker,
        startHour: Int,
        startMinute: Int,
        rightTimePicker: TimePicker,
        endHour: Int,
        endMinute: Int
    ) {
        val time = UnUsableTimes(
            startHour, startMinute, endHour, endMinute, isWeekdayUnusableEdit
        )
        val target =
            if (isWeekdayUnusableEdit) weekdayTimes else weekendTimes
        if (target.contains(time)) {
            context?.let {
                showToast(it, getString(R.string.time_control_title_repeat))
            }
            return
        }
        val targetList =
            if (isWeekdayUnusableEdit) weekdayPreferences else weekendPreferences
        val targetCategory =
            if (isWeekdayUnusableEdit) weekdayCategory else weekendCategory
        val preference = UnusableTimePreference(context)
        // The new row's position is the list size before adding, which equals its index once
        // appended. The renumbering loop then keeps all positions consistent.
        preference.setData(target.size, time)
        preference.setOnDeleteListener(deleteListener)
        target.add(time)
        targetList.add(preference)
        targetList.forEachIndexed { index, timePreference ->
            timePreference.setPosition(index)
        }
        targetCategory?.addPreference(preference)
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // The decoration is used to restyle each row whenever the RecyclerView asks for its
        // offsets, rather than to change those offsets.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                view.findViewById<TextView>(android.R.id.title)
                    ?.setTextAppearance(R.style.paternalism_preference_title)
                view.findViewById<TextView>(android.R.id.summary)
                    ?.setTextAppearance(R.style.paternalism_preference_summary)
                view.findViewById<TextView>(miuix.preference.R.id.text_right)
                    ?.setTextAppearance(R.style.paternalism_preference_tip)
                val parentPosition: Int = recyclerView.getChildAdapterPosition(view)
                val titleStr =
                    view.findViewById<TextView>(android.R.id.title)?.text
                // Any row with a non-empty title gets a fixed height of 62.82dp. Titles containing
                // either of the two group names also get a larger title style.
                if (titleStr != null && !TextUtils.isEmpty(titleStr)) {
                    // 设置条目高度
                    val linearLayout =
                        view.layoutParams
                    linearLayout.height = UiUtils.dpToPx(62.82f)

                    view.layoutParams = linearLayout
                    if (titleStr.contains("工作日使用限制") || titleStr.contains("节假日使用限制")) {
                        // 设置标题字体
                        val titleTextView =
                            view.findViewById<TextView>(android.R.id.title)
                        titleTextView?.setTextAppearance(R.style.paternalism_preference_time_title)
                    }
                }
                // 设置 FrameLayout 条目的高度，首项为 0
                if (view is FrameLayout) {
                    val lm = view.layoutParams
                    if (parentPosition == 0) {
                        lm.height = UiUtils.dpToPx(0f)
                    } else {
                        lm.height = UiUtils.dpToPx(31.9f)
                    }
                    view.layoutParams = lm
                }
            }
        })

        return recyclerView
    }

    override fun getLayoutResId(): Int? {
        return R.layout.time_settings_fragment
    }

    /**
     * The keys in this XML must match the ones passed to findPreference above and the keys written
     * in onPause.
     */
    override fun getPreferencesResId(): Int? {
        return R.xml.time_settings
    }

}
