/*
 * Builds one FenceFragment per fence up front and serves them to ViewPager2 by position.
 * setFenceList rebuilds the fragment list and a parallel list of ids, both taken from each
 * fragment's hashCode, and then notifies the pager. getItemId and containsItem answer from those
 * ids, so the pager can drop pages built from a previous list. getItemCount follows the fragment
 * list, not the base class's counter.
 */
package com.miui.xm_base.adapter

import com.miui.lib_common.KaLogger
import com.miui.xm_base.map.FenceModel
import com.miui.xm_base.ui.FenceFragment
import miuix.appcompat.app.Fragment

class FenceFragmentStateAdapter(mFragment: Fragment) :
    BaseSubFragmentStateAdapter<FenceModel>(mFragment) {
    private val TAG = "FenceFragmentStateAdapter"
    private val fragments: ArrayList<Fragment> = ArrayList<Fragment>()

    private val itemIds: ArrayList<Long> = ArrayList<Long>()
    private var fenceModels: List<FenceModel>? = null


    override fun createPageFragment(position: Int): Fragment {
        KaLogger.debug(TAG, "createFragment: $position")

        return fragments[position]
    }

    fun setFenceList(list: ArrayList<FenceModel>) {
        KaLogger.debug(TAG, "setDataList: " + list.size)
        fragments.clear()
        itemIds.clear()
        fenceModels = list
        val size = list.size
        // Fewer than three fences adds a trailing page whose model carries
        // FenceModel.mToAddFenceId; for example two fences give three pages with the extra one at
        // _index 2, while three fences give exactly three pages.
        if (size < 3) {
            for (i in 0 until size) {
                val fenceModel = list[i]
                fenceModel._index = i
                fragments.add(FenceFragment.newInstance(fenceModel))
                itemIds.add(fragments[i].hashCode().toLong())

            }
            // Trailing page used to add a new fence
            val fenceModel = FenceModel()
            fenceModel.mId = FenceModel.mToAddFenceId
            fenceModel._index = size
            fragments.add(FenceFragment.newInstance(fenceModel))
            itemIds.add(fragments[size].hashCode().toLong())

        } else {
            for (i in 0 until size) {
                val fenceModel = list[i]
                fenceModel._index = i
                fragments.add(FenceFragment.newInstance(fenceModel))
                itemIds.add(fragments[i].hashCode().toLong())

            }


        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val size = fragments.size
        KaLogger.debug(TAG, "getItemCount: $size")
        return size
    }

    override fun getItemId(position: Int): Long {
        val id = fragments[position].hashCode().toLong()
        KaLogger.debug(TAG, "getItemId: $position :  $id")
        return id
    }

    /**
     * Ids come only from the latest setFenceList, so fragments from an earlier list report false
     * and their pages are discarded.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

}
