/*
 * ViewPager2 adapter base whose page count is set from outside: callers call setItemCount and then
 * refresh, so the pager reads getItemCount again, while each position is created by the subclass's
 * createPageFragment.
 */
package com.miui.xm_base.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.list.ItemModel

abstract class BaseSubFragmentStateAdapter<T : ItemModel>(mFragment: Fragment) :
    FragmentStateAdapter(mFragment) {
    private val fragment: Fragment = mFragment
    private var items: List<T>? = null

    abstract fun createPageFragment(position: Int): miuix.appcompat.app.Fragment

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * A null count becomes 0, which leaves the pager empty.
     */
    fun setItemCount(count: Int?) {
        itemCount = count ?: 0
    }

    fun setItems(items: List<T>?) {
        this.items = items
    }

    override fun createFragment(i: Int): miuix.appcompat.app.Fragment {
        return createPageFragment(i)
    }

    private var itemCount = 0

    override fun getItemCount(): Int {
        return itemCount
    }
}
