/*
 * Gson target for one favourite entry, mapping the JSON keys mediaid, clientTime, type and
 * item_info onto FavoriteInfo-style field names. Keys missing from the JSON keep the defaults.
 */
package com.xiaomi.talvorix.personal.database.entity

import com.google.gson.annotations.SerializedName
import com.xiaomi.talvorix.personal.beans.ItemInfo

data class ResultFavoriteInfo(
        /**
         *  mediaid
         */
        @SerializedName("mediaid")
        var mediaId: Long = 0,
        /**
         * clientTime
         */
        @SerializedName("clientTime")
        var modifiedTime: String = "",
        /**
         * type
         */
        @SerializedName("type")
        var mediaType: Int = 0,
        /**
         * ItemInfo
         */
        @SerializedName("item_info")
        var itemInfo: ItemInfo? = null
)
