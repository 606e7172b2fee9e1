/*
 * Shows a device's installed apps with the already unrestricted ones preselected and sorted first,
 * and sends the selection back when an item is toggled. readArguments stores uid and deviceId,
 * then starts getDeviceLimitData. That fetches the restrictions, fills unrestrictedKeys, and only
 * then calls loadAppList in the same coroutine, so the keys are ready before the list is marked.
 * loadAppList drops protected packages, marks and sorts the apps, and publishes them to the view
 * model or shows the empty state. initList registers the item callback, which submits every
 * selected app in appList.
 */
package com.miui.xm_base.ui

import androidx.lifecycle.lifecycleScope
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.R
import com.miui.xm_base.base.BaseGuardListFragment
import com.miui.xm_base.base.BaseListViewModel
import com.miui.xm_base.databinding.FragmentBaseListBinding
import com.miui.xm_base.itemwrapper.NoLimitAppItem
import com.miui.xm_base.old.oldVIew.AppControlManager
import com.miui.xm_base.push.CmdUtils
import app.list.ItemModel
import kotlinx.coroutines.launch
import model.AppItem
import net.ApiResponse
import app.admin.InstalledApplicationsRequest
import app.admin.UnrestrictedApplicationsRequest
import app.admin.UsageRestrictionsRequest
import app.api.response.AppListResponse
import app.api.response.RankResponse

class NoLimitAppFragment: BaseGuardListFragment<FragmentBaseListBinding,
        BaseListViewModel,ItemModel>() {
    /**
     * Set of unrestricted app names: the value is always 1 and only key presence is checked. A
     * null app name is stored as "".
     */
    private val unrestrictedKeys = hashMapOf<String,Int>()

    private fun getDeviceLimitData(){
        val request = UsageRestrictionsRequest()
        request.userId = uid
        request.deviceId = deviceId
        // loadAppList runs inside this coroutine after the loop, so a failure of either request
        // ends it and goes to CoroutineRxHttps.exceptionHandler.
        lifecycleScope.launch (CoroutineRxHttps.exceptionHandler){
            val rankResponse = CoroutineRxHttps.doRequest<RankResponse>(request)
            rankResponse.info?.unrestrictedApps?.forEach {
                val key = it.appName ?: ""
                unrestrictedKeys[key] = 1
            }
            loadAppList()
        }
    }


    private suspend fun loadAppList(){
        val request = InstalledApplicationsRequest()
        request.userId = uid
        request.deviceId = deviceId
        val listResponse = CoroutineRxHttps.doRequest<AppListResponse>(request)
        if (!listResponse.apps.isNullOrEmpty()) {
            // Walks backwards so removeAt never shifts an index not yet visited: removing index 3
            // of 5 leaves 0 to 2 in place.
            for (i in listResponse.apps!!.size-1 downTo 0) {
                if (listResponse.apps!![i].appName in AppControlManager.protectedPackages)
                    listResponse.apps!!.removeAt(i)
            }
        }
        appList = listResponse.apps

        //排序规则：将不受限应用排在前面。
        appList?.forEach {
            // Selection is only ever set true here, so a flag already on an item is kept.
            if (unrestrictedKeys.containsKey(it.appName)){
                it.selected = true
            }
        }
        // sortWith on a MutableList is stable, so selected apps move to the front and each group
        // keeps the server's order.
        appList?.sortWith(Comparator { a1, a2 ->
            compareApps(a1, a2)
        })

        // Publishes the list even when it is null or empty; in that case the idle count and the
        // no-data title, subtitle and icon are shown instead.
        viewModel.items.value = appList as MutableList<ItemModel>?
        if (viewModel.items.value.isNullOrEmpty()){
            viewModel.count.value = BaseListViewModel.stateIdle
            viewModel.title.value = UiUtils.getText(R.string.no_app_data)
            viewModel.subtitle.value = UiUtils.getText(R.string.no_app_data_detail)
            viewModel.status.value = R.drawable.ic_empty
        }
    }

    /**
     * Missing arguments become "" and the load starts immediately, before initList's adapter
     * callback can fire.
     */
    override fun readArguments(){
        super.readArguments()
        uid = arguments?.getString("uid", "")
        deviceId = arguments?.getString("deviceId", "")
        getDeviceLimitData()
    }

    override fun initList() {
        // Each toggle sends the whole current selection rebuilt from appList, not just the toggled
        // item; nothing is sent if the fragment has no activity.
        adapter.addItemWrapper(AppItem::class.java, NoLimitAppItem { key ->
            activity?.let {
                CmdUtils.pollRequestSuspend(
                    activity = it,
                    key = key,
                    userId = uid,
                    deviceId = deviceId,
                    request = {
                        val request = UnrestrictedApplicationsRequest()
                        request.deviceId = deviceId
                        request.userId = uid
                        CoroutineRxHttps.doRequest<ApiResponse<*>>(
                            request.apply {
                                applications = appList?.filter { it.selected }?.map { app ->
                                    UnrestrictedApplicationsRequest
                                        .UnrestrictedApplication().apply {
                                            packageName = app.packageName
                                            appName = app.appName
                                        }
                                }
                            }
                        )
                    }
                )
            }
        }, null)
    }

    /**
     * Shared by loadAppList and the toggle request; null until the first load finishes, which
     * gives an empty filter result.
     */
    private var appList : MutableList<AppItem>? = null


    /**
     * Reversed comparison puts true before false: a1 false and a2 true gives true.compareTo(false)
     * = 1, so a1 sorts after a2. Ties return 0.
     */
    private fun compareApps(a1: AppItem, a2: AppItem): Int {
        // 选中状态：true 排在前面（大的先）
        val selectedCompare = a2.selected.compareTo(a1.selected)
        if (selectedCompare != 0) return selectedCompare

        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
