/*
 * A grade name paired with its list of GradeDesc choices.
 */
package com.miui.lib_common.data

data class GradeData(var gradeName: String, var gradeDescNameList: List<GradeDesc>)
