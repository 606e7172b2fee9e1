/*
 * Feeds a ViewPager2 with two pages. Each page is a UsageSubFragment, and the two differ only in
 * the boolean passed to newInstance.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.UsageSubFragment

class UsageDetailAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * Position 0 gets false and position 1 gets true. Any other index throws, but getItemCount
     * keeps positions to 0 and 1.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> UsageSubFragment.newInstance(false)
            1 -> UsageSubFragment.newInstance(true)
            else -> throw Exception("invalid index!!!")
        }
    }
}
