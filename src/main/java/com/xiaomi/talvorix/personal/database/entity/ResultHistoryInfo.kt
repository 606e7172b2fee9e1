/*
 * Holds one history record parsed by Gson, binding each JSON key to a Kotlin property through
 * @SerializedName, with the nested item details kept as an ItemInfo.
 */
package com.xiaomi.talvorix.personal.database.entity

import com.google.gson.annotations.SerializedName
import com.xiaomi.talvorix.personal.beans.ItemInfo

/**
 * Some property names differ from their wire keys, such as mediatype into videoType and date into
 * modifiedTime.
 */
data class ResultHistoryInfo(
    @SerializedName("mediaid")
    var mediaId: Long = 0,
    @SerializedName("source")
    var source: Int = 0,
    @SerializedName("sub_source")
    var subSource: Int = 0,
    @SerializedName("mediatype")
    var videoType: Int = 0,
    @SerializedName("percent")
    var percent: String = "",
    @SerializedName("moviepercent")
    var moviePercent: Float = 0f,
    @SerializedName("seconds")
    var seconds: Int = 0,
    @SerializedName("ci")
    var ci: String = "",
    @SerializedName("date")
    var modifiedTime: String = "",
    @SerializedName("item_info")
    var itemInfo: ItemInfo? = null
)
