/*
 * Shows the favorites page as a ViewPager of pages supplied by FavoriteFragmentAdapter. Swiping is
 * turned off, so a radio group is the only way to switch pages. setupContent relies on
 * createContentView having run first, because it reads the lateinit binding. It also gets a
 * HistoryFragmentViewModel from HistoryViewModelFactory, scoped to this fragment.
 */
package com.xiaomi.kidspace.personal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.xiaomi.children.databinding.FragmentFavoriteBinding
import com.xiaomi.kidspace.R
import com.xiaomi.talvorix.personal.adapter.FavoriteFragmentAdapter
import com.xiaomi.talvorix.personal.viewModel.HistoryFragmentViewModel
import com.xiaomi.talvorix.personal.viewModel.HistoryViewModelFactory

class FavoriteFragment : PersonalBaseFragment() {
    private lateinit var mBinding: FragmentFavoriteBinding
    private lateinit var favoriteFragmentAdapter: FavoriteFragmentAdapter
    private lateinit var viewModel: HistoryFragmentViewModel

    companion object {}

    override fun getTitle(): String {
        return "我的收藏"
    }

    override fun getSubtitle(): String? {
        // The subtitle is the login-first string resource; getString throws if the fragment is not
        // attached.
        return getString(R.string.login_first)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentFavoriteBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun setupContent() {
        val context = requireContext()
        val factory = HistoryViewModelFactory(context)
        // Passing this scopes the view model to the fragment, so the same instance is returned
        // while the fragment lives.
        viewModel = ViewModelProvider(this, factory)
            .get(HistoryFragmentViewModel::class.java)

        favoriteFragmentAdapter = FavoriteFragmentAdapter(this)
        mBinding.viewPager.setAdapter(favoriteFragmentAdapter)
        // With saving off, a recreated pager does not restore its previous page.
        mBinding.viewPager.setSaveEnabled(false) // 禁用状态保存
        mBinding.viewPager.setUserInputEnabled(false) // 禁用滑动切换


        // 单选按钮监听
        mBinding.radioGroupTab.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Video maps to page 0 and music to page 1; any other checked id leaves the page
                // unchanged.
                R.id.radio_video -> {
                    mBinding.viewPager.currentItem = 0
                }
                R.id.radio_music -> {
                    mBinding.viewPager.currentItem = 1
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
