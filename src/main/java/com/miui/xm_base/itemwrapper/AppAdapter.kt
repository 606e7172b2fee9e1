/*
 * Renders one AppItem per row: the ItemAppBinding layout gets the item and the fragment's
 * AppInfoHandler as binding variables, so clicks in the row go to that handler.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BindingIds
import com.miui.xm_base.databinding.ItemAppBinding
import com.miui.xm_base.ui.AppManagerFragment
import model.AppItem

/**
 * app适配器
 *
 */
class AppAdapter(private val clickProxy:  AppManagerFragment.AppInfoHandler) :  DataBindingItemBinder<AppItem, ItemAppBinding>(){

    /**
     * Both variables are set on every bind, so a recycled row shows the new item while keeping the
     * shared handler.
     */
    override fun bindBinding(holder: BaseDBViewHolder<ItemAppBinding>, item: AppItem) {
        holder.binding.setVariable(BindingIds.item, item)
        holder.binding.setVariable(BindingIds.clickProxy, clickProxy)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemAppBinding = ItemAppBinding.inflate(layoutInflater, parent, false)
}
