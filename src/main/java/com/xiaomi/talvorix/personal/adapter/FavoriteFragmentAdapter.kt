/*
 * Supplies the pages of a ViewPager2 favorites screen: position 0 is the video fragment and
 * position 1 the music fragment. getItemCount fixes the count at 2, so any other position throws.
 */
package com.xiaomi.talvorix.personal.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.xiaomi.kidspace.personal.FavoriteMusicFragment
import com.xiaomi.kidspace.personal.FavoriteVideoFragment

class FavoriteFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> FavoriteVideoFragment.newInstance()
            1 -> FavoriteMusicFragment.newInstance()
            else -> throw Exception("invalid index!!!")
        }
    }
}
