/*
 * Fetches usage board data for one device and turns it into rows for the board list. loadData
 * publishes the raw data in boardData, then settles dateIndex, then shifts startTime to that day,
 * then builds rows and passes tracking parameters to the fragment's TrackRefresher. dateIndex
 * persists across loads, so a reload keeps the day that was first chosen or assigned.
 */
package com.miui.xm_base.viewmodel

import app.admin.UsageBoardRequest
import androidx.lifecycle.viewModelScope
import com.miui.lib_common.ControlledLiveData
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.base.BaseListViewModel
import com.miui.xm_base.old.oldVIew.DateUtils
import com.miui.xm_base.ui.BoardSubFragment
import app.usage.convert.UsageConverter
import board.BoardData
import data.DividerItem
import kotlinx.coroutines.launch
import java.util.Calendar
import app.list.ItemModel
import app.api.response.DataResponse

class BoardSubViewModel : BaseListViewModel() {
    var dataReady: Boolean = false
    val boardData = ControlledLiveData<BoardData>()

    /**
     * -5 marks the index as unset; initDateIndex replaces it on the first load only.
     */
    var dateIndex = -5

    /**
     * Row order is app usage; then, if header is present, a divider and restData holding the
     * device usage tagged with dateIndex; then a divider, the device usage or an empty
     * UsageBoardDetail, and rest if present. With no header and no rest this gives three rows; a
     * null boardData gives none.
     */
    private fun buildItems(boardData: BoardData?, boardType: Int?, timeIndex: Int, dateIndex: Int): List<ItemModel> {
        val items: MutableList<ItemModel> = mutableListOf()

        val deviceUsage = boardData?.let { UsageConverter.convertDeviceUsage(it, boardType, dateIndex) }

        if (boardData != null) {
            items.add(UsageConverter.convertAppUsage(boardData, boardType, dateIndex))
            if (boardData.header != null) {
                items.add(DividerItem())
                boardData.restData.usage = deviceUsage
                boardData.restData.usage?.index = dateIndex
                items.add(boardData.restData)
            }
            items.add(DividerItem())
            items.add(deviceUsage?: BoardData.UsageBoardDetail())
            boardData.rest?.let {
                items.add(it)
            }
        }
        return items
    }

    // 初始化日期索引
    private fun initDateIndex(boardType: Int, boardData: BoardData?): Int {
        // For weekly boards (type 1), the last entry of dateList.times is used, so seven entries
        // give index 6; other types use today's dayIndex minus one.
        if(dateIndex == -5) {
            dateIndex = if(boardType == 1) {
                boardData?.dateList?.times?.size?.minus(1)!!
            } else {
                DateUtils.dayIndex(DateUtils.now()) - 1
            }
        }
        return dateIndex
    }

    private fun startTimeFix(boardData: BoardData?): Long {
        // A missing startTime falls back to the current time.
        val startTime = boardData?.startTime ?: DateUtils.now()
        val dayIndex = DateUtils.dayIndex(startTime)
        // Shifts startTime to the selected day. With dateIndex 4 and a startTime whose dayIndex is
        // 2, fix = 4 - 1 = 3, so three calendar days are added.
        val dayIndexFix = dateIndex - (dayIndex - 1)
        return Calendar.getInstance().apply {
            timeInMillis = startTime
            add(Calendar.DAY_OF_YEAR, dayIndexFix)
        }.timeInMillis
    }

    fun loadData(userId: String?, deviceId: String?, boardType: Int?, timeIndex: Int, loadCallback: BoardSubFragment.TrackRefresher) {
        val service = UsageBoardRequest().also {
            it.userId = userId
            it.deviceId = deviceId
            it.startHour = boardType
            it.endHour = timeIndex
        }
        viewModelScope.launch(CoroutineRxHttps.exceptionHandler) {
            val resp = CoroutineRxHttps.doRequest(service) as DataResponse
            boardData.value = resp.data
            // Must come after boardData is set and before startTimeFix, which reads the settled
            // dateIndex.
            dateIndex = initDateIndex(boardType?: 0, boardData.value)
            resp.data?.startTime = startTimeFix(resp.data)
            resp.data?.dateIndex = dateIndex
            items.value = buildItems(resp.data, boardType, timeIndex, dateIndex)

            // boardType 1 reports "每周"; any other value, null included, reports "每日".
            val dateType = if(boardType?.equals(1) == true) "每周" else "每日"
            val resUseFlag = resp.data?.rest?.isContinuousUseLimit == true

            val p = mutableMapOf<String, Any>(
                "data_type" to dateType,
                "continuous_use_limit" to if(resUseFlag) "开" else "关",
            )
            loadCallback.reloadWithTrack(p)
        }
    }
}
