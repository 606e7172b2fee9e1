/*
 * loadData fetches a menu's home block over HTTP with a 15-second timeout and passes a successful
 * body to handleHomeData. handleHomeData turns the child blocks of a block whose ui_type is
 * "tab_hr" into menu entries and publishes them through menus. Failures do nothing, so menus keeps
 * its previous value.
 */
package com.xiaomi.kidspace.paternalism.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrerex.http.HttpManager
import com.fenrerex.http.HttpTransformer
import com.fenrerex.http.Result
import com.fenrerex.tvhome.model.DisplayItem
import com.fenrerex.tvhome.model.HomeBlock
import com.xiaomi.kidspace.paternalism.bean.request.ControlsMenuListBean
import app.home.BlockRequest
import kotlinx.coroutines.launch
import app.observer.BaseObserver
import app.observer.BlockService
import retrofit2.Response
import transformer.TimeoutTransformer

class CartoonsManageViewModel : ViewModel() {
    private val mutableMenus = MutableLiveData<List<ControlsMenuListBean.EpgListBean>>()
    val menus: LiveData<List<ControlsMenuListBean.EpgListBean>> = mutableMenus

    fun handleHomeData(homeData: BlockRequest<DisplayItem>) {
        val list = ArrayList<ControlsMenuListBean.EpgListBean>()
        // A null block returns without publishing; a null blocks list or another ui_type still
        // publishes an empty list.
        val eBlock = homeData.block ?: return
        if (eBlock.blocks != null) {
            val type = eBlock.ui_type
            if (type != null && "tab_hr" == type.name) {
                for (item in eBlock.blocks) {
                    val title = item.title
                    // Blocks with an empty title are skipped; each kept block becomes
                    // EpgListBean(id, title, 1).
                    if (title.isNotEmpty()) {
                        list.add(ControlsMenuListBean.EpgListBean(item.id, title, 1))
                    }
                }
            }
        }
        // LiveData.setValue must run on the main thread.
        mutableMenus.value = list
    }

    fun loadData(menuId: String) {
        viewModelScope.launch {
            HttpManager.getInstance().createService(
                BlockService::class.java
            ).requestHomeTabDataByMenuId(menuId)
                .compose(TimeoutTransformer.timeout(15000L))
                .compose(HttpTransformer.create())
                .subscribe(object : BaseObserver<Response<HomeBlock<DisplayItem>>>() {
                    override fun onSuccess(response: Result<Response<HomeBlock<DisplayItem>>>) {
                        // A null result or null response body ends here without touching menus.
                        val data = response.data?.body() ?: return
                        handleHomeData(BlockRequest(data,0,false))

                    }
                    override fun onFailure(response: Result<Response<HomeBlock<DisplayItem>>>) {

                    }
                })
        }

    }
}
