package com.miui.lib_common.setting

/**
 * Grade info.
 * 等级信息
 * @property name 等级名
 * @property options 等级选项具体信息
 * @constructor Create [GradeInfo]
 */
data class GradeInfo(
    var name: String,
    var options: List<GradeSubInfo>
)
