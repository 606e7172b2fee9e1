/*
 * Inflates the guard-record row layout and hands each GuardRecord to it through the data-binding
 * item variable, so the layout's expressions decide what is shown.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup

import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BR
import com.miui.xm_base.databinding.ItemGuardRecordBinding

import record.GuardRecordPage.GuardRecord

import app.list.DataBindingItemBinder

class GuardRecordItem : DataBindingItemBinder<GuardRecord, ItemGuardRecordBinding>() {
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemGuardRecordBinding {
        // attachToRoot is false because the list attaches the row view to its parent itself.
        return ItemGuardRecordBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindBinding(
        holder: BaseDBViewHolder<ItemGuardRecordBinding>,
        item: GuardRecord
    ) {
        // Binds the item variable of the layout.
        holder.binding.setVariable(BR.item, item)
    }
}
