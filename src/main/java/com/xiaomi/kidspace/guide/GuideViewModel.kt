/*
 * Loads the grade choices for the guide screen. getGradeInfo fetches settings through SettingsApi,
 * merges them into the stored remote settings, broadcasts a RemoteSettingEvent, and converts each
 * option group into GradeData for gradeDataLiveData, plus a flat GradeSubInfo list for
 * gradeSubInfoLiveData. If the response is null, its code is not 200, or it has no data,
 * createGradeList builds a fixed local list instead. Both paths save the resulting grade list as
 * JSON in LocalSettingManager.listGradeDataJson.
 */
package com.xiaomi.kidspace.guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SettingsApi
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.miui.lib_common.data.GradeData
import com.miui.lib_common.data.GradeDesc
import com.miui.lib_common.setting.GradeSubInfo
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.lib_common.setting.RemoteSettingManager
import com.xiaomi.commonlib.http.HttpClientManager
import com.xiaomi.kidspace.home.RemoteSettingEvent
import kotlin.coroutines.cancellation.CancellationException

class GuideViewModel : ViewModel() {
    /**
     * The lazy delegate creates the service on first access, which is the first getGradeInfo call.
     */
    private val guideApi by lazy { HttpClientManager.getInstance().getService(SettingsApi::class.java) }
    val gradeDataLiveData = MutableLiveData<List<GradeData>>()
    /**
     * It starts as an empty list, so observers see a non-null value before any fetch. Only a
     * successful fetch replaces it.
     */
    val gradeSubInfoLiveData = MutableLiveData<MutableList<GradeSubInfo>>(ArrayList())
    var gradeValue = ""

    //本地创建列表
    fun createGradeList(): List<GradeData> {
        // There are four stages in fixed order. Only the preschool option "11" is built with its
        // selected flag set to true.
        val list = mutableListOf<GradeData>()
        list.add(
            GradeData(
                "学龄前", listOf(
                    GradeDesc("0-6岁", "11", true)
                )
            )
        )
        list.add(
            GradeData(
                "小学", listOf(
                    GradeDesc("一年级", "21"),
                    GradeDesc("二年级", "22"),
                    GradeDesc("三年级", "23"),
                    GradeDesc("四年级", "24"),
                    GradeDesc("五年级", "25"),
                    GradeDesc("六年级", "26"),
                )
            )
        )
        list.add(
            GradeData(
                "初中", listOf(
                    GradeDesc("七年级", "31"),
                    GradeDesc("八年级", "32"),
                    GradeDesc("九年级", "33"),
                )
            )
        )
        list.add(
            GradeData(
                "高中", listOf(
                    GradeDesc("高一", "41"),
                    GradeDesc("高二", "42"),
                    GradeDesc("高三", "43"),
                )
            )
        )
        // The same list is cached as JSON, so the stored copy matches the returned value.
        val gradeDataJson = Gson().toJson(list)
        LocalSettingManager.listGradeDataJson = gradeDataJson
        return list
    }

    //年级变化
    suspend fun getGradeInfo() {
        val list = mutableListOf<GradeData>()
        try {
            // Any exception other than cancellation is caught below and printed. The LiveData
            // values then keep their previous contents.
            val response = guideApi.requestSetting()
            if (response != null && response.code == 200 && null != response.data) {
                val remoteSetting = RemoteSettingManager.getSettings()
                // When no settings are stored, the whole response data is saved. Otherwise only
                // gradeOptionList and guideImageList are overwritten, and the other stored fields
                // are kept. Either way, listeners get the saved object.
                if (remoteSetting == null) {
                    RemoteSettingManager.postSetting(response.data!!)
                    LiveEventBus.get(RemoteSettingEvent::class.java)
                        .post(RemoteSettingEvent(response.data!!))
                } else {
                    remoteSetting.gradeOptionList = response.data?.gradeOptionList
                    remoteSetting.guideImageList = response.data?.guideImageList
                    RemoteSettingManager.postSetting(remoteSetting)
                    LiveEventBus.get(RemoteSettingEvent::class.java)
                        .post(RemoteSettingEvent(remoteSetting))
                }
                val new = ArrayList<GradeSubInfo>()
                // A null gradeOptionList leads to both LiveData values being posted as empty
                // lists.
                val gradeOptionList = response.data!!.gradeOptionList
                if (gradeOptionList != null) {
                    for (info in gradeOptionList) {
                        val name = info.name
                        val options = info.options
                        val optionList = mutableListOf<GradeDesc>()
                        // Each option becomes a new GradeDesc for display. The original
                        // GradeSubInfo is also appended to new, which holds every group's options
                        // in order.
                        for (info1 in options) {
                            val name1 = info1.name
                            val value = info1.value
                            val data = GradeDesc(name1, value)
                            // Option "11" is preselected only when the stored grade is "00". With
                            // grade "00", the "11" entry gets isSelected true. With grade "23",
                            // nothing is preselected.
                            if (LocalSettingManager.grade == "00" && info1.value == "11") {
                                data.isSelect = true
                            }
                            optionList.add(data)
                            new.add(info1)
                        }
                        list.add(
                            GradeData(name, optionList)
                        )
                    }
                }
                // postValue can be called from any thread, and observers receive the value on the
                // main thread.
                gradeDataLiveData.postValue(list)
                gradeSubInfoLiveData.postValue(new)
                val gradeDataJson = Gson().toJson(list)
                LocalSettingManager.listGradeDataJson = gradeDataJson
            } else {
                // The fallback does not post gradeSubInfoLiveData, so that list keeps its previous
                // value.
                val cacheList = createGradeList()
                gradeDataLiveData.postValue(cacheList)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that the generic catch does not swallow coroutine
            // cancellation.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }

    }
}
