/*
 * Base ViewModel for a home screen that picks one of a user's devices and fills the inherited list
 * and status LiveData for it. initData filters the user's devices, chooses a starting index and
 * publishes it through indexLiveData. onDeviceChanged makes a device current, saves the choice and
 * then shows a local item list, starts a home-page request or shows an empty state. buildItems
 * puts the rows in order and lets subclasses add their own rows in the middle. userInfo and
 * currentDevice are only set here, so initData must run before the request methods read them.
 */
package com.miui.xm_base.viewmodel

import androidx.lifecycle.viewModelScope
import card.CardItem
import com.miui.lib_common.BusinessStorage
import com.miui.lib_common.ControlledLiveData
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.lib_net.GsonUtils
import com.miui.lib_net.exception.BaseError
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseListViewModel
import com.miui.xm_base.result.data.HomeInfo
import com.miui.xm_base.result.data.UserInfo
import com.miui.xm_base.utils.DeviceStatusResolver
import app.list.ItemModel
import kotlinx.coroutines.launch
import miuix.popupwidget.widget.a
import app.model.ValueHolder
import app.admin.GuardPermissionRequest
import app.admin.HomePageRequest
import app.api.response.HomeResponse

abstract class MainSubViewModel : BaseListViewModel() {
    private val tag : String = MainSubViewModel::class.java.simpleName
    /**
     * Marker for "no device picked", shared by selectedIndex, initData's search and the
     * empty-state check.
     */
    private val noDeviceIndex = -1
    var selectedIndex: Int? = noDeviceIndex
    var indexLiveData = ControlledLiveData<Int>()
    val noDeviceLiveData = ControlledLiveData<Boolean>(false)
    val guardLiveData = ControlledLiveData<Boolean>(false)
    val guardStatusLiveData = ControlledLiveData<Boolean>()
    var popupWidget: a? = null
    var statusMessage: String = ""
    /**
     * Paths that finish a load or reach a final state set loadPending true and loading false
     * together.
     */
    var loadPending: Boolean = false
    var loading: Boolean = false
    var userInfo: UserInfo? = null
        private set
    var currentDevice: UserInfo.DeviceInfo? = null
        private set

    /**
     * Used only by loadHomePage's coroutine, so any failure of that request or of building its
     * items ends here.
     */
    private val exceptionHandler = CoroutineRxHttps.ExceptionHandlerElement { _, throwable ->
        title.value = UiUtils.getText(R.string.get_device_info_error)
        subtitle.value = ""
        try {
            // A throwable that is not a BaseError makes this cast throw, and so does a message
            // that does not parse; the empty catch then keeps the generic error title.
            val valueHolder =
                GsonUtils.fromJson2((throwable as BaseError).cusMessage, ValueHolder::class.java)
            if (valueHolder.index == 1017) {
                title.value = UiUtils.getText(R.string.can_not_guard)
                subtitle.value = UiUtils.getText(R.string.can_not_guard_detail)
                statusMessage = "提示页-无守护权"
                loadPending = true
                loading = false
            }
        } catch (e: Exception) {
        }
        // These run whatever the parse gave, so the list is always cleared and the error state
        // shown, even in the 1017 case.
        status.value = R.drawable.ic_error_no_records
        items.value = ArrayList()
        count.value = stateError
        KaLogger.debug("Net_log =>", if (throwable is BaseError) throwable.cusMessage else throwable.message ?: "exceptionHandler")
        KaLogger.reportError("exceptionHandler", throwable.message ?: "exceptionHandler", throwable)
    }

    private fun loadHomePage() {
        KaLogger.debug(tag, "loadHomePage: " + indexLiveData.value)
        val homePageRequest = HomePageRequest()
        // With no user or device, "0" is sent instead of null.
        homePageRequest.userId = userInfo?.userId ?: "0"
        homePageRequest.deviceId = currentDevice?.deviceId ?: "0"
        viewModelScope.launch(exceptionHandler) {
            val homeResponse : HomeResponse = CoroutineRxHttps.doRequest(homePageRequest) as HomeResponse
            items.value = buildItems(homeResponse.value as HomeInfo?)
            count.value = stateIdle
            loadPending = true
            loading = false
        }
    }

