package com.xiaomi.talvorix.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.GuideApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miui.lib_common.data.GradeData
import com.miui.lib_common.data.GradeDesc
import com.miui.lib_common.setting.LocalSettingManager
import com.xiaomi.commonlib.http.HttpClientManager

/**
 * Supplies the grade list: stored JSON first, then the network, then a built-in list if anything
 * throws.
 */
class SelectGradeViewModel : ViewModel()  {
    private val guideApi: GuideApi by lazy {
        HttpClientManager.get().getService(GuideApi::class.java)
    }
    private var mutableGrades = MutableLiveData<List<GradeData>>()
    /**
     * Observers get a read-only reference. Values are only posted from inside this class.
     */
    var grades: MutableLiveData<List<GradeData>> = mutableGrades
        private set
    var selectedGrade : GradeDesc?=null

    suspend fun getGradeInfo() {
        // 网络加载数据
        try {
            val dataList = arrayListOf<GradeData>()
            // Any non-empty stored JSON is used and the network is skipped entirely.
            if(LocalSettingManager.getListGradeDataJson().length>0){
                val json = LocalSettingManager.getListGradeDataJson()
                val myDataList:List<GradeData> = Gson().fromJson(json, object : TypeToken<List<GradeData>>() {}.type)
                mutableGrades.postValue(myDataList)
                return
            }
            val response = guideApi.requestSetting()
            // A non-200 code or null data leaves the list empty. It is still posted and saved.
            if (response.code == 200) {
                response.data?.let { data ->
                    data.gradeOptionList?.forEach { optionList ->
                        val title = optionList.name
                        val gradeDescList = mutableListOf<GradeDesc>()
                        optionList.options.forEach { option ->
                            val gradeDesc = GradeDesc(gradeName = option.name, gradeId = option.value)
                            gradeDescList.add(gradeDesc)
                        }
                        val gradeData = GradeData(title = title, gradeDescNameList = gradeDescList)
                        dataList.add(gradeData)
                    }
                }
            }
            mutableGrades.postValue(dataList)
            val listGradeDataJson = Gson().toJson(dataList)
            LocalSettingManager.setListGradeDataJson(listGradeDataJson)
        } catch (e: Exception) {
            // Any exception, including malformed stored JSON, falls back to the built-in list,
            // which also replaces the stored JSON.
            mutableGrades.postValue(mockData())
            e.printStackTrace() }
    }
    // MOCK DATA
    private fun mockData(): MutableList<GradeData> {
        val dataList = arrayListOf<GradeData>().apply {
            add(
                GradeData(
                    title = "学龄前",
                    gradeDescNameList = listOf<GradeDesc>(
                        GradeDesc(gradeName = "0-6岁",gradeId="11", select = true),
                    )
                )
            )
            add(
                GradeData(
                    title = "小学",
                    gradeDescNameList = listOf(
                        GradeDesc(gradeName = "一年级",gradeId="21"),
                        GradeDesc(gradeName = "二年级",gradeId="22"),
                        GradeDesc(gradeName = "三年级",gradeId="23"),
                        GradeDesc(gradeName = "四年级",gradeId="24"),
                        GradeDesc(gradeName = "五年级",gradeId="25"),
                        GradeDesc(gradeName = "六年级",gradeId="26"),
                    )
                )
            )
            add(GradeData(
                title = "初中",
                gradeDescNameList = listOf(
                    GradeDesc(gradeName = "七年级",gradeId="31"),
                    GradeDesc(gradeName = "八年级",gradeId="32"),
                    GradeDesc(gradeName = "九年级",gradeId="33"),
                )
            ))
            add(GradeData(
                title = "高中",
                gradeDescNameList = listOf(
                    GradeDesc(gradeName = "高一",gradeId="41"),
                    GradeDesc(gradeName = "高二",gradeId="42"),
                    GradeDesc(gradeName = "高三",gradeId="43"),
                )
            ))
        }
        // Saving it makes later loads take the stored-JSON path and skip the network.
        LocalSettingManager.setListGradeDataJson(Gson().toJson(dataList))
        return dataList
    }
}
