package com.miui.xm_base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.list.DataBindingItemBinder
import app.list.ItemModel
import com.miui.lib_arch.DataBindingConfig
import com.miui.lib_arch.adapter.BaseDBAdapter
import com.miui.lib_arch.adapter.BaseDBViewHolder
import com.miui.xm_base.BindingIds
import com.miui.xm_base.R
import com.miui.xm_base.adapter.BaseSubFragmentStateAdapter
import com.miui.xm_base.base.BaseGuardFragment
import com.miui.xm_base.databinding.FragmentMainBinding
import com.miui.xm_base.databinding.ItemUserIconBinding
import com.miui.xm_base.result.data.UserInfo
import com.miui.xm_base.utils.DiffUtils
import com.miui.xm_base.viewmodel.MainRealViewModel
import kotlinx.coroutines.launch

/**
 * The parent's home (missing from the first commit; written from FragmentMainBinding and
 * MainRealViewModel): the family members' icons across the top and one page per member below,
 * MainSubAdultFragment for an adult member (age 1) and MainSubChildFragment for a child. A page
 * gets its member under "extra_bundle" and its position under "icon_position". Tapping an icon
 * turns to that member's page.
 */
class MainFragment : BaseGuardFragment<FragmentMainBinding, MainRealViewModel>() {

    private val memberAdapter: BaseDBAdapter<ItemModel, ViewDataBinding, BaseDBViewHolder<ViewDataBinding>> =
        BaseDBAdapter(DiffUtils.getBaseItemCallback())

    override fun getBindingConfig(): DataBindingConfig {
        memberAdapter.addItemWrapper(UserInfo::class.java, MemberIcon(), null)
        return DataBindingConfig(R.layout.fragment_main, BindingIds.viewModel, viewModel)
            .addBinding(BindingIds.adapter, memberAdapter)
            .addBinding(BindingIds.pagerAdapter, MemberPages())
    }

    override fun readArguments() {
        super.readArguments()
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            viewModel.fetchFamily(null)
            // The icon row is bound to loadingState2: setting it shows the members just fetched.
            viewModel.loadingState2.value = true
        }
    }

    /** The members with a page: all but the add-member placeholder (age -100). */
    private fun pageMembers(): List<UserInfo> = viewModel.userInfos?.filter { it.age != -100 } ?: emptyList()

    private inner class MemberIcon : DataBindingItemBinder<UserInfo, ItemUserIconBinding>() {
        override fun bindBinding(holder: BaseDBViewHolder<ItemUserIconBinding>, item: UserInfo) {
            holder.binding.setVariable(BindingIds.item, item)
            holder.binding.root.setOnClickListener {
                val page = pageMembers().indexOf(item)
                if (page >= 0) viewModel.setCurItem(page)
            }
        }

        override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemUserIconBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_user_icon, parent, false)
    }

    private inner class MemberPages : BaseSubFragmentStateAdapter<UserInfo>(this) {
        override fun createPageFragment(position: Int): miuix.appcompat.app.Fragment {
            val member = pageMembers().getOrNull(position)
            val page = if (member?.age == 1) MainSubAdultFragment() else MainSubChildFragment()
            page.arguments = Bundle().apply {
                putParcelable("extra_bundle", member)
                putInt("icon_position", position)
            }
            return page
        }
    }
}