    /**
     * Devices whose locked flag is not true are removed first, and the filtered list replaces
     * userInfo.devices for every later call.
     */
    fun initData(userInfo: UserInfo) {
        KaLogger.debug(tag, "initData-before: ${userInfo.devices?.size}")

        userInfo.devices = userInfo.devices?.filter {
            it.locked == true
        }

        this.userInfo = userInfo

        KaLogger.debug(tag, "initData-after: ${userInfo.devices?.size}")
        var curDeviceIndex = noDeviceIndex
        var device: UserInfo.DeviceInfo? = null

        // Each device after filtering has locked true, so curDeviceIndex moves to each index in
        // turn and stops early only at the device id saved for this user. For three devices where
        // the saved id matches none, the index ends at 2; with an empty list it stays -1.
        userInfo.devices?.let {
            //判断上次设备是否存在
            for (i in 0 until it.size) {
                if (it[i].locked == true) {
                    // Falls back to the last usable device when the stored one is not found
                    curDeviceIndex = i
                    if (it[i].deviceId.equals(
                            BusinessStorage.getDeviceId(
                                this.userInfo?.userId ?: ""
                            ))) {
                        break
                    }
                }
            }
            updateIndex(curDeviceIndex)
            KaLogger.debug(tag, "initData: curDeviceIndex: $curDeviceIndex")

            // The loading flags are cleared only when the list is empty or null.
            if (noDeviceIndex == curDeviceIndex) {
                KaLogger.debug(tag, "initData: 没有小米设备 显示提示")
                count.value = stateError
                title.value = UiUtils.getText(R.string.no_device_data)
                subtitle.value = UiUtils.getText(R.string.no_app_data_detail)
                status.value = R.drawable.ic_empty
                noDeviceLiveData.value = false
                statusMessage = "空状态-未获取到设备信息"
                if ((userInfo.devices?.size ?: 0) == 0) {
                    loadPending = true
                    loading = false
                }
                return@let
            }

            if (curDeviceIndex < it.size) {
                device = it[curDeviceIndex]
            } else {
                count.value = stateError
                title.value = UiUtils.getText(R.string.no_device_data)
                subtitle.value = UiUtils.getText(R.string.no_app_data_detail)
                status.value = R.drawable.ic_empty
                noDeviceLiveData.value = false
                statusMessage = "空状态-未获取到设备信息"
            }
        }
        currentDevice = device
    }

    /**
     * An empty permission list sends nothing.
     */
    fun applyPermission(intArrayList: ArrayList<Int>) {
        if (intArrayList.isEmpty()) return

        val request = GuardPermissionRequest()
        request.userId = userInfo?.userId
        request.deviceId = currentDevice?.deviceId
        request.permissions = intArrayList
        // Uses the shared CoroutineRxHttps handler, not this class's exceptionHandler, so a failed
        // grant does not touch the list or titles.
        viewModelScope.launch(CoroutineRxHttps.exceptionHandler) {
            CoroutineRxHttps.doRequest(request)
        }
    }

    abstract fun addItems(items: ArrayList<ItemModel>, home: HomeInfo?)

    /**
     * Rows go in this order: current device (if any), location, a card, subclass rows, then a
     * trailing blank ItemModel.
     */
    open fun buildItems(home: HomeInfo?): ArrayList<ItemModel> {
        val items = ArrayList<ItemModel>()
        currentDevice?.let { items.add(it) }
        // The location from the response is changed in place; its district and city are
        // overwritten with the user id and device id.
        val location = home?.location ?: HomeInfo.LocationDTO()
        location.district = userInfo?.userId
        location.city = currentDevice?.deviceId
        items.add(location)
        items.add(CardItem())
        addItems(items, home)
        items.add(ItemModel())
        return items
    }

    /**
     * Does nothing while the user has no devices, which includes when initData has not run yet.
     */
    fun onDeviceChanged(selectIndex: Int) {
        if ((userInfo?.devices?.size ?: 0) == 0) {
            KaLogger.debug(tag, "deviceChanged: no devices")
            return
        }

        var index: Int = selectIndex
        // An index outside the list falls back to 0, for example 5 or -1 with three devices.
        if (index >= (userInfo?.devices?.size ?: 0) || index < 0) {
            index = 0
        }
        if (userInfo?.vip != true && loadPending && currentDevice?.locked == true) {
        }
        // The chosen device id is saved per user, and initData looks for it on its next run.
        currentDevice = userInfo?.devices?.get(index)
        BusinessStorage.saveDeviceId(userInfo?.userId ?: "",
            currentDevice?.deviceId ?: "")
        currentDevice?.let { device ->
            device.deviceType = DeviceStatusResolver.resolveStatus(device, userInfo)
            guardLiveData.value = false
            noDeviceLiveData.value = false
            count.value = stateIdle
            // A device with locked false shows a notice and keeps the loading count state instead
            // of building rows.
            if (device.locked == false) {
                title.value = UiUtils.getText(R.string.not_xiaomi_phone)
                subtitle.value = UiUtils.getText(R.string.not_more)
                count.value = stateLoading
                statusMessage = "空状态-非小米手机"
                loadPending = true
                loading = false
            } else {
                statusMessage = "正常状"
                if (device.enabled == true) {
                    items.value = buildItems(null)
                    guardLiveData.value = true
                    loadPending = true
                    loading = false
                } else {
                    // Only a device that is not enabled and whose resolved type is not 3 loads the
                    // home page from the network; type 3 gets a local list and sets
                    // noDeviceLiveData to true.
                    if (device.deviceType != 3) {
                        loadHomePage()
                    } else {
                        noDeviceLiveData.value = true
                        items.value = buildItems(null)
                        loadPending = true
                        loading = false
                    }
                }
            }
            KaLogger.debug(tag, "deviceChanged: " + noDeviceLiveData.value)
        }
    }

    /**
     * Only publishes the index.
     */
    fun updateIndex(index: Int) {
        indexLiveData.value = index
    }

    fun setGuardStatus(status: Boolean) {
        guardStatusLiveData.value = status
    }

}
