/*
 * Binds one application restriction entry per row. bindItem puts the restriction into the layout's
 * item variable and the shared ContactActions proxy into clickProxy, and inflateBinding creates
 * the row binding without attaching it.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.admin.CommunicationRestrictionRequest
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BR
import com.miui.xm_base.databinding.ItemLimitContactBinding
import com.miui.xm_base.ui.LimitContactManagerFragment

class LimitContactWrapper(private val clickProxy: LimitContactManagerFragment.ContactActions) :
    DataBindingItemBinder<CommunicationRestrictionRequest.ApplicationRestriction, ItemLimitContactBinding>() {

    override fun bindItem(
        holder: BaseDBViewHolder<ItemLimitContactBinding>,
        item: CommunicationRestrictionRequest.ApplicationRestriction
    ) {
        // Both variables are set on every bind, so a recycled row switches to the new restriction
        // instead of keeping the previous item.
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.clickProxy, clickProxy)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                viewType: Int): ItemLimitContactBinding {
        return ItemLimitContactBinding.inflate(layoutInflater, parent, false)
    }
}
