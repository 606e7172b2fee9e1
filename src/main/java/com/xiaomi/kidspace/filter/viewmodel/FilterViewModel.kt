/*
 * Backs a filter screen. It fetches filter results through HomeApi, takes the filter-tag block out
 * of the response to build category rows, and tracks the chosen option id for each row in a map
 * keyed by the row index as a string. processFilterData fills in a default choice for each row and
 * decides whether to publish the map. updateSelected changes one row's choice. Choices that come
 * from the server before anything has been published wait in selectedOptions until the first
 * change.
 */
package com.xiaomi.kidspace.filter.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.HomeApi
import com.miui.lib_net.CoroutineRxHttps
import com.fenrerex.http.HttpManager
import com.fenrerex.tvhome.model.Block
import com.fenrerex.tvhome.model.DisplayItem
import com.xiaomi.kidspace.filter.bean.FilterCategoryItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Filter view model.
 */
class FilterViewModel : ViewModel() {
    private var loading = false
    private val topCategoriesData = MutableLiveData<List<FilterCategoryItem>>()
    private val allCategoriesData = MutableLiveData<List<FilterCategoryItem>>()
    private val selectedInfoData = MutableLiveData<Map<String, String>>()
    private val blockData: MutableLiveData<Block<DisplayItem>> = MutableLiveData<Block<DisplayItem>>()
    private val commonApi: HomeApi by lazy { HttpManager.getInstance().createService(HomeApi::class.java) }

    val topCategories: LiveData<List<FilterCategoryItem>>
        get() = topCategoriesData
    val allCategories: LiveData<List<FilterCategoryItem>>
        get() = allCategoriesData
    val selectedInfo: LiveData<Map<String, String>>
        get() = selectedInfoData
    val block: LiveData<Block<DisplayItem>>
        get() = blockData
    val isLoading: Boolean
        get() = loading

    /**
     * Holds the server's choices while selectedInfoData is null. The first updateSelected
     * publishes this map and then replaces it with an empty one.
     */
    private var selectedOptions: MutableMap<String, String> = LinkedHashMap()
    /**
     * Null and empty count as equal. Otherwise the maps must have the same size, matching keys and
     * equal values: {0=a,1=b} matches {1=b,0=a} but not {0=a,1=c}.
     */
    private fun isSameOptions(
        currentOptions: Map<String, String>?,
        newOptions: Map<String, String>
    ): Boolean {
        if ((currentOptions == null || currentOptions.isEmpty()) && newOptions.isEmpty()) {
            return true
        }
        if (currentOptions == null || currentOptions.isEmpty() || newOptions.isEmpty()) {
            return false
        }
        if (currentOptions.size != newOptions.size) {
            return false
        }
        if (!currentOptions.keys.containsAll(newOptions.keys)) {
            return false
        }
        for (s in currentOptions.keys) {
            if (currentOptions[s] != newOptions[s]) {
                return false
            }
        }
        return true
    }

    private fun processFilterData(options: List<List<DisplayItem.SelectOption>>, bottomExpanded: Boolean) {
        val preSelectedOptions = LinkedHashMap<String, String>()
        var hasPreSelect = false
        // Each row records a selected option's id, and the last one wins if several are selected.
        // A row with none gets its first option marked as selected, and hasPreSelect is set.
        options.forEachIndexed { index, arrayList ->
            arrayList.forEach { option ->
                if (option.select) {
                    preSelectedOptions["$index"] = option.id
                }
            }
            if (!preSelectedOptions.containsKey("$index")) {
                arrayList[0].select = true
                preSelectedOptions["$index"] = arrayList[0].id
                hasPreSelect = true
            }
        }
        if (!isSameOptions(selectedInfoData.value, preSelectedOptions)) {
            // The map is published only if something was already published or a default was filled
            // in. If no map has been published yet and the server chose every row, nothing is
            // published.
            if (!(selectedInfoData.value == null && !hasPreSelect)) {
                selectedInfoData.value = preSelectedOptions
            }
        }
        if (selectedInfoData.value == null) {
            selectedOptions = preSelectedOptions
        }
        val categories = options.mapIndexed { index, arrayList ->
            FilterCategoryItem(
                index.toString(),
                shouldShowAll(index, bottomExpanded),
                arrayList
            )
        }
        // The top list holds the first two rows. They show all options only when bottomExpanded is
        // true, while rows from index 2 on always show all.
        topCategoriesData.value = categories.take(2)
        allCategoriesData.value = categories
    }

    /**
     * 刷新该类型的选中项。通知此条类型变化。
     */
    fun updateSelected(key: String, value: String) {
        Log.i(TAG, "refreshSelectedSizerData: key=$key value=$value")

        if (selectedInfoData.value == null && selectedOptions.isNotEmpty() && value == selectedOptions[key]) {
            return
        }
        // This is the first change while server choices are parked: the change is applied to the
        // parked map, that map is published, and a fresh empty map starts.
        if (selectedInfoData.value == null && selectedOptions.isNotEmpty()) {
            selectedOptions[key] = value;
            selectedInfoData.value = selectedOptions
            selectedOptions = LinkedHashMap()
            return;
        }

        // 数据没有变化
        if (value == selectedInfoData.value?.get(key)) {
            return
        }

        if (selectedInfoData.value == null) {
            Log.i(TAG, "refreshSelectedSizerData: sizerSelectedInfoLiveData.value is null. this is unexpected")
        }

        val newSelectedInfo = LinkedHashMap<String, String>()
        selectedInfoData.value?.let {
            newSelectedInfo.putAll(it)
        }
        newSelectedInfo[key] = value
        selectedInfoData.value = newSelectedInfo
    }

    /**
     * 通过传入的尺码的条件，加载需要的推荐列表。这个列表不确保有数据，有取决于服务器的数据。
     * 通过 @class[DisplayItem.ui_type] 判断数据类型。要注意 block 要判断下是不是 block_filter_none
     */
    fun requestFilterData(options: String, category: String, bottomShowAll: Boolean) {
        Log.i(TAG, "requestFilterData: options->$options  category->$category")
        // On failure, the block becomes null, loading is reset and the error is also passed to the
        // shared CoroutineRxHttps handler.
        val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
            CoroutineRxHttps.exceptionHandler.handleException(context, throwable)
            Log.e(TAG, "requestFilterData: ", throwable)
            blockData.value = null
            loading = false
        }
        viewModelScope.launch(exceptionHandler) {
            loading = true
            val block = commonApi.requestFilter(options, category)

            // The filter-tag block becomes category data and is removed, so that only content
            // blocks reach blockData. If no such block exists, both category LiveData are set to
            // null.
            block.body()?.blocks?.firstOrNull { it.ui_type.name() == "block_filter_tag" }?.also { tags ->
                tags.select_options?.let {
                    processFilterData(it, bottomShowAll)
                }
                block.body()!!.blocks.remove(tags)
            } ?: let {
                topCategoriesData.value = null
                allCategoriesData.value = null
            }
            block.body()?.let {
                val blocks = it.blocks
                // If the only block left is block_filter_none, the list is emptied and observers
                // see no results.
                if (blocks != null && 1 == blocks.size && "block_filter_none" == blocks[0].ui_type.name()) {
                    blocks.clear()
                }
            }
            blockData.value = block.body()
            loading = false
        }
    }

    companion object {
        private const val TAG = "SizerViewModel"
    }

    private fun shouldShowAll(index: Int, globalExpanded: Boolean) = index >= 2 || globalExpanded
}
