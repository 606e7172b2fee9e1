/*
 * Shows one usage board page for a chosen date. readArguments fixes dateType, resets the view
 * model's date and data, and asks BoardSubViewModel to load, while initList maps each BoardData
 * row class to the item wrapper that draws it. Navigator is shared with the row wrappers and turns
 * taps and date picks into new screens or reloads, and every route derives key_date from the same
 * computeKeyDate. Device-limit and continuous-rest settings come from two separate requests that
 * patch rows already shown and refresh single adapter positions. TrackRefresher lets the view
 * model start these requests with a tracking map, and onResume repeats them without one.
 */
package com.miui.xm_base.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.admin.MandatoryRestPage
import app.admin.UsageRestrictionsRequest
import app.api.response.ExtraInfoResponse
import app.api.response.RankResponse
import board.BoardData
import com.miui.xm_base.result.data.ContinuousLimitInfo
import com.miui.xm_base.result.data.DeviceLimitInfo
import data.DividerItem
import app.list.ItemModel
import app.net.callback.ResultCallback
import com.miui.lib_common.KaLogger
import com.miui.lib_common.PushStatReporter
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardActivity
import com.miui.xm_base.base.BaseGuardListFragment
import com.miui.xm_base.databinding.FragmentBaseListBinding
import com.miui.xm_base.itemwrapper.AppUsageBoardDelegate
import com.miui.xm_base.itemwrapper.DeviceUsageBoardItem
import com.miui.xm_base.itemwrapper.HomeFloorDivideItem
import com.miui.xm_base.itemwrapper.ItemBoardRestWrapper
import com.miui.xm_base.itemwrapper.UnlockStatsItemWrapper
import com.miui.xm_base.old.activity.AppAndCategoryActivity
import com.miui.xm_base.old.activity.AppUsageDetailActivity
import com.miui.xm_base.old.oldVIew.DateUtils
import com.miui.xm_base.viewmodel.BoardSubViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Suppress("PrivatePropertyName", "LocalVariableName")
class BoardSubFragment() : BaseGuardListFragment<FragmentBaseListBinding, BoardSubViewModel, ItemModel>() {
    /**
     * Read once from the date_type argument. A value of 1 selects the offset-style key_date in
     * computeKeyDate, and any other value selects the calendar-date style.
     */
    private var dateType: Int? = null
    private var firstResume = true

    companion object {
        /**
         * Navigator later clones this same bundle as the base of detail-screen arguments, so keys
         * put here also reach those screens.
         */
        fun newInstance(arguments: Bundle): BoardSubFragment {
            return BoardSubFragment().apply {
                setArguments(arguments)
            }
        }
    }

    private var navigator = Navigator()
    /**
     * Formats the time in the default time zone as yyyyMMdd and parses the digits, giving an
     * eight-digit number that sorts in date order.
     */
    private fun dateToInt(time: Long): Int {
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
        return simpleDateFormat.format(Date(time)).toInt()
    }

    // 计算当前选中日期对应的 key_date
    private fun computeKeyDate(): Int {
        // Stays 0 when dateType is 1 but no board data has been loaded yet.
        var keyDate = 0
        val data = viewModel.boardData.value
        if (isDateTypeOne()) {
            if (data != null) {
                // For dateType 1 the key is an offset from the last entry of dateList: with 7
                // entries, dateIndex 6 gives 0 and dateIndex 4 gives -2.
                val index = data.dateInfo?.dateList?.size!!
                val startDateIndex = index - 1
                keyDate = viewModel.dateIndex - startDateIndex
            }
        } else {
            keyDate = if (data != null) {
                val startTime = data.startTime
                val startDateIndex = DateUtils.getDayOfWeek(startTime) - 1
                // startDateIndex is where startTime sits in the row, e.g. dateIndex 3 with
                // startTime at index 1 lands two calendar days after startTime.
                val startKeyDate: Long = Calendar.getInstance().apply {
                    timeInMillis = startTime
                    add(Calendar.DAY_OF_YEAR, viewModel.dateIndex - startDateIndex)
                }.timeInMillis
                dateToInt(startKeyDate)
            } else {
                // Before any data arrives there is no startTime, so today's date is used.
                dateToInt(DateUtils.getTodayTime())
            }
        }
        return keyDate
    }

