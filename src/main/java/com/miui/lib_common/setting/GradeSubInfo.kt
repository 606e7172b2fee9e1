package com.miui.lib_common.setting

import com.google.gson.annotations.SerializedName

/**
 * 等级选项具体信息
 * @property name 名字
 * @property value 值
 * @property title 标题
 * @property subtitle 副标题
 * @property imageList 图片列表
 * @constructor Create [GradeSubInfo]
 */
data class GradeSubInfo(
    // 名字
    var name: String = "",
    // 值
    var value: String = "",
    // 标题
    @SerializedName("guide_image_list_title") var title: String = "",
    // 副标题
    @SerializedName("guide_image_list_desc") var subtitle: String = "",
    // 图片列表
    @SerializedName("guide_image_list") var imageList: List<String>? = null
)
