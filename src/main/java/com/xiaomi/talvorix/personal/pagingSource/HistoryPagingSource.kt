/*
 * Loads a user's viewing history page by page for a Paging 3 list and, for the video list, mirrors
 * the rows into a local database through HistoryInfoDao. Each load calls the network with a
 * cursor, the last mediaId seen, rather than the page number, so calls must run in order on one
 * instance. The first load of an instance posts 1 or 0 to historyDataState for data or no data;
 * any failure posts 2.
 */
package com.xiaomi.talvorix.personal.pagingSource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.google.gson.Gson
import com.xiaomi.talvorix.personal.database.dao.HistoryInfoDao
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo

import api.HistoryNetworkApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryPagingSource(
    private val networkApi: HistoryNetworkApi,
    private val historyDataState: MutableLiveData<Int>,
    private val historyInfoDao: HistoryInfoDao,
    private val mediaType: Int = 0
) : PagingSource<Int, HistoryInfo>() {
    /**
     * Cursor sent with each fetch. It starts at 0 and is then set to the last item's mediaId of
     * each non-empty batch.
     */
    private var lastMediaId: Long = 0
    override fun getRefreshKey(state: PagingState<Int, HistoryInfo>): Int? {
        return null
    }

    /**
     * Makes the cache clearing and the 1/0 state post happen only on this instance's first
     * successful fetch.
     */
    private var firstLoad = true


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HistoryInfo> {
        val itemlist = arrayListOf<HistoryInfo>()
        // The key only counts pages for prevKey and nextKey. For example, a null key gives page 1
        // with prevKey null, and nextKey 2 if data came back.
        val page = params.key ?: 1

        val previousKey = if (page > 1) page - 1 else null

        return try {
            val historyData = networkApi.fetchHistories(lastMediaId, mediaType)
            if (firstLoad) {
                // The video list's first load replaces the locally cached history, the video page's
                // cache (the audio list, mediaType 3, leaves it alone)
                if (mediaType == 0) withContext(Dispatchers.IO) {
                    historyInfoDao.deleteAll()
                }
                if (historyData.data?.isNotEmpty() == true) {
                    historyDataState.postValue(1)
                } else {
                    historyDataState.postValue(0)
                }
                firstLoad = false
            }
            historyData.data?.let { leaderboards ->

                if (leaderboards.size > 0) {
                    lastMediaId = leaderboards[leaderboards.lastIndex].mediaId
                }
                leaderboards.forEach {
                    val history = HistoryInfo().apply {
                        postUrl = it.itemInfo?.images?.poster?.url ?: ""
                        mediaName = it.itemInfo?.title ?: ""
                        ci = it.ci
                        mediaId = it.mediaId
                        modifiedTime = it.modifiedTime
                        moviePercent = it.moviePercent
                        percent = it.percent
                        source = it.source
                        subSource = it.subSource
                        videoType = it.videoType
                        seconds = it.seconds
                        // The nested item is kept as a JSON string so the entity can store it.
                        itemInfo = Gson().toJson(it.itemInfo)
                    }
                    itemlist.add(history)

                }
                if (mediaType == 0) withContext(Dispatchers.IO) {
                    historyInfoDao.insertAll(itemlist)
                }
            }
            // An empty batch ends paging with a null nextKey. A null data list throws here and so
            // goes to the catch branch.
            val nextKey = if (historyData.data!!.isNotEmpty()) page + 1 else null
            return LoadResult.Page(
                data = itemlist,
                prevKey = previousKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            historyDataState.postValue(2)
            LoadResult.Error(e)
        }

    }
}
