package com.xiaomi.kidspace.home.entity

import com.google.gson.annotations.SerializedName

/**
 * The home tab rail's menu from /api/edu/menu: the light style's menu items, each an id (the tab
 * kind: 1 study, 2 apps, 3 expand) and the title shown on the tab.
 */
class HomeMenuEntity {
    @SerializedName("menu_light")
    var lightStyle: MenuStyle? = null

    class MenuStyle {
        @SerializedName("menu_items")
        var menuItems: List<MenuItem>? = null
    }

    class MenuItem {
        var id: Int? = null
        var title: String? = null
    }
}
