/*
 * Shows the audio history as a paged three-column grid and opens the player when an item is
 * tapped. It reads pages from the HistoryFragmentViewModel owned by the parent fragment. It
 * collects them for as long as the view lives, feeding each PagingData into
 * HistoryAudioPagingAdapter. A load-state footer below the items offers retry and takes a full
 * row. A click records a stat event, then starts VideoPlayerActivity with the item's media id and
 * a content key.
 */
package com.xiaomi.kidspace.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.xiaomi.children.databinding.FragmentHistoryMusicBinding
import com.xiaomi.kidspace.R
import com.xiaomi.talvorix.personal.adapter.HistoryAudioPagingAdapter
import com.xiaomi.kidspace.personal.adapter.ItemOffsetDecoration
import com.xiaomi.kidspace.personal.adapter.PagingLoadStateAdapter
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo
import com.xiaomi.talvorix.personal.viewModel.HistoryFragmentViewModel
import com.xiaomi.talvorix.personal.viewModel.HistoryViewModelFactory
import app.insets.PersonalCenterStatHelper
import com.xiaomi.businesslib.utils.JumpActivityUtils
import com.xiaomi.children.video.VideoPlayerActivity
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.ItemClick
import com.xiaomi.talvorix.stat.getFragmentContentKey
import com.xiaomi.talvorix.stat.getFragmentReportedKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HistoryMusicFragment : Fragment() {
    private lateinit var binding: FragmentHistoryMusicBinding
    private lateinit var adapter: HistoryAudioPagingAdapter
    private lateinit var viewModel: HistoryFragmentViewModel

    private val itemClickListener = object : HistoryAudioPagingAdapter.OnItemClickListener2 {
        override fun onItemClick(position: Int, item: HistoryInfo) {
            // As the video tab does, with the audio player (mediaType 3, as AudioFavoritesFragment opens it)
            try {
                // Prefers the reported key and falls back to the content key only when it is null.
                // The filled key both tags the click event and travels to the player under
                // content_key.
                val key = PersonalCenterStatHelper.fillHistoryContent(item, getFragmentReportedKey() ?: getFragmentContentKey())
                TalvoRixStatUtils.recordEvent(ItemClick(key))
                val bundle = Bundle().apply {
                    putSerializable("content_key", key)
                    putString("mediaId", item.mediaId.toString())
                    putInt("mediaType", 3)
                    putString("start_type", "from_history")
                }
                JumpActivityUtils.startActivityWithBundle(requireContext(), VideoPlayerActivity::class.java, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun newInstance(): HistoryMusicFragment {
            return HistoryMusicFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryMusicBinding.inflate(layoutInflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = HistoryViewModelFactory(requireContext())
        // requireParentFragment() throws unless this fragment is attached as a child, for example
        // as a ViewPager page of HistoryFragment.
        viewModel =
            ViewModelProvider(requireParentFragment(), factory).get(HistoryFragmentViewModel::class.java)
        adapter = HistoryAudioPagingAdapter(itemClickListener)
        // The footer's retry button re-runs the failed page load through the paging adapter.
        val footAdapter = PagingLoadStateAdapter(adapter::retry)
        // In the combined adapter the paging items take positions 0 to itemCount-1, and the
        // footer, when present, sits right after them.
        val concatAdapter = adapter.withLoadStateFooter(footAdapter)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example: with 7 items, positions 0 to 6 span 1 column each (rows of 3, 3 and
                    // 1). Position 7 is the footer and spans all 3 columns, but only while the
                    // footer has an item.
                    return if (position == adapter.itemCount && footAdapter.itemCount > 0) {
                        3
                    } else {
                        1
                    }
                }
            }
        binding.contentRecyclerView.layoutManager = layoutManager
        binding.contentRecyclerView.adapter = concatAdapter
        val spacing = resources.getDimensionPixelSize(R.dimen.fragment_history_record_recyclerview_item_offset)
        binding.contentRecyclerView.addItemDecoration(ItemOffsetDecoration(spacing))
        // The view lifecycle scope cancels collection when the view is destroyed, so no data is
        // submitted to a dead view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest cancels the previous submitData when a newer PagingData arrives.
            viewModel.queryAudioHistory().collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
