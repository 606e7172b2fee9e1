/*
 * Inflates the new middle divider row for CardItem entries. bindBinding is empty, so every
 * CardItem gets an identical divider.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.databinding.ItemDividerMiddleNewBinding
import card.CardItem

class DividerMiddleNewWrapper : DataBindingItemBinder<CardItem, ItemDividerMiddleNewBinding>() {

    override fun bindBinding(
        holder: BaseDBViewHolder<ItemDividerMiddleNewBinding>,
        item: CardItem
    ) {

    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemDividerMiddleNewBinding {
        // The list attaches the returned view, so false here keeps it from being added to parent
        // twice.
        return ItemDividerMiddleNewBinding.inflate(layoutInflater, parent, false)
    }
}
