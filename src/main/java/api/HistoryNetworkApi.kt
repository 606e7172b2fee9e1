package api

import com.xiaomi.talvorix.personal.beans.ItemInfo

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The personal centre's history and favourites, read page by page by HistoryPagingSource and
 * FavoritePagingSource (com.xiaomi.talvorix.personal.pagingSource), which copy each record into
 * the local "video" database.
 */
interface HistoryNetworkApi {
    /** Play records after the record with media id [lastId] (0: from the newest). */
    @GET("/api/user/viewhistory/list")
    suspend fun fetchHistories(@Query("lastId") lastId: Long, @Query("mediaType") type: Int): HistoryRecords

    /** One page of favourites, [page] counting from 0. */
    @GET("/api/user/bookmark/list")
    suspend fun fetchFavorites(@Query("page") page: Int, @Query("mediaType") type: Int): FavoriteRecords
}

class HistoryRecords(val data: List<HistoryRecord>?)

class HistoryRecord(
    val mediaId: Long = 0,
    val itemInfo: ItemInfo? = null,
    val ci: String = "",
    val modifiedTime: String = "",
    val moviePercent: Float = 0F,
    val percent: String = "",
    val source: Int = 0,
    val subSource: Int = 0,
    val videoType: Int = 0,
    val seconds: Int = 0
)

class FavoriteRecords(val data: List<FavoriteRecord>?)

class FavoriteRecord(
    val mediaId: Long = 0,
    val itemInfo: ItemInfo? = null,
    val mediaType: Int = 0,
    val modifiedTime: String = ""
)
