/*
 * Renders an app row with a switch whose state marks the AppItem. A flip of the switch or a tap
 * anywhere on the row stores the new state in item.isChecked, passes the package name to the
 * constructor's clickAction and then reports the change. The row tap flips the switch in code and
 * reads its state back, so both paths leave item and switch agreeing.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup

import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.lib_common.PushStatReporter
import com.miui.xm_base.databinding.ItemNolimitAppBinding
import com.miui.xm_base.old.oldData.CategoryDataUtils

import model.AppItem

import app.list.DataBindingItemBinder

class NoLimitAppItem(private val clickAction: (String) -> Unit) :
    DataBindingItemBinder<AppItem, ItemNolimitAppBinding>() {
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNolimitAppBinding {
        return ItemNolimitAppBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindBinding(
        holder: BaseDBViewHolder<ItemNolimitAppBinding>,
        item: AppItem
    ) {
        holder.binding.setAppItem(item)
        holder.binding.limitSwitch.setOnPerformCheckedChangeListener { buttonView, isChecked ->
            item.isChecked = isChecked
            // A null packageName reaches clickAction as an empty string.
            clickAction(item.packageName.orEmpty())
            reportSettingChange(item)
        }

        holder.itemView.setOnClickListener {
            holder.binding.limitSwitch.isChecked = !holder.binding.limitSwitch.isChecked
            item.isChecked = holder.binding.limitSwitch.isChecked
            clickAction(item.packageName.orEmpty())
            reportSettingChange(item)
        }
    }

    /**
     * Reads item.isChecked for the on/off value, so callers must store the new state before
     * calling, as both listeners do.
     */
    private fun reportSettingChange(item: AppItem) {
        PushStatReporter.syncStorage(false)
        // The event parameters are built but not passed on.
        mapOf(
            "set_name" to "设置不受限应用",
            "app_name" to item.appName.orEmpty(),
            "app_package" to item.packageName.orEmpty(),
            "app_category" to CategoryDataUtils.getCategoryName(context, item.categoryId),
            "set_value" to if (item.isChecked) "开" else "关"
        )
    }
}
