/*
 * Shows the usage report screen as two swipeable pages under a daily tab and a weekly tab, and
 * starts the cloud usage download. The binding is inflated in onCreateView or createContentView.
 * onViewCreated then sets UsageDetailAdapter on the ViewPager2, links the tabs through
 * TabLayoutMediator and keeps a styled TextView as the custom view on the selected tab only. Once
 * the base class reports user info, the fragment-scoped UsageViewModel fetches and stores usage.
 */
package com.xiaomi.kidspace.parentcenter.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.miui.talvorix.databinding.UsageDetailFragmentBinding
import com.xiaomi.feature.account.data.UserInfo
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.parentcenter.adpter.UsageDetailAdapter
import com.xiaomi.kidspace.parentcenter.viewModel.UsageViewModel
import com.xiaomi.kidspace.personal.PersonalBaseFragment

class UsageDetailFragment : PersonalBaseFragment() {
    private lateinit var usageDetailAdapter: UsageDetailAdapter
    private lateinit var mBinding: UsageDetailFragmentBinding
    override fun getTitle(): String? = "使用报告"

    override fun setupContent() {

    }

    private val viewModel: UsageViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = UsageDetailFragmentBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 实例化 Adapter
        usageDetailAdapter = UsageDetailAdapter(this)
        // 将 Adapter 应用到 ViewPager2
        mBinding.viewPager2.adapter = usageDetailAdapter
        // 禁用保存状态
        mBinding.viewPager2.isSaveEnabled = false
        val tabLayout = mBinding.tabLayout
        // Labels follow page position to match the adapter's two pages, and attach() creates the
        // tabs, so it must run before getTabAt(0) below.
        TabLayoutMediator(tabLayout, mBinding.viewPager2){tab,pos->
            when(pos){
                0->{
                    tab.text=getString(R.string.daily)
                }
                1->{
                    tab.text=getString(R.string.week)
                }
            }
        }.attach()
        // Only the selected tab carries the custom TextView; unselecting sets it back to null, so
        // that tab shows its plain text again.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tv=createTabTextView()
                tv.text = tab?.text
                tab?.customView = tv
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView = null
            }
        })
        // The listener reacts to selection changes only, so the first tab, selected from the
        // start, gets its styled view here by hand.
        val tv = createTabTextView()
        //设置默认选中的Tab
        val tab=tabLayout.getTabAt(0)
        tv.text = tab?.text
        tab?.customView=tv

    }

    private fun createTabTextView():TextView{
        val tv=TextView(activity)
        tv.gravity = Gravity.CENTER
        tv.setTextAppearance(R.style.UsageReportSelectStyle)
        // This is set after the text appearance, so this colour overrides any colour the style
        // defines.
        tv.setTextColor(resources.getColor(R.color.color_1C2B47))
        return tv
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        super.onUserInfoLoaded(userInfo)
        viewModel.getCloudUsage()
    }
    /**
     * This inflates the same layout as onCreateView and reassigns mBinding, so whichever of the
     * two calls runs later owns the binding.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        mBinding = UsageDetailFragmentBinding.inflate(layoutInflater, parent, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
