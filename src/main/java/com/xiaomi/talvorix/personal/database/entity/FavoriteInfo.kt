/*
 * Room row model for the favor table, one row per favourited media item. Every column has a
 * default, and Room builds rows through the primary constructor. The ignored no-argument
 * constructor gives an empty row whose _id of 0 lets Room assign a key on insert.
 */
package com.xiaomi.talvorix.personal.database.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "favor")
class FavoriteInfo(
        /**
         * 表示数据库索引 自增长
         */
        @PrimaryKey(autoGenerate = true)
        var _id:Int = 0,
        var userId: String = "",
        /**
         * 媒资id
         */
        var mediaId: Long = 0,

        /**
         * 媒资名称
         */
        var mediaName: String = "",

        var postUrl: String = "",

        var source: Int = 0,

        var subSource:Int = 0,

        /**
         * 客户端时间修改时间
         */
        var modifiedTime: String = "",
        /**
         * 媒资类型
         */
        var mediaType: Int = 0,

        /**
         * 条目信息
         */
        var itemInfo:String = "",

        /**
         * 是否收藏
         */
        var stared: Int = 0,

        /**
         * 预留00
         */
        var data01: String = "",

        /**
         * 预留01
         */
        var data02: String = "",

        /**
         * 预留02
         */
        var data03: String = ""
) {
    /**
     * Hidden from Room; this(0) leaves every field at its default.
     */
    @Ignore
    constructor() : this(0)
}
