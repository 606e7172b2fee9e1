/*
 * Groups a menu's overall colour style with its list of items; a key absent from the JSON leaves
 * that field null.
 */
package com.xiaomi.talvorix.home.entity

import com.google.gson.annotations.SerializedName

data class MenuStyleEntity (
        @SerializedName("menu_style") var menuStyle: ColorStyle? = null,
        @SerializedName("menu_items") var menuItems: List<MenuItem>? = null
        )
