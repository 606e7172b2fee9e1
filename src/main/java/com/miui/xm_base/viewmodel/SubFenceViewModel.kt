/*
 * Holds the fence the user has picked and a radius row index, and turns user actions into changes
 * on a shared LocationDetailViewModel, which must be assigned to locationDetailViewModel before
 * any fence action runs. Deleting and updating send a request through RxHttpUtils. Only when the
 * callback delivers a result do they edit that model's fenceList in place, call
 * PushStatReporter.syncStorage(false), and push the current fence and a state code. Each
 * FenceModel's _index is expected to equal its position in fenceList, because results use it to
 * find the entry to remove or replace. The radius menu writes the picked row into selectedIndex
 * for observers.
 */
package com.miui.xm_base.viewmodel

import android.app.Activity
import android.view.View
import app.net.callback.ResultCallback
import com.miui.lib_arch.BaseViewModel
import com.miui.lib_common.ControlledLiveData
import com.miui.lib_common.KaLogger
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.R
import com.miui.xm_base.custom.SubFenceView
import com.miui.xm_base.map.FenceModel
import com.miui.xm_base.map.LocationDetailViewModel
import miuix.popupwidget.widget.a
import app.admin.FenceDetailRequest
import app.admin.LocationFenceRequest
import app.api.response.TextResponse
import app.model.ValueHolder

class SubFenceViewModel : BaseViewModel() {

    private val tag = "SubFenceViewModel"
    /**
     * Read by the fence actions below, so calling them before assignment throws
     * UninitializedPropertyAccessException; updateFence reads it only when a fence is selected.
     */
    lateinit var locationDetailViewModel: LocationDetailViewModel
    val selectedFence = ControlledLiveData<FenceModel>()
    /**
     * Row picked in the radius menu, starting at 0; showRadiusMenu writes the raw position passed
     * to onItemSelected.
     */
    val selectedIndex = ControlledLiveData<Int>(0)


    /**
     * Accepts null to clear the selection, after which updateFence sends nothing.
     */
    fun setSelectedFence(fenceModel: FenceModel?) {
        selectedFence.value = fenceModel
    }

    fun onAttach(activity: Activity) {

    }

    fun getSelectedFenceLiveData(): ControlledLiveData<FenceModel> {
        return selectedFence
    }

    fun getSelectedIndexLiveData(): ControlledLiveData<Int> {
        return selectedIndex
    }

    /**
     * Rewrites every FenceModel's _index to its list position so later removeAt or set calls by
     * _index hit the right entry; e.g. after position 1 is removed from a 3-item list, the fence
     * that was at 2 gets _index 1. Each element is cast to FenceModel, so any other element type
     * throws ClassCastException.
     */
    private fun refreshIndices() {
        val size = locationDetailViewModel.fenceList.size
        for (i in 0 until size) {
            (locationDetailViewModel.fenceList[i] as FenceModel)._index = i
        }
    }

    /**
     * Sends a LocationFenceRequest for the selected fence; the list changes only in onResult, so
     * an error leaves fenceList untouched and is just logged. title is used only in the success
     * log.
     */
    fun deleteFence(title: String) {
        val request = LocationFenceRequest()
        request.deviceId = locationDetailViewModel?.deviceId
        request.userId = locationDetailViewModel?.userId
        request.fenceName = selectedFence.value?.mId
        RxHttpUtils.fromRequestWithCallback(
            request, object : ResultCallback<ValueHolder<*>> {

                override fun onError(e: Throwable?) {
                    KaLogger.debug(tag, "onError: 删除失败")
                }

                override fun onResult(r: ValueHolder<*>) {
                    KaLogger.debug(tag, "${title} 已删除")
                    //刷新数据
                    locationDetailViewModel.fenceList.removeAt(selectedFence.value?._index!!)
                    PushStatReporter.syncStorage(false)
                    refreshIndices()
                    locationDetailViewModel.setFenceDisplay(false)
                    locationDetailViewModel.setCurrentFence(selectedFence.value)
                    // state code reported after a deletion
                    locationDetailViewModel.setFenceState(7)
                }
            }
        )
    }

    /**
     * Hides the fence group on the shared model and syncs storage; no network call is made.
     */
    fun closeEditor() {
        //关闭添加
        locationDetailViewModel.setFenceGroupVisible(false)
        PushStatReporter.syncStorage(false)
    }

