/*
 * Shows the favorited videos in a fixed three-column paging grid, and a tapped item opens the
 * video player. The view model is shared through the parent fragment. onViewCreated sets up the
 * grid and waits for the first layout pass to size the items and attach the adapter. onResume
 * starts collecting paging data into that adapter. An integer load state from favoriteLiveData
 * switches between the empty placeholder and the list, and state 2 re-checks the database before
 * collecting favoriteFlow.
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
import com.xiaomi.children.databinding.FragmentFavoriteVideoBinding
import com.xiaomi.children.video.VideoPlayerActivity
import com.xiaomi.kidspace.R
import com.xiaomi.talvorix.personal.adapter.FavoriteVideoPagingAdapter
import com.xiaomi.talvorix.personal.database.VideoDatabase
import com.xiaomi.talvorix.personal.database.entity.FavoriteInfo
import com.xiaomi.talvorix.personal.viewModel.HistoryFragmentViewModel
import com.xiaomi.talvorix.personal.viewModel.HistoryViewModelFactory
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.getFragmentContentKey
import com.xiaomi.talvorix.stat.getFragmentReportedKey
import com.xiaomi.talvorix.stat.event.ItemClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class FavoriteVideoFragment : Fragment() {

    private lateinit var binding: FragmentFavoriteVideoBinding
    private lateinit var historyFragmentViewModel: HistoryFragmentViewModel
    private lateinit var favoriteListAdapter: FavoriteVideoPagingAdapter
    /**
     * Assigned only inside the first global layout callback, so reading it before the grid has
     * been laid out throws UninitializedPropertyAccessException.
     */
    private lateinit var personalItemExposureStatHelper: ItemExposureStatHelper
    /**
     * Holds the collection started by onResume and is cancelled at each resume, so resumes never
     * pile up collectors from this field.
     */
    private var favoriteCollectJob: Job? = null
    /**
     * Holds the coroutine started by load state 2 and is cancelled before a new one replaces it.
     */
    private var initDataJob: Job? = null


    companion object {
        fun newInstance() = FavoriteVideoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteVideoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Relies on onViewCreated having already assigned the view model, which the fragment
        // lifecycle guarantees before onResume.
        historyFragmentViewModel.apply {
            favoriteCollectJob?.cancel()
            // When the flag is set it is cleared and a fresh query flow is collected; otherwise
            // the existing favoriteFlow is reused.
            if(isFavoriteReady){
                isFavoriteReady = false
                // lifecycleScope is cancelled only on destroy, not on pause, so this keeps
                // collecting in the background until the next onResume cancels it.
                favoriteCollectJob = lifecycleScope.launch (Dispatchers.IO){
                    historyFragmentViewModel.queryVideoFavorites().collectLatest {
                        favoriteListAdapter.submitData(it)
                    }
                }
            }else{
                favoriteCollectJob = lifecycleScope.launch(Dispatchers.IO) {
                    historyFragmentViewModel.favoriteFlow.collectLatest {
                        favoriteListAdapter.submitData(it)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyed to the parent fragment so sibling fragments get the same view model instance;
        // requireParentFragment throws if there is no parent fragment.
        historyFragmentViewModel =
            ViewModelProvider(requireParentFragment(), HistoryViewModelFactory(requireContext()))[HistoryFragmentViewModel::class.java]
        favoriteListAdapter = FavoriteVideoPagingAdapter(itemClickListener)

        binding.contentRecyclerview.apply {
            // The 3 here must match spanCount in the layout callback, or the item widths and
            // spacing will not line up with the columns.
            layoutManager = GridLayoutManager(requireContext(),3)
            itemAnimator = null
        }

        val topSpace = resources.getDimensionPixelSize(R.dimen.fragment_history_record_recyclerview_item_offset)
        val horizontalSpace = resources.getDimensionPixelSize(R.dimen.detail_size_px48)

        // 获取宽度后再设置adapter
        binding.contentRecyclerview.viewTreeObserver.apply {
            // Listeners can only be added while the observer is alive; otherwise the adapter is
            // never attached.
            if (isAlive) {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val width = binding.contentRecyclerview.measuredWidth
                        // Removed on the first call so the adapter, exposure helper and decoration
                        // are set up once; repeated layouts would otherwise stack extra
                        // decorations.
                        binding.contentRecyclerview.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )

                        // 固定3列
                        val spanCount = 3
                        val totalSpacing = horizontalSpace * (spanCount - 1)
                        // Example: with a width of 1080 and a horizontalSpace of 40, totalSpacing
                        // is 80 and itemWidth is (1080 - 80) / 3 = 333, with the integer remainder
                        // dropped.
                        val itemWidth = (width - totalSpacing) / spanCount

                        // 设置宽度给适配器
                        favoriteListAdapter.setItemWidth(itemWidth)

                        // 设置适配器
                        binding.contentRecyclerview.adapter = favoriteListAdapter

                        // 曝光上报
                        personalItemExposureStatHelper = ItemExposureStatHelper().apply {
                            bind(binding.contentRecyclerview, getFragmentContentKey())
                            setSpanCount(spanCount)
                        }

                        PLog.debug("FavoriteVideoFragment", "contentRecyclerview: width=$width, itemWidth=$itemWidth, topSpace=$topSpace")

                        // 添加 ItemDecoration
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
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // binding is never touched after that.
        historyFragmentViewModel.favoriteLiveData.observe(viewLifecycleOwner){
            onLoadStateChanged(it)
        }
    }

    /**
     * 0 shows the placeholder, 1 shows the list and 2 re-checks the database; null and any other
     * value change nothing.
     */
    private fun onLoadStateChanged(it: Int?) {
       when(it){
           0->{
               binding.imageViewEmpty.visibility = View.VISIBLE
               binding.textEmpty.visibility = View.VISIBLE
               binding.contentRecyclerview.visibility = View.INVISIBLE
           }
           1->{
               binding.imageViewEmpty.visibility = View.INVISIBLE
               binding.textEmpty.visibility = View.INVISIBLE
               binding.contentRecyclerview.visibility = View.VISIBLE
           }
           2->{
               initDataJob?.cancel()
               // Runs on IO because initData opens a database cursor.
               initDataJob = lifecycleScope.launch(Dispatchers.IO){
                   initData()
               }
           }
       }
    }


    /**
     * Decides visibility from whether the table has at least one row, then collects favoriteFlow.
     * It suspends until it is cancelled and does not return while the flow is active.
     */
    suspend fun initData() {
        val cursor =
            VideoDatabase.getDataBase(requireContext()).favoriteInfoDao().getDataByCursor()
        // Only the first row is probed, and the cursor is closed in both branches before the
        // switch to the main thread.
        if (cursor.moveToNext()) {
            cursor.close()
            withContext(Dispatchers.Main) {
                binding.imageViewEmpty.visibility = View.INVISIBLE
                binding.textEmpty.visibility = View.INVISIBLE
                // Both the placeholder and the list stay hidden for one second before the list
                // appears.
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

        historyFragmentViewModel.favoriteFlow.collectLatest {
            favoriteListAdapter.submitData(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    // ==================== 点击处理 ====================
    
    private val itemClickListener = object : FavoriteVideoPagingAdapter.OnItemClickListener2 {
        // Records the click event first, then launches the player. Any exception is printed and
        // swallowed, so the user stays on the grid.
        override fun onItemClick(position: Int, item: FavoriteInfo) {
            try {
                // 填充上报内容
                val reportedKey = getFragmentReportedKey()
                val reportData = PersonalCenterStatHelper.fillFavoriteContent(
                    item,
                    reportedKey ?: getFragmentContentKey()
                )
                TalvoRixStatUtils.recordEvent(ItemClick(reportData))

                // 启动视频播放
                val data = Bundle().apply {
                    putSerializable("content_key", reportData)
                    // mediaId is passed as a string, so the player reads it with getString.
                    putString("mediaId", item.mediaId.toString())
                }
                JumpActivityUtils.startActivityWithBundle(requireContext(), VideoPlayerActivity::class.java, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
