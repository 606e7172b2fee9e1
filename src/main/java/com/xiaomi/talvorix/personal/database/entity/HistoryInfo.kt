/*
 * Room row model for the play_record table, holding a media item's playback progress as percent
 * text, a float percent and seconds, plus series index and modified time. As a data class it also
 * gets value equality and copy.
 */
package com.xiaomi.talvorix.personal.database.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "play_record")
data class HistoryInfo(
    /**
     * 表示数据库索引
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Int = 0,

    var userId: String = "",
    /**
     * 媒资id
     */
    var mediaId: Long = 0,
    /**
     * 媒资name
     */
    var mediaName: String = "",

    var source: Int = 0,
    var subSource: Int = 0,

    var postUrl: String = "",

    var videoType: Int = 0,

    var percent: String = "",

    var moviePercent: Float = 0F,

    /**
     *  播放时长 单位s
     */
    var seconds: Int = 0,

    /**
     *  系列index
     */
    var ci: String = "",
    /**
     * 修改时间
     */
    var modifiedTime: String = "",

    /**
     * 条目信息
     */
    var itemInfo: String = "",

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
    @Ignore
    constructor() : this(0)
}
