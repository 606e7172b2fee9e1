/*
 * Hosts a two-page ViewPager2 backed by UsageDetailAdapter, linked to a TabLayout whose tab labels
 * come from the page position. onCreateView inflates the view binding, and onViewCreated wires the
 * adapter and tabs onto the inflated views.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.miui.talvorix.R
import com.miui.talvorix.databinding.UsageDetailFragmentBinding
import com.xiaomi.origin.talvorix.parentcenter.view.adapter.UsageDetailAdapter

class UsageDetailFragment : Fragment() {

    private lateinit var mBinding: UsageDetailFragmentBinding
    private lateinit var usageDetailAdapter: UsageDetailAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = UsageDetailFragmentBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        usageDetailAdapter = UsageDetailAdapter(this)
        mBinding.viewPager2.adapter = usageDetailAdapter
        // With saving disabled, the pager keeps no view state of its own across view recreation.
        mBinding.viewPager2.isSaveEnabled = false
        // attach() runs after the adapter is set; only positions 0 (daily) and 1 (week) get a
        // label, so any further page would have an empty tab.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.daily)
                1 -> tab.text = getString(R.string.week)
            }
        }.attach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
