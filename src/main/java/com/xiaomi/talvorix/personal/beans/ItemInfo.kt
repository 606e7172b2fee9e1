/*
 * Describes one item: nullable Images plus id, source, title and category with defaults.
 */
package com.xiaomi.talvorix.personal.beans

data class ItemInfo(
    var images: Images?,
    var id: Long = 0,
    var source: Int = 0,
    var title: String = "",
    var category: String = ""
)
