/*
 * Builds HistoryFragmentViewModel from a context by opening VideoDatabase and passing in its
 * history and favorite DAOs. A request for any other class throws.
 */
package com.xiaomi.talvorix.personal.viewModel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.xiaomi.talvorix.personal.database.VideoDatabase

class HistoryViewModelFactory(private val appContext: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when modelClass is a supertype such as ViewModel, and then
        // a HistoryFragmentViewModel is returned for it.
        return if (modelClass.isAssignableFrom(HistoryFragmentViewModel::class.java)) {
            val videoDataBase = VideoDatabase.getDataBase(appContext)
            HistoryFragmentViewModel(
                videoDataBase.historyInfoDao(),
                videoDataBase.favoriteInfoDao()
            ) as T
        } else {
            throw Exception("invalid viewModel class")
        }
    }

}
