/*
 * Shows the watch history as a paged grid of videos with three columns, and shares its view model
 * with the parent fragment. After the grid's first layout gives its width, the item width is set
 * and the adapter is attached, along with exposure tracking and spacing. An integer state from the
 * view model's LiveData decides what happens: it switches between the empty and list views, runs a
 * database check that sets them, or reloads the list. Both onResume and state 3 read and clear a
 * ready flag in the view model, so only one of them starts the fresh query.
 */
package com.xiaomi.kidspace.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.insets.ItemExposureStatHelper
import app.insets.PersonalCenterStatHelper
import com.fenrerex.lantarex.PLog
import com.xiaomi.businesslib.utils.JumpActivityUtils
import com.xiaomi.children.databinding.FragmemtHistoryVideoBinding
import com.xiaomi.children.video.VideoPlayerActivity
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.personal.adapter.HistoryVideoPagingAdapter
import com.xiaomi.talvorix.personal.database.VideoDatabase
import com.xiaomi.talvorix.personal.database.entity.HistoryInfo
import com.xiaomi.talvorix.personal.viewModel.HistoryFragmentViewModel
import com.xiaomi.talvorix.personal.viewModel.HistoryViewModelFactory
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.ItemClick
import com.xiaomi.talvorix.stat.getFragmentContentKey
import com.xiaomi.talvorix.stat.getFragmentReportedKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class HistoryVideoFragment : Fragment() {
    /**
     * Builds a stat key from the tapped item, using the fragment's reported key or, when that is
     * null, its content key. It records the click, then opens the player with that key, the media
     * id as a string and a from-history start type. Any exception is printed and swallowed, so a
     * failed tap does nothing visible.
     */
    private val itemClickListener = object : HistoryVideoPagingAdapter.OnItemClickListener2 {
        override fun onItemClick(position: Int, item: HistoryInfo) {
            try {
                //上报点击事件 + 透传contentKey
                val reportedKey = this@HistoryVideoFragment.getFragmentReportedKey()
                val key =
                    PersonalCenterStatHelper.fillHistoryContent((item), reportedKey ?: this@HistoryVideoFragment.getFragmentContentKey())

                TalvoRixStatUtils.recordEvent(ItemClick(key))
                val bundle = Bundle().apply {
                    putSerializable("content_key", key)
                    putString("mediaId", item.mediaId.toString())
                    putString("start_type", "from_history")
                }
                JumpActivityUtils.startActivityWithBundle(
                    requireContext(),
                    VideoPlayerActivity::class.java,
                    bundle
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set in onCreateView, while the adapter and view model are set in onViewCreated, so every
     * later member relies on both having run first.
     */
    private lateinit var binding: FragmemtHistoryVideoBinding
    lateinit var historyVideoListAdapter: HistoryVideoPagingAdapter
    private lateinit var historyFragmentViewModel: HistoryFragmentViewModel
    /**
     * Created only inside the first global layout callback, so it stays uninitialized until the
     * grid has been measured.
     */
    private lateinit var personalItemExposureStatHelper: ItemExposureStatHelper
    /**
     * Kept so that each onResume cancels the previous collection before it starts a new one, which
     * leaves at most one resume collector.
     */
    private var resumeCollectJob: Job? = null
    /**
     * Kept so that a repeated state 2 cancels the running initData before launching another.
     */
    private var initDataJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmemtHistoryVideoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentFragment = requireParentFragment()
        val factory = HistoryViewModelFactory(requireContext())
        // Scoped to the parent fragment, so every child of that parent asking for this class gets
        // the same instance, with its shared flag and LiveData.
        historyFragmentViewModel = ViewModelProvider(parentFragment, factory)
            .get(HistoryFragmentViewModel::class.java)
        historyVideoListAdapter = HistoryVideoPagingAdapter(itemClickListener)
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.contentRecyclerview.layoutManager = gridLayoutManager
        // A null animator turns off item change animations when new paging data is submitted.
        binding.contentRecyclerview.itemAnimator = null
        val topSpace =
            resources.getDimensionPixelSize(R.dimen.fragment_history_record_recyclerview_item_offset)
        val horizontalSpace = resources.getDimensionPixelSize(R.dimen.detail_size_px48)
        //每个item固定3列
        val spanCount = 3
        val observer = binding.contentRecyclerview.viewTreeObserver
        if (observer.isAlive) {
            // The width is only known after measurement. The listener therefore waits for the
            // first layout and removes itself at once, so the adapter, exposure helper and
            // decoration are set up a single time.
            observer.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Item width is the space left after the two gaps between three columns,
                    // divided by three. With a width of 1000 and a 40 px gap, (1000 - 2*40) / 3 =
                    // 306 by integer division.
                    val viewW: Int = binding.contentRecyclerview.measuredWidth
                    binding.contentRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    //计算item的宽高
                    val itemWidth = (viewW - (spanCount - 1) * horizontalSpace) / spanCount
                    //设置item宽高
                    historyVideoListAdapter.setItemWidth(itemWidth)
                    // Attached here rather than in onViewCreated, so items are only bound after
                    // setItemWidth has a measured width.
                    binding.contentRecyclerview.adapter =
                        historyVideoListAdapter
                        //上报埋点
                        personalItemExposureStatHelper = ItemExposureStatHelper()
                        personalItemExposureStatHelper.bind(
                            binding.contentRecyclerview,
                            this@HistoryVideoFragment.getFragmentContentKey()
                        )
                        personalItemExposureStatHelper.setSpanCount(spanCount)
                    PLog.debug(
                        "HistoryVideoFragment",
                        "contentRecyclerview: width=" + viewW +
                                ", itemWidth=" + itemWidth +
                                ", topSpace=" + topSpace
                    )
                        // Uses the same span count and horizontal gap as the width calculation
                        // above. itemWidth assumes exactly this gap between columns, so change
                        // both together.
                        binding.contentRecyclerview.addItemDecoration(
                            VideoGridSpacingItemDecoration(
                                spanCount,
                                horizontalSpace,
                                topSpace
                            )
                        )
                }
            })
        }

        // Each emitted state goes to onViewStateChanged, and the view lifecycle owner stops
        // delivery once the view is destroyed.
        historyFragmentViewModel.historyLiveData.observe(viewLifecycleOwner) { onViewStateChanged(it) }
    }

    /**
     * Values 0 and 1 set visibility directly, 2 runs a database check, and 3 reloads the list.
     * Null and any other value do nothing.
     */
    private fun onViewStateChanged(it: Int?) {
        when (it) {
            // 无观看记录
            0 -> {
                binding.imageViewEmpty.visibility = View.VISIBLE
                binding.textEmpty.visibility = View.VISIBLE
                binding.contentRecyclerview.visibility = View.INVISIBLE
            }

            // 有观看记录
            1 -> {
                binding.imageViewEmpty.visibility = View.INVISIBLE
                binding.textEmpty.visibility = View.INVISIBLE
                binding.contentRecyclerview.visibility = View.VISIBLE
            }

            // Cancelling first keeps two initData runs from working at the same time when state 2
            // arrives again.
            2 -> {
                initDataJob?.cancel()
                initDataJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    initData()
                }
            }

            // Runs the fresh query only if onResume has not already cleared the ready flag.
            // Otherwise nothing happens here, and the list keeps what the resume collector
            // submits.
            3 -> {
                if (historyFragmentViewModel.isHistoryReady) {
                    historyFragmentViewModel.isHistoryReady = false
                    lifecycleScope.launch(Dispatchers.IO) {
                        historyFragmentViewModel.queryVideoHistory().collectLatest {
                            historyVideoListAdapter.submitData(it)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The ready flag is cleared by the first of this and state 3 to see it, so only one of
        // them runs the fresh query. Later resumes fall back to getHistoryFlow.
        resumeCollectJob?.cancel()
        if (historyFragmentViewModel.isHistoryReady) {
            historyFragmentViewModel.isHistoryReady = false
            //历史记录已就绪时用queryVideoHistory重新查询刷新列表
            resumeCollectJob = lifecycleScope.launch(Dispatchers.IO) {
                historyFragmentViewModel.queryVideoHistory().collectLatest {
                    historyVideoListAdapter.submitData(it)
                }
            }
        } else {
            // Without the ready flag, the list follows historyFlow. This job keeps collecting
            // until the next onResume cancels it or the fragment's scope ends.
            resumeCollectJob = lifecycleScope.launch(Dispatchers.IO) {
                historyFragmentViewModel.historyFlow.collectLatest {
                    historyVideoListAdapter.submitData(it)
                }
            }
        }
    }


    /**
     * Launched on the IO dispatcher from state 2. It reads a cursor only to learn whether at least
     * one history row exists, and closes it in both branches. It then switches to the main thread
     * to show either the list or the empty views.
     */
    suspend fun initData() {
        //查询有无视频观看记录
        val db = VideoDatabase.getDataBase(requireContext())
        val cursor = db.historyInfoDao().getDataByCursor()
        if (cursor.moveToNext()) {
            cursor.close()
            withContext(Dispatchers.Main) {
                binding.imageViewEmpty.visibility = View.INVISIBLE
                binding.textEmpty.visibility = View.INVISIBLE
                // The empty views hide at once, but the grid becomes visible a second later, while
                // still on the main dispatcher.
                delay(1000)
                binding.contentRecyclerview.visibility = View.VISIBLE
            }
        } else {
            cursor.close()
            withContext(Dispatchers.Main) {
                binding.imageViewEmpty.visibility = View.VISIBLE
                binding.textEmpty.visibility = View.VISIBLE
                binding.contentRecyclerview.visibility = View.INVISIBLE
            }
        }
        // After the visibility update, it keeps submitting historyFlow pages until the next state
        // 2 cancels initDataJob or the view lifecycle ends.
        historyFragmentViewModel.historyFlow.collectLatest {
            historyVideoListAdapter.submitData(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
