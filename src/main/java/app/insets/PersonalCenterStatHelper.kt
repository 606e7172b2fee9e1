/*
 * Builds a ContentKey carrying item name, category and media id taken from a stored favorite or
 * history entry. Both public functions parse the entry's itemInfo text as JSON. If parsing fails,
 * they log the error and continue with a null object. They then read title and category through
 * null-tolerant extensions, so a malformed entry yields empty strings instead of an exception.
 */
package app.insets

import com.fenrerex.lantarex.PLog
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo
import com.xiaomi.talvorix.stat.event.general.ContentKey
import org.json.JSONObject

object PersonalCenterStatHelper {

    private const val TAG = "PersonalCenterStatHelper"

    @JvmStatic
    fun fillFavoriteContent(favoriteInfo: FavoriteInfo, contentKey: ContentKey) : ContentKey {
        var object1: JSONObject? = null
        try {
            object1 = JSONObject(favoriteInfo.itemInfo)
        } catch (e: Exception) {
            PLog.error(TAG, "Parsing favorites entry information failed. Procedure", e)
        }
        // A new ContentKey is built from the given key's params map, and the three fields are set
        // on it.
        val result = ContentKey(contentKey.paramsMap())
        result.item_name = object1.getItemName()
        result.category = object1.getCategory()
        result.media_id = "${favoriteInfo.mediaId}"
        return result
    }

    @JvmStatic
    fun fillHistoryContent(historyInfo: HistoryInfo, contentKey: ContentKey) : ContentKey {
        var object1: JSONObject? = null
        try {
            object1 = JSONObject(historyInfo.itemInfo)
        } catch (e: Exception) {
            PLog.error(TAG, "Parsing favorites entry information failed. Procedure", e)
        }
        val result = ContentKey(contentKey.paramsMap())
        result.item_name = object1.getItemName()
        result.category = object1.getCategory()
        result.media_id = "${historyInfo.mediaId}"
        return result
    }

    /**
     * A null object, as left by a failed parse, gives an empty string; optString also returns an
     * empty string for a missing key.
     */
    private fun JSONObject?.getCategory() : String {
        if (this != null) {
            return this.optJsonString("category")
        }
        return ""
    }

    private fun JSONObject?.getItemName() : String {
        if (this != null) {
            return this.optJsonString("title")
        }
        return ""
    }

    private fun JSONObject.optJsonString(key: String): String {
        return this.optString(key)
    }


}
