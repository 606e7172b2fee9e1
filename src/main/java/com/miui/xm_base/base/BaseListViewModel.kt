/*
 * View model holding the LiveData a list screen binds to: rows, flags, counts, texts, a status
 * code and a scroll listener. Integer status constants are exposed through companion getters.
 */
package com.miui.xm_base.base

import androidx.recyclerview.widget.RecyclerView
import app.list.ItemModel
import com.miui.lib_arch.BaseViewModel
import com.miui.lib_common.ControlledLiveData

open class BaseListViewModel : BaseViewModel() {
    val items = ControlledLiveData<List<ItemModel>>()
    val enabled = ControlledLiveData<Boolean>()
    val count = ControlledLiveData(0)
    val title = ControlledLiveData("")
    val subtitle = ControlledLiveData("")
    /**
     * Starts at 0, which equals STATE_IDLE.
     */
    val status = ControlledLiveData(0)
    val scrollListener = ControlledLiveData<RecyclerView.OnScrollListener>()

    // fragment_base_list_new binds the same state under these names.
    fun getPosition() = status
    fun getLoadingFlag() = loadingState
    fun getEmptyFlag() = enabled
    fun getDataList() = items

    companion object {
        /**
         * Each getter returns the matching constant declared below.
         */
        val stateLoading: Int
            get() {
                return STATE_LOADING
            }

        val stateIdle: Int
            get() {
                return STATE_IDLE
            }

        val stateRefreshing: Int
            get() {
                return STATE_REFRESHING
            }

        val stateEnd: Int
            get() {
                return STATE_END
            }

        val stateError: Int
            get() {
                return STATE_ERROR
            }

        val stateEmpty: Int
            get() {
                return STATE_EMPTY
            }

        val STATE_IDLE = 0
        val STATE_LOADING = 1
        /**
         * Refreshing shares the value 1 with loading, so status alone cannot tell the two apart.
         */
        val STATE_REFRESHING = STATE_LOADING
        val STATE_EMPTY = 2
        val STATE_ERROR = 3
        val STATE_END = 4
    }
}
