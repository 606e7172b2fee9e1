/*
 * Abstract ViewPager2 adapter base that leaves page creation to subclasses through
 * createPageFragment and reports its page count from a private counter.
 */
package com.miui.xm_base.adapter

import androidx.viewpager2.adapter.FragmentStateAdapter
import app.list.ItemModel
import miuix.appcompat.app.Fragment

abstract class BaseFragmentStateAdapter<T : ItemModel> protected constructor(host: androidx.fragment.app.Fragment) :
    FragmentStateAdapter(host) {
    private var itemCount = 0
    abstract fun createPageFragment(position: Int): Fragment
    override fun createFragment(i: Int): Fragment {
        return createPageFragment(i)
    }

    override fun getItemCount(): Int {
        return itemCount
    }
}
