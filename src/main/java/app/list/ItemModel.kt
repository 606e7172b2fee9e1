/*
 * Base list model holding an optional content string and index.
 */
package app.list

/**
 * 一个通用的待显示的数据模型基类
 */
open class ItemModel {
    var _item_content: String? = null
    var _index: Int? = null
}
