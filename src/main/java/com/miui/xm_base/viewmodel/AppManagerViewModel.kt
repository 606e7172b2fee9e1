/*
 * Loads a device's app list into the shared list state and sends remote uninstall commands.
 * loadData filters the InstalledApplicationsRequest result into items, then calls
 * updateEmptyState. remoteInstall passes a RemoteUninstallRequest to CmdUtils.pollRequest together
 * with a handler for the result.
 */
package com.miui.xm_base.viewmodel

import app.admin.InstalledApplicationsRequest
import app.admin.RemoteUninstallRequest
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.miui.lib_common.KaLogger
import com.miui.lib_common.PackageWhitelist
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.lib_common.mmkvTag
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseListViewModel
import com.miui.xm_base.push.CmdUtils
import model.AppItem
import kotlinx.coroutines.launch
import app.list.ItemModel
import app.api.response.AppListResponse

class AppManagerViewModel : BaseListViewModel() {
    /**
     * Set only after a load completes; it stays false if the request or the cast throws.
     */
    var dataLoaded = false

    fun loadData(userId: String?, deviceId: String?) {
        val adminService = InstalledApplicationsRequest().also {
            it.userId = userId
            it.deviceId = deviceId
        }
        viewModelScope.launch(CoroutineRxHttps.exceptionHandler) {
            // Null data becomes an empty list. Elvis binds tighter than && and !in, so an app with
            // a null installed flag is kept unless its package is whitelisted.
            val resp = CoroutineRxHttps.doRequest(adminService) as AppListResponse
            // 只保留已安装且不在名单中的应用
            items.value = (resp.data?.filter { it.installed ?: true && it.packageName !in PackageWhitelist.packages } ?: mutableListOf<ItemModel>()) as MutableList<ItemModel>
            updateEmptyState()
            PushStatReporter.syncStorage(false)
            dataLoaded = true
        }
    }
    
    fun remoteInstall(appInfo: AppItem, userId: String?, deviceId: String?, act: Activity?) {
        val service = RemoteUninstallRequest().also {
            it.userId = userId
            it.deviceId = deviceId
            it.packageName = appInfo.packageName
        }
        // Nothing is sent when act is null, and a null package name is sent as "".
        act?.apply {
            CmdUtils.pollRequest(
                this,
                appInfo.packageName ?: "",
                userId,
                deviceId,
                {
                    // Code 0 marks this AppItem uninstalled and sets enabled to true; other codes
                    // are only logged.
                    if(it.code == 0) {
                        appInfo.installed = false
                        enabled.value = true
                    }else {
                        KaLogger.debug(mmkvTag, "卸载失败！")
                    }
                },
                {
                    CoroutineRxHttps.doRequest(service)
                }
            )
        }
    }

    /**
     * Acts only on a null or empty list; a non-empty list leaves the placeholder fields untouched.
     */
    fun updateEmptyState() {
        if (items.value.isNullOrEmpty()) {
            count.value = BaseListViewModel.stateIdle
            title.value = UiUtils.getText(R.string.no_app_data)
            subtitle.value = UiUtils.getText(R.string.no_app_data_detail)
            status.value = R.drawable.ic_empty
        }
    }
}
