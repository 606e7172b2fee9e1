/*
 * Loads one page of interception records into the shared list state. A page counter advances while
 * the server reports more. An empty first page switches the list to its end placeholder. Records
 * are tallied into phone and message counts before the storage sync.
 */
package com.miui.xm_base.viewmodel

import app.admin.WardInterceptionRequest
import androidx.lifecycle.viewModelScope
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseListViewModel
import kotlinx.coroutines.launch
import app.list.ItemModel
import app.api.response.ChannelResponse

class DangerViewModel : BaseListViewModel() {
    var keyword: String? = null
    var filterValue: String? = null
    /**
     * Starts at 1; loadData increments it.
     */
    var page: Int = 1

    fun loadData() {
        val service = WardInterceptionRequest().also {
            it.userId = keyword
            it.deviceId = filterValue
            it.interceptionType = page
        }
        viewModelScope.launch(CoroutineRxHttps.exceptionHandler) {
            val resp = CoroutineRxHttps.doRequest(service) as ChannelResponse
            if(page == 1 && resp.data?.records.isNullOrEmpty()) {
                count.value = BaseListViewModel.stateEnd
                title.value = UiUtils.getText(R.string.no_intercept_records)
                status.value = R.drawable.ic_empty
            }
            // The page advances only on code 0 with hasMore true, so a failed response requests
            // the same page next time.
            if (resp.code == 0 && resp.data?.hasMore == true) {
                page += 1
            }
            // Replaces items rather than appending; null records leave items unchanged.
            resp.data?.records?.let { items.value = it as MutableList<ItemModel> }
            val chartMap = LinkedHashMap<String, Int>()
            chartMap.put("interceptions_phone_number", 0)
            chartMap.put("interceptions_message_number", 0)
            // Two phone records and one message give phone 2 and message 1. Both keys start at 0,
            // so the !! reads always find a value.
            resp.data?.records?.forEach {
                if(it.isPhoneNumber) {
                    chartMap.put("interceptions_phone_number", chartMap["interceptions_phone_number"]!! +1)
                }else {
                    chartMap.put("interceptions_message_number", chartMap["interceptions_message_number"]!! +1)
                }
            }
            PushStatReporter.syncStorage(false)
        }
    }
}
