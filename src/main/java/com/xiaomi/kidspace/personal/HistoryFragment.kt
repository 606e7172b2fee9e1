/*
 * Hosts a two-page ViewPager of history lists that only a radio group can switch, since swiping is
 * turned off. It creates the HistoryFragmentViewModel scoped to itself, and the child pages fetch
 * that same instance through their parent fragment. Once user info arrives, it marks the shared
 * model ready.
 */
package com.xiaomi.kidspace.personal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.xiaomi.children.databinding.FragmentHistoryRecordBinding
import com.xiaomi.feature.account.data.UserInfo
import com.xiaomi.kidspace.R
import com.xiaomi.talvorix.personal.adapter.HistoryFragmentAdapter
import com.xiaomi.talvorix.personal.viewModel.HistoryFragmentViewModel
import com.xiaomi.talvorix.personal.viewModel.HistoryViewModelFactory

class HistoryFragment : PersonalBaseFragment() {
    private lateinit var binding: FragmentHistoryRecordBinding
    private lateinit var adapter: HistoryFragmentAdapter
    private lateinit var viewModel: HistoryFragmentViewModel

    /**
     * Video maps to page 0 and music to page 1. Any other checked id, including the -1 that a
     * cleared RadioGroup reports, leaves the current page unchanged.
     */
    private fun onRadioChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.radio_music -> {
                binding.viewPager.currentItem = 1
            }
            R.id.radio_video -> {
                binding.viewPager.currentItem = 0
            }
            else -> {

            }
        }
    }

    override fun getTitle(): String {
        return "历史记录"
    }

    override fun getSubtitle(): String {
        return getString(R.string.login_first)
    }

    /**
     * Reads binding, so createContentView must already have run, or the lateinit access throws.
     */
    override fun setupContent() {
        val factory = HistoryViewModelFactory(requireContext())
        // Scoping the model to this fragment is what lets the pages, which ask
        // requireParentFragment(), share one instance with it.
        viewModel = ViewModelProvider(this, factory).get(HistoryFragmentViewModel::class.java)
        adapter = HistoryFragmentAdapter(this)
        binding.viewPager.adapter = adapter
        // Page state is not saved. With user input off, onRadioChanged is the only way pages
        // change.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.isUserInputEnabled = false
        binding.tabGroup.setOnCheckedChangeListener { group, checkedId ->
            onRadioChanged(group, checkedId)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentHistoryRecordBinding.inflate(layoutInflater, container, false)
        return binding.getRoot()
    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        // The flag is set before the value is posted, so historyLiveData observers already see it
        // true. Assigning value directly needs the main thread.
        viewModel.isHistoryReady = true
        viewModel.historyLiveData.value = 3
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
