/*
 * Fetches the remote common settings on each call and, on a successful response with data,
 * publishes them, adjusts the periodic sync interval and caches the grade options as JSON.
 * Unsuccessful status codes are turned into Rx errors so they reach onFailure, which only logs.
 */
package com.xiaomi.kidspace.utils

import android.annotation.SuppressLint
import app.observer.BaseObserver
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenrerex.http.HttpManager
import com.fenrerex.http.Result
import com.fenrerex.http.RxSchedulers
import com.miui.lib_common.data.GradeData
import com.miui.lib_common.data.GradeDesc
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.lib_common.setting.RemoteSettingManager
import com.miui.lib_common.setting.ResultCommonSetting
import com.xiaomi.children.app.utils.KspLog as LogUtils
import com.xiaomi.commonlib.http.NetResponse
import com.xiaomi.kidspace.home.RemoteSettingEvent
import com.xiaomi.talvorix.work.WorkManagerHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import settings.SettingApi

object RemoteSettingManagerImp {

    /**
     * A code other than success becomes an error, so it reaches onFailure instead of onSuccess.
     */
    private fun <T> checkResponseStatus(v: NetResponse<T>): ObservableSource<NetResponse<T>> {
        return if (!v.isSuccess) {
            Observable.error(RuntimeException("Status not zero, need to retry."))
        } else {
            Observable.just(v)
        }
    }

    @SuppressLint("CheckResult")
    fun requestSetting() {
        // The returned subscription is not kept, so the request runs to success or failure with no
        // way to cancel it from here.
        HttpManager.getInstance().createService(SettingApi::class.java)
            .fetchSettingInfo()
            .flatMap{ response -> checkResponseStatus(response) }
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : BaseObserver<NetResponse<ResultCommonSetting>>() {
                override fun onSuccess(result: Result<NetResponse<ResultCommonSetting>>?) {
                    // A success with no payload does nothing, not even a log.
                    if (result != null && result.hasData() && result.data.data != null) {
                        val data = result.data.data;

                        // Order: the settings are stored in RemoteSettingManager, broadcast on
                        // LiveEventBus, the worker interval is updated from
                        // settingSyncIntervalSec, then grades are cached.
                        RemoteSettingManager.postSetting(data)
                        LiveEventBus.get(RemoteSettingEvent::class.java)
                            .post(RemoteSettingEvent(data));

                        WorkManagerHelper.updateXMinutes(data.settingSyncIntervalSec)
                        LogUtils.debug("RemoteSettingManagerImp", "requestSetting success " + result);

                        cacheGradeData(data)
                    }
                }
                override fun onFailure(result: Result<NetResponse<ResultCommonSetting>>) {
                    LogUtils.debug("RemoteSettingManagerImp", "requestSetting fail " + result);
                }
            })
    }

    /**
     * 保存年级数据
     *
     * @param data 完整设置数据
     */
    private fun cacheGradeData(data: ResultCommonSetting) {
        // Each option group becomes a GradeData with its name and one GradeDesc per option
        // name/value pair; a null group list stores "[]", and any exception is printed and leaves
        // the previous JSON in place.
        try {
            val list = mutableListOf<GradeData>()
            val gradeOptionList = data.gradeOptionList
            if (gradeOptionList != null) {
                for (info in gradeOptionList) {
                    val name = info.name
                    val options = info.options
                    val list1 = mutableListOf<GradeDesc>()
                    for (info1 in options) {
                        list1.add(GradeDesc(info1.name, info1.value))
                    }
                    list.add(GradeData(name, list1))
                }
            }
            val listGradeDataJson = Gson().toJson(list)
            LocalSettingManager.listGradeDataJson = listGradeDataJson
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
