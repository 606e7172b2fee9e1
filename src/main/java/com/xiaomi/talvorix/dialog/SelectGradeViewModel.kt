/*
 * Loads the grade groups for the grade dialog and exposes them as LiveData. getGradeInfo first
 * uses a JSON copy cached in LocalSettingManager. Without a cache, it calls the settings API,
 * turns each option group into a GradeData holding GradeDesc entries, posts the list, and caches
 * it when it is not empty. Any exception falls back to a fixed four-group list, which is also
 * cached. selectedGrade holds the dialog's current pick between item taps and confirm.
 */
package com.xiaomi.talvorix.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SettingsApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miui.lib_common.data.GradeData
import com.miui.lib_common.data.GradeDesc
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.commonlib.http.HttpClientManager

class SelectGradeViewModel : ViewModel()  {
    /**
     * Built lazily, so the service is created only on the first call that misses the cache.
     */
    private val guideApi: SettingsApi by lazy {
        HttpClientManager.getInstance().getService(SettingsApi::class.java)
    }
    private var mutableGrades = MutableLiveData<List<GradeData>>()
    /**
     * The same instance as mutableGrades, so posts made through mutableGrades reach observers of
     * grades.
     */
    var grades: MutableLiveData<List<GradeData>> = mutableGrades
        private set
    var selectedGrade : GradeDesc?=null

    suspend fun getGradeInfo() {
        // 网络加载数据
        try {
            val dataList = arrayListOf<GradeData>()
            // Any non-empty cache returns early, so once something is cached the network is not
            // queried again by this method.
            if(LocalSettingManager.listGradeDataJson.length>0){
                val json = LocalSettingManager.listGradeDataJson
                // The TypeToken keeps the generic List<GradeData> type, which Gson needs to build
                // GradeData elements.
                val myDataList:List<GradeData> = Gson().fromJson(json, object : TypeToken<List<GradeData>>() {}.type)
                // postValue can be called from any thread and delivers the value on the main
                // thread later.
                mutableGrades.postValue(myDataList)
                return
            }
            val response = guideApi.requestSetting()
            // A non-200 code or null data leaves the list empty. It is still posted, but not saved.
            if (response?.code == 200) {
                response.data?.let { data ->
                    data.gradeOptionList?.forEach { optionList ->
                        val title = optionList.name
                        val gradeDescList = mutableListOf<GradeDesc>()
                        optionList.options.forEach { option ->
                            val gradeDesc = GradeDesc(gradeNameDesc = option.name, id = option.value)
                            gradeDescList.add(gradeDesc)
                        }
                        val gradeData = GradeData(gradeName = title, gradeDescNameList = gradeDescList)
                        dataList.add(gradeData)
                    }
                }
            }
            mutableGrades.postValue(dataList)
            val listGradeDataJson = Gson().toJson(dataList)
            // An empty result is not cached, so the next call tries the network again.
            if (dataList.isNotEmpty()) LocalSettingManager.listGradeDataJson = listGradeDataJson
        } catch (e: Exception) {
            // Covers failures in parsing the cache and in the request. Because mockData writes the
            // cache, later calls read this list instead of the network.
            mutableGrades.postValue(mockData())
            e.printStackTrace() }
    }
    // MOCK DATA
    private fun mockData(): MutableList<GradeData> {
        val dataList = arrayListOf<GradeData>().apply {
            add(
                GradeData(
                    gradeName = "学龄前",
                    gradeDescNameList = listOf<GradeDesc>(
                        GradeDesc(gradeNameDesc = "0-6岁",id="11", isSelect = true),
                    )
                )
            )
            add(
                GradeData(
                    gradeName = "小学",
                    gradeDescNameList = listOf(
                        GradeDesc(gradeNameDesc = "一年级",id="21"),
                        GradeDesc(gradeNameDesc = "二年级",id="22"),
                        GradeDesc(gradeNameDesc = "三年级",id="23"),
                        GradeDesc(gradeNameDesc = "四年级",id="24"),
                        GradeDesc(gradeNameDesc = "五年级",id="25"),
                        GradeDesc(gradeNameDesc = "六年级",id="26"),
                    )
                )
            )
            add(GradeData(
                gradeName = "初中",
                gradeDescNameList = listOf(
                    GradeDesc(gradeNameDesc = "七年级",id="31"),
                    GradeDesc(gradeNameDesc = "八年级",id="32"),
                    GradeDesc(gradeNameDesc = "九年级",id="33"),
                )
            ))
            add(GradeData(
                gradeName = "高中",
                gradeDescNameList = listOf(
                    GradeDesc(gradeNameDesc = "高一",id="41"),
                    GradeDesc(gradeNameDesc = "高二",id="42"),
                    GradeDesc(gradeNameDesc = "高三",id="43"),
                )
            ))
        }
        // Cached like a server result, so the check on listGradeDataJson keeps serving this list
        // afterwards.
        LocalSettingManager.listGradeDataJson = Gson().toJson(dataList)
        return dataList
    }
}
