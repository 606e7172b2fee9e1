/*
 * Keeps the fence list as one JSON string in BusinessStorage and checks the current position
 * against each fence. Every edit reads the whole list, changes it in memory and writes it all back
 * through saveFences. handleFenceAt compares the distance from the stored coordinates with a
 * fence's radius and uploads an IN or OUT event only when that differs from the status last saved
 * under the fence id; the status is saved only after the upload succeeds.
 */
package com.miui.xm_base.map

import app.admin.WardOperationFenceRequest
import app.api.response.PoiListResponse
import app.model.ValueHolder
import com.miui.lib_common.BusinessStorage
import com.miui.lib_common.KaLogger
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.UiUtils
import com.miui.lib_net.GsonUtils
import com.miui.lib_net.RxHttpUtils
import com.miui.xm_base.R
import com.miui.xm_base.utils.LocationUtils
import com.miui.xm_base.utils.TimeUtils

object FenceUtils {

    private const val TAG = "FenceUtils"

    /**
     * Returns a mutable ArrayList so deleteFence and updateFence can edit it in place; a null
     * parse result yields an empty list.
     */
    internal fun getFenceList(): ArrayList<PoiListResponse.Poi> {
        val json = BusinessStorage.getFenceString()
        KaLogger.debug(TAG, "getFenceList: ")
        return (GsonUtils.fromJsonList<PoiListResponse.Poi>(
            json,
            PoiListResponse.Poi::class.java
        ) ?: arrayListOf()) as ArrayList<PoiListResponse.Poi>
    }

    /**
     * A null bean returns the stored list without writing; an id with no match still rewrites the
     * unchanged list.
     */
    fun deleteFence(bean: PoiListResponse.Poi?): List<PoiListResponse.Poi> {
        KaLogger.debug(TAG, "deleteFence: ")
        val fences = getFenceList()
        bean?.let {
            val position = indexOfFence(it, fences)
            if (position >= 0) {
                fences.removeAt(position)
            }
            saveFences(fences)
        }
        return fences
    }

    /**
     * Works as an upsert by id: a matching fence is replaced at its position, otherwise the bean
     * is appended at the end.
     */
    fun updateFence(bean: PoiListResponse.Poi?): List<PoiListResponse.Poi> {
        KaLogger.debug(TAG, "updateFence: ")
        val fences = getFenceList()
        bean?.let {
            val position = indexOfFence(it, fences)
            if (position >= 0) {
                fences[position] = it
            } else {
                fences.add(it)
            }
            saveFences(fences)
        }
        return fences
    }

    private fun indexOfFence(
        bean: PoiListResponse.Poi,
        fences: List<PoiListResponse.Poi>
    ): Int {
        // Matches by id only and the first hit wins; two null ids count as equal.
        val existBean = fences.firstOrNull { it.id == bean.id }
        return existBean?.let {
            fences.indexOf(it)
        } ?: -1
    }

    internal fun saveFences(list: List<PoiListResponse.Poi>?) {
        // A null list leaves the stored string untouched; otherwise the whole list replaces it.
        list?.let {
            val json = GsonUtils.toJson2(list)
            KaLogger.debug(TAG, "saveFenceList: ")
            BusinessStorage.saveFenceString(json)
        }
    }

    internal fun handleFenceAt(index: Int, fenceBean: PoiListResponse.Poi) {
        val key = fenceBean.id
        // The id keys the stored in/out status, so fences without one are skipped.
        if (key.isNullOrEmpty()) return

        val curLongitude = MMKVGlobal.getLongitude2()
        val curLatitude = MMKVGlobal.getLatitude2()
        val dis2 =
            LocationUtils.distance(
                curLongitude,
                curLatitude,
                fenceBean.longitude.toDouble(),
                fenceBean.latitude.toDouble()
            ).toInt()

        //判断是否在圈内
        KaLogger.debug(TAG, "isInFence: distance: $dis2   radius: ${fenceBean.type}")
        // type serves as the radius: at distance 150 from a fence with type 200, 150 - 200 = -50,
        // so inside; a distance equal to type also counts as inside.
        var inFence = (dis2 - fenceBean.type) <= 0

        //获取上次的围栏状态
        val fenceStatus = BusinessStorage.getPositionValue(key)

        //通知，但是不要频繁通知
        if (inFence) {
            // Status 1 is saved after an IN upload and 2 after OUT, so both 0 and 2 lead to IN; a
            // failed upload leaves the status as it was, and the event is sent again on the next
            // check.
            if (fenceStatus == 0 || fenceStatus == 2) {
                KaLogger.warn(TAG, "handleFence: 进入安全围栏  ${fenceBean.cityName}")
                uploadFence(index, fenceBean, "IN", dis2, 1)
            } else {
                KaLogger.warn(TAG, "handleFence: 之前已在安全围栏 ${fenceBean.cityName} 内 不提醒")
            }
        } else {
            if (fenceStatus == 1) {
                KaLogger.warn(TAG, "handleFence: 离开安全围栏 ${fenceBean.cityName}")
                uploadFence(index, fenceBean, "OUT", dis2, 2)
            } else {
                KaLogger.warn(TAG, "handleFence: 之前不在安全围栏${fenceBean.cityName} 内 不提醒")
            }
        }
    }

    private fun uploadFence(
        index: Int,
        fenceBean: PoiListResponse.Poi,
        direction: String,
        distance: Int,
        status: Int
    ) {
        val request = WardOperationFenceRequest()
        request.userId = MMKVGlobal.getCurDeviceId()
        request.fenceName = fenceBean.id
        request.radius = distance
        request.direction = direction
        request.type = 1
        request.latitude = MMKVGlobal.getLatitude2()
        request.longitude = MMKVGlobal.getLongitude2()
        request.address = TimeUtils.formatFullDateTime(System.currentTimeMillis())
        request.fenceId = MMKVGlobal.getProvince2()
        request.startTime = MMKVGlobal.getCity2()
        request.endTime = MMKVGlobal.getDistrict2()
        request.deviceId = MMKVGlobal.getAddress2()
        // index + 1 numbers fences from one, the same numbering GetCurFencesCallback uses for
        // cityName.
        request.operation = UiUtils.getFormattedText(R.string.fence_title, index + 1)
        RxHttpUtils.fromRequest<ValueHolder<*>>(request).subscribe({ holder ->
            onUploadSuccess(fenceBean, status, holder)
        }, { e ->
            onUploadError(e)
        })
    }

    private fun onUploadSuccess(
        fenceBean: PoiListResponse.Poi,
        status: Int,
        holder: ValueHolder<*>?
    ) {
        BusinessStorage.savePositionValue(fenceBean.id, status)
    }

    private fun onUploadError(t: Throwable) {
    }
}
