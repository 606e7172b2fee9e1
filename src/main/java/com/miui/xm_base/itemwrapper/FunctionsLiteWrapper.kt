/*
 * Binds a lite functions row whose item is an EmptyBody, so the only thing bound is the click
 * proxy passed in at construction. It is set as the clickProxy layout variable on every bind.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BR
import com.miui.xm_base.databinding.ItemFunctionsLiteBinding
import com.miui.xm_base.ui.MainSubChildFragment
import app.api.response.EmptyBody

class FunctionsLiteWrapper(
    private var clickChildProxy: MainSubChildFragment.ChildClickProxy
) :
    DataBindingItemBinder<EmptyBody, ItemFunctionsLiteBinding>() {

    override fun bindItem(holder: BaseDBViewHolder<ItemFunctionsLiteBinding>, item: EmptyBody) {
        // One proxy instance is shared by every row this wrapper binds, and setting it on each
        // bind keeps recycled holders pointing at it.
        holder.binding.setVariable(BR.clickProxy, clickChildProxy)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemFunctionsLiteBinding {
        return ItemFunctionsLiteBinding.inflate(layoutInflater, parent, false)
    }
}
