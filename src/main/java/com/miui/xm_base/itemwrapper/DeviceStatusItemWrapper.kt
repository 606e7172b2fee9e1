/*
 * Binds a device-status row. The DeviceInfo becomes the layout's usage variable and the fragment's
 * ClickProxy becomes its clickProxy variable, so the layout's binding expressions and the proxy
 * handle both what is shown and what a click does.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BR
import com.miui.xm_base.BindingIds
import com.miui.xm_base.databinding.ItemDeviceStatusBinding
import com.miui.xm_base.result.data.UserInfo
import com.miui.xm_base.ui.MainSubFragment
import app.list.DataBindingItemBinder

class DeviceStatusItemWrapper(
    private val clickProxy: MainSubFragment.ClickProxy) :
    DataBindingItemBinder<UserInfo.DeviceInfo, ItemDeviceStatusBinding>() {
    override fun bindBinding(holder: BaseDBViewHolder<ItemDeviceStatusBinding>,
                          item: UserInfo.DeviceInfo) {
        holder.mDataBinding.setVariable(BR.usage, item)
        // The one clickProxy given to the constructor is set on every row this binder binds.
        holder.mDataBinding.setVariable(BindingIds.clickProxy, clickProxy)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                i: Int): ItemDeviceStatusBinding {
        return ItemDeviceStatusBinding.inflate(layoutInflater, parent, false)
    }

}
