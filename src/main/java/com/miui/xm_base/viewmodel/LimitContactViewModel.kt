package com.miui.xm_base.viewmodel

import androidx.lifecycle.MutableLiveData
import app.admin.AccessRestrictionPage
import com.miui.xm_base.base.BaseListViewModel

class LimitContactViewModel : BaseListViewModel() {

    /**
     * The websites being edited; each new value is also shown as the list's items (a copy, so
     * the list sees a change even when the same list is posted again).
     */
    val sites = object : MutableLiveData<List<AccessRestrictionPage.WebSite>>() {
        override fun setValue(value: List<AccessRestrictionPage.WebSite>?) {
            super.setValue(value)
            items.value = value?.toList() ?: emptyList()
        }
    }
}
