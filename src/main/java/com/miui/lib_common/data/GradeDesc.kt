/*
 * One selectable choice under a grade; isSelect starts false.
 */
package com.miui.lib_common.data

/**
 * Fields are var, so editing one changes equals and hashCode.
 */
data class GradeDesc(var gradeNameDesc: String, var id: String, var isSelect: Boolean = false)
