/*
 * Loads favorites page by page from the network for Paging, converts each entry to a FavoriteInfo
 * and, when mediaType is 0, mirrors them into the local DAO. The first load of each instance
 * reports through favoriteDataState whether data arrived; any failure posts 2 and yields an error
 * result.
 */
package com.xiaomi.talvorix.personal.pagingSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.Gson
import com.xiaomi.talvorix.personal.database.dao.FavoriteInfoDao
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo
import api.HistoryNetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoritePagingSource(
        private val networkApi: HistoryNetworkApi,
        private val favoriteDataState: MutableLiveData<Int>,
        private val favoriteInfoDao: FavoriteInfoDao,
        private val mediaType: Int = 0
) : PagingSource<Int, FavoriteInfo>() {
    /**
     * Kept per instance, so the cache wipe and the state post run once per source.
     */
    private var isFirst = true

    override suspend fun load(loadParams: LoadParams<Int>): LoadResult<Int, FavoriteInfo> {
        val favoriteInfoList = ArrayList<FavoriteInfo>()
        try {
            // A null key is the initial load, taken as page 0; prevKey is set only from page 2 on.
            val page = loadParams.key ?: 0
            //是不是第一页
            val prePage = if (page > 1) page - 1 else null
            val historyList = networkApi.fetchFavorites(page, mediaType)
            // For example, page 3 with items gives nextKey 4, while an empty page gives null and
            // ends paging; null data throws into the catch.
            val nextPage = if (historyList.data!!.size > 0) page + 1 else null
            if (isFirst) {
                // the video list's first load replaces the locally cached favorites, the video
                // page's cache (the audio list, mediaType 3, leaves it alone)
                if (mediaType == 0) withContext(Dispatchers.IO) {
                    favoriteInfoDao.deleteAll()
                }
                // 1 means favorites exist, 0 means none came back.
                if (!historyList.data.isNullOrEmpty()) {
                    favoriteDataState.postValue(1)
                } else {
                    favoriteDataState.postValue(0)
                }
                isFirst = false
            }
            if (historyList.data != null) {
                historyList.data?.forEach {
                    val favoriteInfo =
                            FavoriteInfo()
                    favoriteInfo.postUrl = it.itemInfo?.images?.poster?.url ?: ""
                    favoriteInfo.mediaId = it.mediaId
                    favoriteInfo.mediaName = it.itemInfo?.title ?: ""
                    favoriteInfo.source = it.itemInfo?.source ?: 0
                    favoriteInfo.mediaType = it.mediaType
                    favoriteInfo.modifiedTime = it.modifiedTime
                    // Stored as JSON text; a null itemInfo becomes the string null.
                    favoriteInfo.itemInfo = Gson().toJson(it.itemInfo)
                    favoriteInfoList.add(favoriteInfo)
                }
                if (mediaType == 0) withContext(Dispatchers.IO) {
                    favoriteInfoDao.insertAll(favoriteInfoList)
                }
            }
            return LoadResult.Page(
                    data = favoriteInfoList,
                    prevKey = prePage,
                    nextKey = nextPage
            )
        } catch (e: Exception) {
            // Posted when any page fails, not only the first.
            favoriteDataState.postValue(2)
            return LoadResult.Error(e)
        }

    }

    /**
     * A refresh therefore restarts from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, FavoriteInfo>): Int? = null



}