    /**
     * Shared with the row wrappers in initList, so their taps open screens or change the date
     * using this fragment's state.
     */
    inner class Navigator {
        private fun buildArgs(): Bundle {
            // Copies the fragment arguments so that keys added for one screen do not leak into the
            // fragment's own bundle or into later navigations.
            val bundle = arguments?.clone() as Bundle
            bundle.putInt("date_type", dateType ?: 0)
            bundle.putInt("key_date", computeKeyDate())
            bundle.putString("uid", uid)
            bundle.putString("deviceId", deviceId)
            return bundle
        }

        fun openAppDetail(pkgName: String) {
            val bundle = buildArgs()
            bundle.putString("package_name", pkgName)
            // Type 0 marks a per-app detail and matches the last argument to start;
            // openAppTypeDetail uses 1 for an app_type.
            bundle.putInt("type", 0)
            AppUsageDetailActivity.start(view?.context, bundle, 0)
        }

        fun openAppTypeDetail(appType: String) {
            val bundle = buildArgs()
            bundle.putString("app_type", appType)
            bundle.putInt("type", 1)
            AppUsageDetailActivity.start(view?.context, bundle, 1)
        }

        // 跳转到应用列表或设备限制页面
        fun onClick(view: View) {
            when (view.id) {
                R.id.limit_use_view1 -> {
                    // Unlike buildArgs, these intents nest the untouched arguments under
                    // extra_bundle and send date_type as a nullable Int extra.
                    val activity = view.context as BaseGuardActivity<*, *>
                    (Intent(activity, AppAndCategoryActivity::class.java)
                        .apply {
                            putExtra("extra_bundle", arguments)
                            putExtra("date_type", dateType)
                            putExtra("key_date", computeKeyDate())
                        }).run { activity.startActivity(this) }
                }

                R.id.limit_use_view2 -> {
                    val activity = view.context as BaseGuardActivity<*, *>
                    (Intent(activity, DeviceLimitActivity::class.java)
                        .apply {
                            putExtra("extra_bundle", arguments)
                            putExtra("date_type", dateType)
                            putExtra("key_date", computeKeyDate())
                        }).run { activity.startActivity(this) }
                }
                else -> {}
            }
        }

        fun onDateChanged(dateIndex: Int) {
            // Reselecting the current index or passing a negative one does nothing. Otherwise the
            // index is stored before reloadBoardData runs, so computeKeyDate sees the new value.
            if (viewModel.dateIndex != dateIndex) {
                if (dateIndex >= 0) {
                    viewModel.dateIndex = dateIndex
                    reloadBoardData()
                }
            }
        }
    }

    /**
     * Handed to DeviceUsageBoardItem in initList. loadDeviceLimit updates the text only if a
     * TextView has been stored here.
     */
    inner class DeviceLimitHolder {
        var textView: TextView? = null
    }

    private var deviceLimitHolder = DeviceLimitHolder()

    /**
     * Passed to viewModel.loadData so the view model can start both limit requests with a tracking
     * map of its own.
     */
    inner class TrackRefresher {
        fun reloadWithTrack(trackParams: MutableMap<String, Any>?) {
            loadAllLimits(trackParams)
        }
    }

    private var trackRefresher = TrackRefresher()

    override fun readArguments() {
        super.readArguments()
        // getInt returns 0 for a missing key, so a missing date_type behaves like any type other
        // than 1.
        dateType = arguments?.getInt("date_type") ?: 0
        binding?.recyclerView?.setItemAnimator(null)
        // Starts at a negative value so that any real index picked through onDateChanged differs
        // from it. Clearing boardData makes the first computeKeyDate take its no-data path.
        viewModel.dateIndex = -5
        viewModel.boardData.value = null
        reloadBoardData()
    }

