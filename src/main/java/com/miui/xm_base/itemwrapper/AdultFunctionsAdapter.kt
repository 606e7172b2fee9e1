/*
 * Binds a list row whose item is a BlankRequest: the layout is inflated from
 * ItemAdultFunctionsBinding and receives the fragment's AdultClickProxy through the clickProxy
 * binding variable.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.api.response.BlankRequest
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BindingIds
import com.miui.xm_base.databinding.ItemAdultFunctionsBinding
import com.miui.xm_base.ui.MainSubAdultFragment

class AdultFunctionsAdapter(private  var clickAdultProxy: MainSubAdultFragment.AdultClickProxy): DataBindingItemBinder<BlankRequest, ItemAdultFunctionsBinding>(){

    /**
     * The item is never read; every bind hands the same proxy to the layout, so the row only
     * routes clicks.
     */
    override fun bindBinding(holder: BaseDBViewHolder<ItemAdultFunctionsBinding>, item: BlankRequest) {
        holder.binding.setVariable(BindingIds.clickProxy,clickAdultProxy)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemAdultFunctionsBinding = ItemAdultFunctionsBinding.inflate(layoutInflater, parent, false)
}
