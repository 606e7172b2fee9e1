/*
 * Carries the light and dark menu styles that Gson reads from the JSON keys menu_light and
 * menu_dark.
 */
package com.xiaomi.talvorix.home.entity

import com.google.gson.annotations.SerializedName

/**
 * 首页菜单实体类
 */
data class HomeMenuEntity(
        @SerializedName("menu_light") var lightStyle: MenuStyleEntity?,
        @SerializedName("menu_dark") var darkStyle: MenuStyleEntity?
) {
    // identity-based equality instead of the generated structural one
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Paired with the identity equals, so two instances parsed from identical JSON stay distinct,
     * including as map keys.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
