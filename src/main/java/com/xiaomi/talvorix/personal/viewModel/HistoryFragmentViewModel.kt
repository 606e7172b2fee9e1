/*
 * Exposes paged lists of history and favorites to a fragment. historyFlow and favoriteFlow page
 * straight from the DAOs in pages of 30. Each of the four query methods builds a new Pager over a
 * paging source that gets a HistoryNetworkApi service, the matching LiveData and the matching DAO.
 * Every flow is cached in viewModelScope, so collectors share loaded pages until the ViewModel is
 * cleared. Calling a query method twice gives two independent streams.
 */
package com.xiaomi.talvorix.personal.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import api.HistoryNetworkApi
import com.fenrerex.http.HttpManager
import com.xiaomi.talvorix.personal.database.dao.FavoriteInfoDao
import com.xiaomi.talvorix.personal.database.dao.HistoryInfoDao
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo
import com.xiaomi.talvorix.personal.pagingSource.FavoritePagingSource
import com.xiaomi.talvorix.personal.pagingSource.HistoryPagingSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Gets both DAOs from HistoryViewModelFactory, which takes them from the same VideoDatabase.
 */
class HistoryFragmentViewModel(
    private val historyDao: HistoryInfoDao,
    private val favoriteDao: FavoriteInfoDao
) :
    ViewModel() {
    /**
     * Handed to every HistoryPagingSource built here; this class never writes it itself.
     */
    val historyLiveData = MutableLiveData<Int>()
    val favoriteLiveData = MutableLiveData<Int>()

    var isHistoryReady = true
    var isFavoriteReady = true

    /**
     * Pager calls the lambda each time it needs a new PagingSource, for example after
     * invalidation, so getData() must return a fresh source on every call.
     */
    val historyFlow = Pager(
        PagingConfig(
            pageSize = 30,
        )
    ) { historyDao.getData() }.flow.cachedIn(viewModelScope)

    val favoriteFlow = Pager(
        PagingConfig(
            pageSize = 30,
        )
    ) { favoriteDao.getData() }.flow.cachedIn(viewModelScope)

    /**
     * Audio favorites use pages of 20 and pass 3 as a fourth argument, which the video path leaves
     * out.
     */
    fun queryAudioFavorites(): Flow<PagingData<FavoriteInfo>> {

//        query collection
        val networkApi =
            HttpManager.getInstance().createService(HistoryNetworkApi::class.java)

        val favoriteFlow = Pager(
            config = PagingConfig(
                pageSize = 20
            )
        ) {
            FavoritePagingSource(
                networkApi,
                favoriteLiveData,
                favoriteDao,
                3
            )
        }.flow.cachedIn(viewModelScope)

        return favoriteFlow


    }

    /**
     * The history twin of queryAudioFavorites: pages of 20 and the extra argument 3.
     */
    fun queryAudioHistory(): Flow<PagingData<HistoryInfo>> {

        val networkApi = HttpManager.getInstance().createService(HistoryNetworkApi::class.java)

        val historyFlow = Pager(
            config = PagingConfig(
                pageSize = 20
            )
        ) {
            HistoryPagingSource(
                networkApi,
                historyLiveData,
                historyDao,
                3
            )
        }.flow.cachedIn(viewModelScope)
        return historyFlow
    }

    fun queryVideoFavorites(): Flow<PagingData<FavoriteInfo>> {

//        query collection
        val networkApi =
            HttpManager.getInstance().createService(HistoryNetworkApi::class.java)

        // The same as the audio favorites but with pages of 50. Both paths share favoriteLiveData;
        // only this one writes favoriteDao, the video page's cache.
        val favoriteFlow = Pager(
            config = PagingConfig(
                pageSize = 50
            )
        ) {
            FavoritePagingSource(
                networkApi,
                favoriteLiveData,
                favoriteDao
            )
        }.flow.cachedIn(viewModelScope)

        return favoriteFlow
    }


    /**
     * Like queryAudioHistory, but with pages of 50 and no fourth argument, so HistoryPagingSource
     * uses its own default there.
     */
    fun queryVideoHistory(): Flow<PagingData<HistoryInfo>> {

        val networkApi = HttpManager.getInstance().createService(HistoryNetworkApi::class.java)

        val historyFlow = Pager(
            config = PagingConfig(
                pageSize = 50
            )
        ) {
            HistoryPagingSource(
                networkApi,
                historyLiveData,
                historyDao
            )
        }.flow.cachedIn(viewModelScope)
        return historyFlow
    }

    private fun insertFakeData() {
        viewModelScope.launch {
            try {
                val fakeDataInserter = FakeDataInserter()
                // History goes in first. If it throws, the favorites insert is skipped and the
                // exception is only printed.
                fakeDataInserter.insertFakeHistory(historyDao)
                fakeDataInserter.insertFakeFavorites(favoriteDao)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