    /**
     * Shows the add-fence UI on the shared model and syncs storage; nothing is sent to the server
     * here.
     */
    fun addFence() {
        //开始添加
        locationDetailViewModel.setAddFenceVisible(true)
        PushStatReporter.syncStorage(false)
        val mutableMap = mutableMapOf("fences_number" to locationDetailViewModel.fenceList.size, "click_content" to "添加安全围栏")
    }

    /**
     * Builds a three-row popup of formatted radii (500, 1000, 1500), stores it on
     * locationDetailViewModel.popup, and computes the starting row from the selected fence's
     * mRadius.
     */
    fun showRadiusMenu(view: View) {
        locationDetailViewModel.popup = a(view.context)
        // Local variable that shadows the selectedIndex property; the listener below reaches the
        // property through this@SubFenceViewModel.
        var selectedIndex = 0
        val list1 = ArrayList<String>()
        list1.add(
            UiUtils.getFormattedText(
                R.string.fence_radius,
                500
            )
        )
        list1.add(
            UiUtils.getFormattedText(
                R.string.fence_radius,
                1000
            )
        )
        list1.add(
            UiUtils.getFormattedText(
                R.string.fence_radius,
                1500
            )
        )
        locationDetailViewModel.popup?.run {
            j(list1)
            i(view)
            // Only exactly 500 and 1000 get their own constants; any other radius, or no selected
            // fence, falls to radius1500Index, e.g. mRadius 800 maps to radius1500Index.
            selectedIndex = if (selectedFence.value?.mRadius == 500) {
                SubFenceView.radius500Index
            } else if (selectedFence.value?.mRadius == 1000) {
                SubFenceView.radius1000Index
            } else {
                SubFenceView.radius1500Index
            }
            l(selectedIndex)
            k(object : a.e_2 {
                override fun onItemSelected(popup: a?, i: Int) {
                    KaLogger.debug("ClickProxy", "onClick: $i")
                    this@SubFenceViewModel.selectedIndex.value = i
                }

                override fun onShow() {}
                // Drops the shared popup reference once it is dismissed.
                override fun onDismiss() {
                    locationDetailViewModel.popup = null
                }
            })
            m()
        }
    }

    /**
     * Sends the whole selected fence as a FenceDetailRequest, or does nothing when no fence is
     * selected. On a result whose data and text are both non-null, the returned text becomes the
     * fence's mId and the fence is written back into fenceList at its _index; a null data or text
     * leaves the list unchanged.
     */
    fun updateFence() {
        val value = selectedFence.value
        val trackParams: MutableMap<String, Any> = mutableMapOf("click_way" to "安全围栏卡片按钮")
        if (value != null) {
            //update fence
            val fenceRequest = FenceDetailRequest()
            fenceRequest.deviceId = locationDetailViewModel.deviceId
            fenceRequest.userId = locationDetailViewModel.userId
            fenceRequest.latitude = value.mLatitude
            fenceRequest.address = value.mAddressName
            fenceRequest.longitude = value.mLongitude
            fenceRequest.fenceName = value.mDisplayName
            fenceRequest.radius = value.mRadius
            fenceRequest.fenceId = value.mId
            trackParams["fence_edge"] = "${value.mRadius}米"

            RxHttpUtils.fromRequestWithCallback(
                fenceRequest, object : ResultCallback<TextResponse> {
                    override fun onError(e: Throwable?) {
                        KaLogger.debug(tag, "onError: 修改围栏失败")
                    }

                    override fun onResult(r: TextResponse) {
                        val data = r.data
                        if (data == null) {
                            KaLogger.debug(tag, "onResult: 设置围栏失败")
                            return
                        }
                        val text = data.text
                        if (text != null) {
                            // Re-reads the selection at callback time, so a fence selected after
                            // the request was sent is the one that receives the new id.
                            val fence = selectedFence.value
                            if (fence != null) {
                                fence.mId = text
                                locationDetailViewModel.fenceList[fence._index!!] = fence
                                PushStatReporter.syncStorage(false)
                                trackParams["add_fences_number"] = locationDetailViewModel.fenceList.size
                                locationDetailViewModel.setCurrentFence(fence)
                                // state code reported after an update
                                locationDetailViewModel.setFenceState(8)
                            }
                        }
                    }

                }
            )
        }
    }
}
