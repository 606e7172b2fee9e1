/*
 * Binds one danger-intercept list row: inflateBinding creates the row's binding, and bindBinding
 * hands the whole ItemModel to the layout under BindingIds.dangerInfo, so the layout's binding
 * expressions decide what the row shows.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BindingIds
import com.miui.xm_base.databinding.ItemDangerInterceptBinding
import app.list.DataBindingItemBinder
import app.list.ItemModel

class DangerInterceptItemWrapper : DataBindingItemBinder<ItemModel, ItemDangerInterceptBinding>() {
    override fun bindBinding(holder: BaseDBViewHolder<ItemDangerInterceptBinding>, item: ItemModel) {
        holder.mDataBinding.setVariable(BindingIds.dangerInfo, item)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                viewType: Int): ItemDangerInterceptBinding {
        // Passing false means the row is not attached to parent here; parent is only used for the
        // row's layout params.
        return ItemDangerInterceptBinding.inflate(layoutInflater, parent, false)
    }
}
