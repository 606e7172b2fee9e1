/*
 * Supplies a divider row for a list: it inflates the divider layout and binds no data, so every
 * DividerItem renders identically.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup

import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.databinding.ItemHomeFloorDivideBinding

import data.DividerItem

import app.list.DataBindingItemBinder

class HomeFloorDivideItem : DataBindingItemBinder<DividerItem, ItemHomeFloorDivideBinding>() {

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeFloorDivideBinding {
        return ItemHomeFloorDivideBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Nothing is read from the DividerItem; the inflated layout alone draws the divider.
     */
    override fun bindBinding(
        holder: BaseDBViewHolder<ItemHomeFloorDivideBinding>,
        item: DividerItem
    ) {
    }
}
