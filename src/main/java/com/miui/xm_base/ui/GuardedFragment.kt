/*
 * Shows a paged list of guard records fetched over the network, optionally filtered by a device id
 * passed in the fragment arguments. readArguments and onLoad request page 1, and loadMore requests
 * the next page. Each response is turned into list items by applyDateHeader, which formats times
 * and adds day divider cards; the items then replace or extend the adapter data. The page field is
 * shared by these paths: it is copied into the request filter before each call and advanced only
 * after a page has been added to the list.
 */
package com.miui.xm_base.ui

import app.admin.GuardRecordRequest
import androidx.lifecycle.lifecycleScope
import com.miui.lib_common.LogUtils
import com.miui.lib_common.RxSingleUtils
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardListFragment
import com.miui.xm_base.base.BaseListViewModel
import com.miui.xm_base.databinding.FragmentBaseListNewBinding
import com.miui.xm_base.itemwrapper.DividerMiddleNewWrapper
import com.miui.xm_base.itemwrapper.GuardRecordItem
import com.miui.xm_base.utils.TimeUtils
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.launch
import app.list.ItemModel
import card.CardItem
import record.GuardRecordPage
import record.GuardRecordPage.GuardRecord

class GuardedFragment :
    BaseGuardListFragment<FragmentBaseListNewBinding, BaseListViewModel, ItemModel>() {
    /**
     * Request sent on every load; its pageNum is overwritten from page each time, and deviceId is
     * set once from the arguments.
     */
    val filter = GuardRecordRequest()
    /**
     * Next page to fetch, starting at 1; it is incremented only in the success callback, so a
     * failed request leaves the same page to be fetched again.
     */
    private var page = 1
    companion object {
    }

    // Formats the record's time and adds a divider item before the first record of each new day
    private fun applyDateHeader(
        record: GuardRecord,
        index: Int,
        records: List<GuardRecord>,
        items: ArrayList<ItemModel>,
        currentPage: Int
    ) {
        // Timestamps are in seconds; a null one becomes 0, the epoch, and is scaled to
        // milliseconds, e.g. 1700000000 becomes 1700000000000.
        val ts = record.timestamp ?: 0L
        val d = Date(ts * 1000)

        record.formattedTime = TimeUtils.formatFullDateTime(ts * 1000)
        record.recordTime = record.recordTime

        // The first record of a page always gets a date header but never a divider card; only on
        // page 1 is its time shortened to hours and minutes.
        if (index == 0) {
            if (currentPage == 1) {
                record.formattedTime = TimeUtils.formatDate(d, "HH:mm")
            }
            record.dateHeader = TimeUtils.formatDateTimeOrToday(d)
            LogUtils.debug(logTag, "initDataAfterInitView0 : ${record.dateHeader} ${record.formattedTime}")
        } else {
            // Records are compared only with the one before them in the same page, so a day change
            // across a page boundary gets no divider.
            val pre = records.get(index - 1).timestamp ?: 0L
            val day = !TimeUtils.isSameDay(
                d,
                Date(pre * 1000)
            )
            if (day) {
                record.dateHeader = TimeUtils.formatDateTimeOrToday(d)
                LogUtils.debug(logTag, "initDataAfterInitView: date: ${record.dateHeader}")
                items.add(CardItem())
            }
        }
    }

    private fun loadData() {
        filter.pageNum = page
        lifecycleScope.launch(exceptionHandler) {
            val r = CoroutineRxHttps.doRequest<GuardRecordPage?>(filter)
            val page = r?.data
            if (page != null) {
                setHasMore(page.hasMore ?: false)
            }

            val list = page?.records
            if (list != null) {
                val items = ArrayList<ItemModel>()
                RxSingleUtils.runOnComputationDefault {
                    for (i in list.indices) {
                        val record = list[i]
                        applyDateHeader(record, i, list, items, this@GuardedFragment.page)
                        items.add(record)
                    }
                }.subscribe({
                    // Page 1 replaces the data, on first load or refresh; later pages are
                    // appended.
                    if (this@GuardedFragment.page == 1) {
                        setDataList(items)
                        triggerLoad()
                    } else {
                        appendData(items)
                    }
                    // An empty first page switches to the empty-state title and icon; any other
                    // result returns the list to idle.
                    if (this@GuardedFragment.page == 1 && items.isEmpty()) {
                        viewModel.count.setValue(BaseListViewModel.stateEnd)
                        viewModel.title.setValue(UiUtils.getText(R.string.no_guard_records))
                        viewModel.status.setValue(R.drawable.ic_empty)
                    } else {
                        viewModel.count.setValue(BaseListViewModel.stateIdle)
                    }
                    this@GuardedFragment.page++
                }, { e ->
                    LogUtils.reportError(
                        logTag, "loadData: " + e.message, e
                    )
                })
            }
        }
    }

    override fun readArguments() {
        super.readArguments()
        val arguments = getArguments()
        if (arguments != null) {
            val deviceId = arguments.getString("deviceId", null)
            if (deviceId != null) {
                filter.deviceId = deviceId
            }
        }
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list_new
    }

    override fun onLoad() {
        super.onLoad()
        page = 1
        loadData()
    }

    override fun initList() {
        adapter.addItemWrapper(GuardRecord::class.java, GuardRecordItem(), null)
        adapter.addItemWrapper(CardItem::class.java, DividerMiddleNewWrapper(), null)
    }

    override fun onStop() {
        super.onStop()
        LogUtils.debug(logTag, isAdded().toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun canPullToRefresh(): Boolean {
        return true
    }

    override fun needsScrollListener(): Boolean {
        return true
    }

    override fun loadMore() {
        loadData()
    }


}
