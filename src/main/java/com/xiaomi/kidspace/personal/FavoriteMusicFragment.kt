/*
 * Shows the user's audio favorites as a paged three-column grid and opens a player when one is
 * tapped. onViewCreated gets a view model shared through the parent fragment, puts the paging
 * adapter and a load-state footer into one concatenated adapter, and makes the footer row span the
 * full grid width. Pages come from queryAudioFavorites, are collected for as long as the view
 * lives, and are handed to the adapter. Taps go through itemClickListener, which records a click
 * event and starts VideoPlayerActivity. viewCache is emptied whenever the view is destroyed.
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
import com.xiaomi.children.databinding.FragmentFavoriteMusicBinding
import com.xiaomi.kidspace.R
import com.xiaomi.talvorix.personal.adapter.FavoriteAudioPagingAdapter
import com.xiaomi.kidspace.personal.adapter.ItemOffsetDecoration
import com.xiaomi.kidspace.personal.adapter.PagingLoadStateAdapter
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo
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

class FavoriteMusicFragment : Fragment() {

    /**
     * 视图缓存已处理
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Any exception while building the stat key, recording it or starting the player is caught and
     * printed, so a failed tap leaves the list as it is instead of crashing.
     */
    private val itemClickListener = object: FavoriteAudioPagingAdapter.OnItemClickListener2 {
        override fun onItemClick(position: Int, item: FavoriteInfo) {
            // As the video tab does, with the audio player (mediaType 3, as AudioFavoritesFragment opens it)
            try {
                // The reported key is used when present, otherwise the content key; the same key
                // goes both to the click event and to the player as "content_key".
                val key = PersonalCenterStatHelper.fillFavoriteContent(item, getFragmentReportedKey() ?: getFragmentContentKey())
                TalvoRixStatUtils.recordEvent(ItemClick(key))
                val bundle = Bundle().apply {
                    putSerializable("content_key", key)
                    // mediaId is passed on as a string, whatever its type on FavoriteInfo.
                    putString("mediaId", item.mediaId.toString())
                    putInt("mediaType", 3)
                }
                JumpActivityUtils.startActivityWithBundle(requireContext(), VideoPlayerActivity::class.java, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private lateinit var favoriteListAdapter: FavoriteAudioPagingAdapter
    private lateinit var binding: FragmentFavoriteMusicBinding
    private lateinit var historyFragmentViewModel: HistoryFragmentViewModel

    companion object {
        fun newInstance(): FavoriteMusicFragment {
            return FavoriteMusicFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteMusicBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to the parent fragment makes every child of that parent share one
        // HistoryFragmentViewModel; requireParentFragment throws if this fragment is attached
        // directly to an activity.
        historyFragmentViewModel =
            ViewModelProvider(requireParentFragment(), HistoryViewModelFactory(requireContext()))[HistoryFragmentViewModel::class.java]
        favoriteListAdapter = FavoriteAudioPagingAdapter(itemClickListener)

        // The footer's retry action calls the paging adapter's retry, which re-attempts the failed
        // load.
        val footerAdapter = PagingLoadStateAdapter(favoriteListAdapter::retry)
        val concatAdapter = favoriteListAdapter.withLoadStateFooter(footerAdapter)

        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // In the concatenated adapter the footer comes after all items, so its position
                // equals the item count: with 7 favorites, positions 0–6 take one column each and
                // position 7, the footer, spans all 3. The footer only has an item while the load
                // state shows it.
                return if (position == favoriteListAdapter.itemCount && footerAdapter.itemCount > 0) {
                    3 // 占满3列
                } else {
                    1 // 正常显示
                }
            }
        }

        binding.contentRecyclerview.layoutManager = layoutManager

        binding.contentRecyclerview.adapter = concatAdapter

        val offset =
            resources.getDimensionPixelSize(R.dimen.fragment_history_record_recyclerview_item_offset)
        binding.contentRecyclerview.addItemDecoration(ItemOffsetDecoration(offset))

        // collectLatest cancels a pending submitData when newer paging data arrives, and the scope
        // ends with the view, so collection stops at onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            historyFragmentViewModel.queryAudioFavorites().collectLatest {
                favoriteListAdapter.submitData(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清空所有已处理过的view的唯一标识，每次界面不展示时调用
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}
