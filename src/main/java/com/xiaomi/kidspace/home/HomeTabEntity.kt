package com.xiaomi.kidspace.home

import androidx.annotation.DrawableRes
import com.xiaomi.kidspace.R

/**
 * 左侧栏 Tab 数据模型
 */
class HomeTabEntity(
    val action: String,
    val text: String = "",
    @DrawableRes val selectIcon: Int,
    @DrawableRes val unselectIcon: Int,
    val requestId: String = "",
    val selectTextColor: String = "#5473B3",
    val unSelectTextColor: String = "#ffffff",
    private val selectedSubtext: String? = null,
    private val unselectedSubtext: String? = null,
    private val dotColor: String? = null,
    private val badgeText: String? = null,
    @DrawableRes val selectBackground: Int = R.drawable.select_bg_layer_list,
    private val badgeCount: Int = 0,
    var isSelected: Boolean = false,
)
