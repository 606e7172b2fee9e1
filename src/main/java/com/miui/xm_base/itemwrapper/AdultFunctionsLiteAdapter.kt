/*
 * A lighter version of the adult functions row: it inflates ItemAdultFunctionsLiteBinding and, on
 * each bind, gives the layout the AdultClickProxy held since construction.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.api.response.BlankRequest
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BindingIds
import com.miui.xm_base.databinding.ItemAdultFunctionsLiteBinding
import com.miui.xm_base.ui.MainSubAdultFragment

class AdultFunctionsLiteAdapter(private  var clickAdultProxy: MainSubAdultFragment.AdultClickProxy): DataBindingItemBinder<BlankRequest, ItemAdultFunctionsLiteBinding>(){

    override fun bindBinding(holder: BaseDBViewHolder<ItemAdultFunctionsLiteBinding>, item: BlankRequest) {
        holder.binding.setVariable(BindingIds.clickProxy,clickAdultProxy)
    }

    /**
     * attachToParent is false because the list attaches the row itself; parent is passed only so
     * the root's layout params resolve.
     */
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemAdultFunctionsLiteBinding = ItemAdultFunctionsLiteBinding.inflate(layoutInflater, parent, false)
}
