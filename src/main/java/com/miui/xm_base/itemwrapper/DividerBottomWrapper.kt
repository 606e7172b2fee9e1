/*
 * Shows a fixed bottom divider row. bindBinding reads nothing from the ItemModel, so every such
 * row looks the same.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.list.DataBindingItemBinder
import app.list.ItemModel
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.databinding.ItemDividerBottomBinding

class DividerBottomWrapper : DataBindingItemBinder<ItemModel, ItemDividerBottomBinding>() {

    override fun bindBinding(holder: BaseDBViewHolder<ItemDividerBottomBinding>, item: ItemModel) {

    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemDividerBottomBinding {
        // Passing false lets the list attach the view itself, while parent still supplies the
        // layout params.
        return ItemDividerBottomBinding.inflate(layoutInflater, parent, false)
    }
}
