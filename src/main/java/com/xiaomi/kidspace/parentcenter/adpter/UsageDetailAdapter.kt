/*
 * Supplies the two pages of a fragment-hosted ViewPager2: index 0 builds UsageSubFragment with
 * false, and index 1 builds UsageWeekFragment with true. The fixed count of 2 keeps indices in
 * range, and any other index throws.
 */
package com.xiaomi.kidspace.parentcenter.adpter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.xiaomi.kidspace.parentcenter.fragment.UsageSubFragment
import com.xiaomi.kidspace.parentcenter.fragment.UsageWeekFragment

class UsageDetailAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2 // 定义列表的大小
    override fun createFragment(index: Int): Fragment {
        return when (index) {
            0 -> UsageSubFragment.newInstance(false)
            1 -> UsageWeekFragment.newInstance(true)
            else -> throw Exception("invalid index!!!")
        }
    }
}
