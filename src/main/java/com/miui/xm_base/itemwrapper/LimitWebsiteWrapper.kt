/*
 * Binds one WebSite entry per row. bindBinding sets the site as the item variable and the shared
 * WebsiteActions proxy as clickProxy on the inflated layout.
 */
package com.miui.xm_base.itemwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import app.admin.AccessRestrictionPage
import app.list.DataBindingItemBinder
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BR
import com.miui.xm_base.databinding.ItemLimitWebsiteBinding
import com.miui.xm_base.ui.InputWebSitListFragment

class LimitWebsiteWrapper(private val clickProxy: InputWebSitListFragment.WebsiteActions) :
    DataBindingItemBinder<AccessRestrictionPage.WebSite, ItemLimitWebsiteBinding>() {

    override fun bindBinding(
        holder: BaseDBViewHolder<ItemLimitWebsiteBinding>,
        item: AccessRestrictionPage.WebSite
    ) {
        // The item is replaced on each bind, so a reused holder always shows the site it is
        // currently bound to.
        holder.binding.setVariable(BR.item, item)
        // The one proxy passed to the constructor serves every website row.
        holder.binding.setVariable(BR.clickProxy, clickProxy)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater,
                                parent: ViewGroup,
                                viewType: Int): ItemLimitWebsiteBinding {
        return ItemLimitWebsiteBinding.inflate(layoutInflater, parent, false)
    }
}