    override fun initList() {
        KaLogger.debug("ItemUsageDividerWrapper", "111")
        adapter.apply {
            // Rows are matched by data class. The device usage row also gets navigator and
            // deviceLimitHolder, which ties it to the device-limit request below.
            addItemWrapper(BoardData.BoardUsageData::class.java, DeviceUsageBoardItem(dateType, navigator, deviceLimitHolder), null)
            addItemWrapper(DividerItem::class.java, HomeFloorDivideItem(), null)
            addItemWrapper(BoardData.UsageBoardData::class.java, AppUsageBoardDelegate(uid, deviceId, dateType, navigator), null)
            addItemWrapper(BoardData.UsageBoardDetail::class.java, UnlockStatsItemWrapper(dateType), null)
            addItemWrapper(BoardData.BoardRestData::class.java, ItemBoardRestWrapper(dateType, uid, deviceId, activity), null)
        }
    }

    fun loadAllLimits(trackParams: MutableMap<String, Any>? = null) {
        // The two requests run independently and can finish in either order; each one refreshes
        // only its own row.
        loadDeviceLimit(trackParams)
        loadContinuousLimit(trackParams)
    }

    fun loadDeviceLimit(trackParams: MutableMap<String, Any>?) {
        UsageRestrictionsRequest().apply {
            userId = uid
            deviceId = this@BoardSubFragment.deviceId
            RxHttpUtils.fromRequestWithCallback(this, object : ResultCallback<RankResponse> {
                override fun onResult(deviceLimitResult: RankResponse) {
                    val deviceLimit: DeviceLimitInfo? = deviceLimitResult.data as DeviceLimitInfo?
                    deviceLimitHolder.apply {
                        textView?.let {
                            it.text = getString(
                                if (deviceLimit?.enabled == true) R.string.device_limit_enable else R.string.device_limit_un_enable
                            )
                        }
                        // dataReady mirrors whether the device limit is enabled, and a null
                        // response body counts as disabled.
                        viewModel.dataReady = deviceLimit?.enabled == true
                        trackParams?.apply {
                            // The tracking map records 开 (on) or 关 (off) for this setting.
                            put("application_usage_unlimit", if (viewModel.dataReady) "开" else "关")
                        }
                    }
                    // Only adapter position 1 is redrawn, so the row that depends on this state
                    // must sit there. With fewer than two items nothing is refreshed.
                    if (adapter.itemCount >= 2) {
                        adapter.notifyItemChanged(1)
                    }
                }

                // Failures are dropped, and the text and dataReady keep their previous values.
                override fun onError(netError: Throwable) {
                }
            })
        }
    }

    fun loadContinuousLimit(trackParams: MutableMap<String, Any>?) {
        MandatoryRestPage().apply {
            userId = uid
            deviceId = this@BoardSubFragment.deviceId
            RxHttpUtils.fromRequestWithCallback(this, object : ResultCallback<ExtraInfoResponse> {
                override fun onResult(result: ExtraInfoResponse) {
                    val continuous: ContinuousLimitInfo? = result.data
                    if (continuous != null) {
                        // Updates every rest row in place. The three fields are force-unwrapped,
                        // so a result missing any of them throws instead of updating.
                        adapter.currentList.forEach {
                            if (it is BoardData.BoardRestData) {
                                it.apply {
                                    useDuration = continuous.useDuration!!
                                    restDuration = continuous.restDuration!!
                                    limitEnabled = continuous.enabled!!
                                    trackParams?.apply {
                                        PushStatReporter.syncStorage(false)
                                        put("continuous_use_limit", if (it.limitEnabled) "开" else "关")
                                    }
                                }
                            }
                        }
                    }
                    if (adapter.itemCount > 0) {
                        // Only the last position is redrawn, which relies on the rest row being at
                        // the end of the list.
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                    }
                }

                override fun onError(netError: Throwable) {
                }
            })
        }
    }

    private fun isDateTypeOne() = dateType == 1

    // 重新加载
    fun reloadBoardData() {
        // Reads the current dateIndex and boardData through computeKeyDate, so callers must set
        // dateIndex first.
        viewModel.loadData(uid, deviceId, dateType, computeKeyDate(), trackRefresher)
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows readArguments, which has already started a load. Later resumes,
        // such as coming back from Navigator's screens, fetch both limits again without a tracking
        // map.
        if (!firstResume) {
            loadAllLimits()
        }
        firstResume = false
    }
}
