/*
 * Binds the full functions row for an EmptyBody item, so nothing comes from the item. Each bind
 * only hands the constructor's click proxy to the layout's clickProxy variable.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BR
import com.miui.xm_base.databinding.ItemFunctionsBinding
import com.miui.xm_base.ui.MainSubChildFragment
import app.api.response.EmptyBody

class FunctionsWrapper(
    private var clickChildProxy: MainSubChildFragment.ChildClickProxy
) :
    DataBindingItemBinder<EmptyBody, ItemFunctionsBinding>() {

    override fun bindItem(holder: BaseDBViewHolder<ItemFunctionsBinding>, item: EmptyBody) {
        // Every row created by this wrapper receives the same proxy, whichever holder the list
        // reuses.
        holder.binding.setVariable(BR.clickProxy, clickChildProxy)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemFunctionsBinding {
        return ItemFunctionsBinding.inflate(layoutInflater, parent, false)
    }
}
