/*
 * Loads the family member list from the server, removes the verified member, and publishes the
 * rest through LiveData for a paged view. fetchFamily passes the list to updateUserInfos, which
 * sets fragmentCount, then keeps curItem within that count and clears the loading flag. A
 * main-looper handler runs a repeating refresh task until onCleared cancels it.
 */
package com.miui.xm_base.viewmodel

import app.admin.MemberRequest
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.miui.lib_arch.BaseViewModel
import com.miui.lib_common.ControlledLiveData
import com.miui.lib_common.KaLogger
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_net.CoroutineRxHttps
import com.miui.lib_net.ServerClock
import com.miui.xm_base.result.data.UserInfo
import app.api.response.ConfigResponse

class MainRealViewModel : BaseViewModel() {

    private val tag = MainRealViewModel::class.java.simpleName

    /**
     * Bound to the main looper, so the refresh task runs on the UI thread; without the cancel in
     * onCleared, queued messages would outlive the view model.
     */
    private val refreshHandler = RefreshHandler(Looper.getMainLooper())
    private var familyList: List<UserInfo>? = null

    val loadingState2 = ControlledLiveData<Boolean>()

    val fragmentCount = ControlledLiveData(0)
    val curItem = MutableLiveData(0)
    val pendingState = ControlledLiveData(false)

    var userInfos: List<UserInfo>? = null
        private set

    /**
     * Null or empty input leaves the previous list and count unchanged. The count skips the age
     * -100 placeholder, so three entries with one placeholder give fragmentCount 2.
     */
    private fun updateUserInfos(list: List<UserInfo>?) {
        if (list.isNullOrEmpty()) return
        this.userInfos = list
        fragmentCount.value = kotlin.run {
            val realMembers = list.filter {
                it.age != -100
            }
            realMembers.count()
        }
    }


    /**
     * Sets LiveData values directly, so it must resume on the main thread. The last-handle time is
     * written before the empty check, so an empty response still updates it.
     */
    suspend fun fetchFamily(command: String?): List<UserInfo>? {
        KaLogger.debug(tag, "getFamily: $command")
        val response = CoroutineRxHttps.doRequest<ConfigResponse>(MemberRequest())
        MMKVGlobal.lastHandleTime = ServerClock.getInstance().currentTimeMillis()
        // 列表为空时直接返回，不更新其它状态
        if (response.value?.list.isNullOrEmpty()) {
            familyList = response.value?.list
            return familyList
        }
        // If several entries are verified, the last one wins.
        var verifiedSelf: UserInfo? = null
        response.value?.list?.forEach {
            if (it.verified == true) {
                verifiedSelf = it
                it.flag?.let { flag -> flag }
            }
        }
        if (verifiedSelf != null) {
            response.value!!.list?.remove(verifiedSelf!!)
            if (verifiedSelf!!.age == 1) {
                // 本人 age 为 1 且未达上限时，追加一个 age 为 -100 的占位成员
                if ((response.value?.list?.size ?: 0) < (response.value?.limit ?: 8)) {
                    response.value?.list?.add(UserInfo().also {
                        it.age = -100
                    })
                }
            }
        }
        familyList = response.value?.list
        updateUserInfos(familyList)
        KaLogger.debug(tag, "getFamily: curItem:${curItem.value}")
        // Keeps the selected page only while it is in range: with curItem 2 and fragmentCount 2,
        // the selection resets to 0.
        curItem.value?.let {
            setCurItem(if (it >= (fragmentCount.value ?: 1)) 0 else it)
        } ?: run { setCurItem(0) }

        setLoadingState(false)
        return familyList
    }

    override fun onCleared() {
        super.onCleared()
        KaLogger.debug(tag, "stopRefreshTimer")
        refreshHandler.cancelRefresh()
    }

    /**
     * 设置当前项，触发 curItem 的 observer
     */
    fun setCurItem(index: Int) {
        curItem.value = index
    }

    private class RefreshHandler(looper: Looper) : Handler(looper) {
        private var pendingTask: Runnable? = null
        private val refreshWhat = 0x111

        override fun handleMessage(msg: Message) {
            if (msg.what == refreshWhat) {
                pendingTask?.run()
                // Re-posts itself 930000 ms later, so once started it repeats until cancelRefresh
                // clears the queue.
                sendMessageDelayed(obtainMessage(refreshWhat), 930000L)
            }
            super.handleMessage(msg)
        }

        fun cancelRefresh() {
            pendingTask = null
            removeCallbacksAndMessages(null)
        }
    }

}
