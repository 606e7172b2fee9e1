/*
 * FragmentPager adapter that serves pages from a list, using each page's hashCode as its item id.
 */
package com.miui.xm_base.base

import androidx.fragment.app.FragmentPagerAdapter
import com.miui.lib_common.KaLogger
import miuix.appcompat.app.Fragment

class BasePagerAdapter<T : Fragment> protected constructor(fm: androidx.fragment.app.FragmentManager) :
    FragmentPagerAdapter(fm) {
    private var logTag: String = "BasePagerAdapter"

    private var pages: List<T>?=null


    override fun getItem(arg: Int): Fragment {
        KaLogger.verbose(logTag, "getItem: fragment: $arg")
        return pages!![arg]
    }

    override fun getCount(): Int {
        // A null or empty list gives 0 pages; getItem and getItemId dereference the list with !!
        // and throw when it is null.
        return if (pages == null || pages!!.isEmpty()) 0 else pages!!.size
    }

    override fun getItemId(position: Int): Long {
        return pages!![position].hashCode().toLong()
    }
}
