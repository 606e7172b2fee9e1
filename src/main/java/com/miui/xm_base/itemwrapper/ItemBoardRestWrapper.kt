/*
 * Drives one settings card that turns a continuous-use forced rest on or off and picks its two
 * durations. onViewHolderCreated caches the views and wires listeners; bindBinding copies the
 * BoardRestData into boardRestData and mRestOpen and redraws. Toggling or confirming a picker
 * writes into boardRestData, calls submitTask and rewrites the summary texts. Type 0 means the
 * continuous-use duration and type 1 the forced rest duration; durations are kept in seconds while
 * the picker lists minutes.
 */
package com.miui.xm_base.itemwrapper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.admin.MandatoryRestRequest
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.lib_common.PushStatReporter
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.R
import com.miui.xm_base.databinding.ItemBoardRestBinding
import com.miui.xm_base.old.oldVIew.ResourceStringLookup
import com.miui.xm_base.push.CmdUtils
import board.BoardData.BoardRestData
import miuix.pickerwidget.widget.NumberPicker
import miuix.slidingwidget.widget.SlidingButton
import miuix.appcompat.app.AlertDialog

class ItemBoardRestWrapper(
    private var lastStopFlag: Int?,
    val cmdKey: String?,
    val cmdValue: String?,
    private val activity: Activity?
) : DataBindingItemBinder<BoardRestData, ItemBoardRestBinding>() {

    /**
     * Mirrors the switch's checked state; updateVisibility pushes it back into the switch before
     * choosing which rows to show.
     */
    private var mRestOpen = false
    private var mTimeOptions: Array<String>? = null
    private var mRestSwitchBtn: SlidingButton? = null
    private var mStopTimeContainer: View? = null
    private var mStopTimeContainerV2: View? = null
    private var mStopTimeText: TextView? = null
    private var mStopTimeSummary: TextView? = null
    private var mSummary: View? = null
    private var mSwitchContainer: View? = null

    /**
     * Replaced by each bind and mutated in place by applyTime and onRestToggled, so submitTask
     * sends whatever the card currently holds.
     */
    private var boardRestData = BoardRestData()

    private fun refreshUi(updateInfoOption: Boolean) {
        updateVisibility()
        updateSummary(updateInfoOption, 0)
    }

    private fun showNumberPicker(type: Int, timeList: Array<String>, defaultIndex: Int) {
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.usatestats_number_picker, null)
        val picker = dialogView.findViewById<NumberPicker>(R.id.id_number_picker)!!
        picker.setLabel(ResourceStringLookup.getStringByName(context, "time_picker_label_minute", "miui"))
        picker.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        picker.setMinValue(0)
        picker.setMaxValue(timeList.size - 1)
        picker.setDisplayedValues(timeList)
        // defaultIndex comes from indexOfValue, which falls back to 0, so an unmatched value opens
        // the picker on its first entry.
        picker.setValue(defaultIndex)
        // 从原父布局中移除
        if (dialogView.parent is ViewGroup) {
            (dialogView.parent as ViewGroup).removeView(dialogView)
        }
        // The lambda given with dialog_button_ok reads the picker's current index when confirmed
        // and passes that entry of timeList, with the same type, to applyTime.
        AlertDialog.Builder(context, miuix.appcompat.R.style.AlertDialog_Theme_DayNight)
            .j(android.R.attr.alertDialogIcon)
            .g(false)
            .G(if (type == 0) R.string.continue_time else R.string.force_rest_time)
            .J(dialogView)
            .A(R.string.dialog_button_ok
            ) { _, _ ->
                applyTime(
                    type,
                    timeList[picker.getValue()]
                )
            }.r(R.string.screen_cancel, null).K()
    }

    /**
     * Must run after the views are cached in onViewHolderCreated; every listener dereferences them
     * with !! and would throw on null.
     */
    private fun bindListeners() {
        // Switch
        mRestSwitchBtn!!.setOnPerformCheckedChangeListener { _, isChecked ->
            mRestOpen = isChecked
            onRestToggled(isChecked)
        }
        // A tap on the container flips the switch by hand: the new state is the inverse of the
        // current one, set on the button, then handled like a direct toggle.
        mSwitchContainer!!.setOnClickListener {
            mRestOpen = !mRestSwitchBtn!!.isChecked
            mRestSwitchBtn!!.setChecked(mRestOpen)
            onRestToggled(mRestOpen)
        }
        // 连续使用时长
        mStopTimeContainer!!.setOnClickListener {
            mTimeOptions?.let { timeList ->
                showNumberPicker(
                    0,
                    timeList,
                    indexOfValue(boardRestData.continueMinutes, mTimeOptions)
                )
            }
        }
        // 强制休息时长
        mStopTimeContainerV2!!.setOnClickListener {
            mTimeOptions?.let { timeList ->
                showNumberPicker(
                    1,
                    timeList,
                    indexOfValue(boardRestData.restMinutes, mTimeOptions)
                )
            }
        }
    }

    /**
     * The lastStopFlag parameter, not the constructor property, picks the label: 1 selects the
     * forced rest name and anything else the continuous-use name. With the switch off,
     * set_time_value is 0 whatever the durations.
     */
    private fun updateSummary(updateInfoOption: Boolean, lastStopFlag: Int) {
        mStopTimeText?.text = formatDuration(context, boardRestData.continueTime)
        mStopTimeSummary?.text = formatDuration(context, boardRestData.restTime)
        if (updateInfoOption) {
            PushStatReporter.syncStorage(false)
            val map = hashMapOf<String, Any>()
            map["set_name"] =
                "连续使用强制休息-${if (lastStopFlag == 1) "强制休息时长" else "连续使用时长"}"
            map["set_value"] = if (mRestSwitchBtn?.isChecked == true) "开" else "关"
            map["set_time_value"] = if (mRestSwitchBtn?.isChecked == true) {
                if (lastStopFlag == 1) {
                    boardRestData.restMinutes
                } else {
                    boardRestData.continueMinutes
                }
            } else {
                0
            }
        }
    }

    private fun submitTask() {
        // Nothing is sent when activity is null; otherwise CmdUtils.executeCmd receives the
        // switch's view id as a string, cmdKey, cmdValue and a lambda that posts a
        // MandatoryRestRequest.
        activity?.let {
            CmdUtils.executeCmd(
                it,
                mRestSwitchBtn?.id.toString(),
                cmdKey, cmdValue
            ) {
                CoroutineRxHttps.doRequest<Any?>(MandatoryRestRequest().apply {
                    // cmdValue fills userId and cmdKey fills deviceId; both durations go out in
                    // seconds as startHour and endHour.
                    userId = cmdValue
                    deviceId = cmdKey
                    mandatory = boardRestData.isEnabled
                    startHour = boardRestData.continueTime
                    endHour = boardRestData.restTime
                })
            }
        }
    }

    private fun applyTime(type: Int, value: String) {
        var needSubmit = false
        if (type == 0) {
            // Example: picking "30" stores 1800; if continueTime was already 1800 nothing is
            // submitted, but the summary still refreshes with type as its label flag.
            // value.toInt() throws NumberFormatException for a non-numeric entry.
            needSubmit = boardRestData.continueTime != value.toInt() * 60
            boardRestData.continueTime = value.toInt() * 60
        } else {
            needSubmit = boardRestData.restTime != value.toInt() * 60
            boardRestData.restTime = value.toInt() * 60
        }
        if (needSubmit) {
            submitTask()
        }
        updateSummary(true, type)
    }

    private fun onRestToggled(isOn: Boolean) {
        boardRestData.isEnabled = isOn
        submitTask()
        refreshUi(true)
        if (isOn) {
            // When switched on, the list scrolls to the adapter's last position; no scroll happens
            // if the adapter or its recycler view is null.
            adapter?.recyclerView?.let { recyclerView ->
                recyclerView.scrollToPosition(adapter.getItemCount() - 1)
            }
        }
    }

    private fun indexOfValue(targetValue: Int, timeList: Array<String>?): Int {
        var index = 0
        // Returns 0 for a null or empty list and when no entry equals targetValue's decimal text;
        // for example 45 matches "45" at its index.
        if (timeList == null || timeList.isEmpty()) return index
        val value = targetValue.toString()
        for ((i, time) in timeList.withIndex()) {
            if (TextUtils.equals(value, time)) {
                return i
            }
        }
        return index
    }

    fun formatDuration(context: Context, seconds: Int): String {
        // Integer division truncates: 1800 seconds gives 30 and 90 gives 1; the minute count also
        // picks the plural form.
        val minutes = seconds / 60
        return context.resources.getQuantityString(
            R.plurals.steady_on_screen_time_pick, minutes, minutes
        )
    }

    /**
     * Checked: both time rows, the summary and the stop-time text are visible. Unchecked: the time
     * rows and stop-time text are gone while the summary and switch stay visible.
     */
    private fun updateVisibility() {
        mRestSwitchBtn!!.setChecked(mRestOpen)
        if (mRestSwitchBtn!!.isChecked) {
            mStopTimeContainer!!.visibility = View.VISIBLE
            mStopTimeContainerV2!!.visibility = View.VISIBLE
            mSummary!!.visibility = View.VISIBLE
            mStopTimeText!!.visibility = View.VISIBLE
            mRestSwitchBtn!!.visibility = View.VISIBLE
        } else {
            mStopTimeContainer!!.visibility = View.GONE
            mStopTimeContainerV2!!.visibility = View.GONE
            mSummary!!.visibility = View.VISIBLE
            mStopTimeText!!.visibility = View.GONE
            mRestSwitchBtn!!.visibility = View.VISIBLE
        }
    }

    override fun bindBinding(holder: BaseDBViewHolder<ItemBoardRestBinding>, item: BoardRestData) {
        // The bound item becomes the working copy that later edits mutate; refreshUi(false)
        // redraws without building the stat map.
        this.boardRestData = item
        mRestOpen = this.boardRestData.isEnabled
        refreshUi(false)
    }

    override fun onViewHolderCreated(holder: BaseDBViewHolder<ItemBoardRestBinding>) {
        super.onViewHolderCreated(holder)
        mTimeOptions = context.resources.getStringArray(R.array.steady_on_screen_time)
        mRestSwitchBtn = holder.binding.steadyOnSwitch
        mStopTimeContainer = holder.binding.setTimeContainer
        mStopTimeContainerV2 = holder.binding.setTimeContainerV2
        mStopTimeText = holder.binding.steadyOnSetTimeTime
        mStopTimeSummary = holder.binding.restTime
        mSummary = holder.binding.summary

        mSwitchContainer = holder.binding.switchContainer
        bindListeners()
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBoardRestBinding = ItemBoardRestBinding.inflate(layoutInflater, parent, false)
}
