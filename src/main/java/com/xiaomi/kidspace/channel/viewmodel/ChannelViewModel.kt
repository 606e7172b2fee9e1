/*
 * Fetches a block of display items for a given URL through a lazily created HomeApi service and
 * publishes the response body through LiveData. Each call to requestForUrl launches its own
 * coroutine in the view model scope, so overlapping requests each write their result when they
 * finish.
 */
package com.xiaomi.kidspace.channel.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.api.HomeApi

import com.miui.lib_net.CoroutineRxHttps
import com.fenrerex.http.HttpManager
import com.fenrerex.tvhome.model.Block
import com.fenrerex.tvhome.model.DisplayItem

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ChannelViewModel : ViewModel() {
    companion object {
        private const val TAG = "ChannelViewModel"
    }

    private val commonApi: HomeApi by lazy {
        HttpManager.getInstance().createService(HomeApi::class.java)
    }

    private var sourceData = MutableLiveData<Block<DisplayItem>>()

    /**
     * Points at the same LiveData object as sourceData, so values set on sourceData reach whoever
     * observes liveData.
     */
    var liveData: MutableLiveData<Block<DisplayItem>> = sourceData
        private set

    fun requestForUrl(url: String) {
        Log.i(TAG, "requestForUrl: url:$url")
        // On failure the shared handler runs and the data is cleared
        viewModelScope.launch(CoroutineExceptionHandler { context, e ->
            CoroutineRxHttps.exceptionHandler.handleException(context, e)
            sourceData.value = null
        }) {
            sourceData.value = commonApi.requestForUrl(url).body()
        }
    }

}
