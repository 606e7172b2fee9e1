/*
 * Supplies the middle divider row for CardItem entries. No item field is bound, so the row is only
 * the inflated layout.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.databinding.ItemDividerMiddleBinding
import card.CardItem

class DividerMiddleWrapper : DataBindingItemBinder<CardItem, ItemDividerMiddleBinding>() {

    override fun bindBinding(
        holder: BaseDBViewHolder<ItemDividerMiddleBinding>,
        item: CardItem
    ) {

    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemDividerMiddleBinding {
        // Not attaching to parent here leaves attaching to the list, while the parent's layout
        // params still apply.
        return ItemDividerMiddleBinding.inflate(layoutInflater, parent, false)
    }
}
