/*
 * Runs a filter page with two lists of category options and a container that shows the filtered
 * results. Options from the launching intent, or picked in either list, go through requestData
 * into FilterViewModel. The model's LiveData then fills the two adapters, and each new block puts
 * either an EmptyFragment or a configured PageWithLoaderFragment into fl_container. onCreate must
 * inflate the binding before initView, initListener and initObserver touch mBinding. The header
 * behavior's expand state is forwarded to the category items through onNotifyBottomChanged.
 */
package com.xiaomi.kidspace.filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.fenrerex.tvhome.app.PageWithLoaderFragment
import com.fenrerex.tvhome.mitvui.presenter.BlockAdapter
import com.fenrerex.tvhome.presenter.BlockPresenterSelector
import com.xiaomi.children.databinding.ActivityFilterBinding
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.filter.adapter.FilterBottomAdapter
import com.xiaomi.kidspace.filter.adapter.FilterTopAdapter
import com.xiaomi.kidspace.filter.behavior.FilterHeadViewBehavior
import com.xiaomi.kidspace.filter.fragment.EmptyFragment
import com.xiaomi.kidspace.filter.view.FilterItemDecoration
import com.xiaomi.kidspace.filter.viewmodel.FilterViewModel
import com.xiaomi.talvorix.stat.event.general.ContentKey
import app.common.StatusBarUtils
import statkey.ContentKeyProvider
import miuix.appcompat.app.AppCompatActivity

class FilterActivity : AppCompatActivity(), ContentKeyProvider {
    private val viewModel: FilterViewModel by viewModels()
    private var topAdapter: FilterTopAdapter? = null
    private var bottomAdapter: FilterBottomAdapter? = null
    /**
     * Set only from the "category" intent extra and reused by every later request from
     * selectedInfo; it stays null, sent as "", when the extra is missing.
     */
    private var category: String? = null
    lateinit var mBinding: ActivityFilterBinding
    private var contentKey: ContentKey? = null
    /**
     * Assigned at the end of onCreate, so it is still null during the first requestData call made
     * there.
     */
    private var headBehavior: FilterHeadViewBehavior? = null

    private fun initListener() {
        mBinding.imgBack.setOnClickListener {
            Log.i("SizerActivity", "initListener: imgBack click")
            finish()
        }
        mBinding.tvPageTitle.setOnClickListener {
            Log.i("SizerActivity", "initListener: tvPageTitle click")
            finish()
        }
    }

    private fun initObserver() {
        viewModel.allCategories.observe(this) {
            mBinding.recyclerViewBottom.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            bottomAdapter?.setCategoryItems(it)
        }
        viewModel.topCategories.observe(this) {
            mBinding.recyclerViewTop.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            topAdapter?.categoryItems = it
        }
        viewModel.selectedInfo.observe(this) { info ->
            Log.i("SizerActivity", "initObserver: sizerSelectedInfoLiveData $info")
            // Sends the selected values in the map's own order, joined by commas; values "2" and
            // "5" become "2,5". The keys are not sent.
            val options = info.values.joinToString(",")
            requestData(options, category ?: "")
        }
        viewModel.block.observe(this) { block ->
            if (block != null) {
                mBinding.tvPageTitle.text = block.title
            }
            // A null block, or one with no child blocks, shows the empty page instead of results.
            if (block == null || block.blocks.isNullOrEmpty()) {
                val params = mBinding.recyclerViewTop.layoutParams as CoordinatorLayout.LayoutParams
                (params.behavior as? FilterHeadViewBehavior)?.setTitle(0)
                // The top list's height is only known after layout, so the padding waits for a
                // layout pass. The listener removes itself so it runs once per empty result.
                mBinding.recyclerViewTop.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        Log.i("SizerActivity", "initObserver: ${mBinding.recyclerViewTop.height}")
                        mBinding.recyclerViewTop.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Bottom padding equal to the top list's height; a 120px list gives 120px
                        // of padding. The non-empty path below resets it to 0.
                        mBinding.flContainer.setPadding(0, 0, 0, mBinding.recyclerViewTop.height)
                        replaceFragment(EmptyFragment())
                    }
                })
                return@observe
            }
            mBinding.flContainer.setPadding(0, 0, 0, 0)

            val fragment = PageWithLoaderFragment()
            contentKey?.let {
                // apply changes the activity's own contentKey in place, so later getContentKey
                // calls also return this block's id and name.
                val newKey = it.apply {
                    page_id = block.id
                    page_name = "筛选页" + "," + block.title
                }
                fragment.setContentKey(newKey)
            }

            // Leaves top space for results only while the top list is shown; when it is GONE the
            // content starts at 0.
            val paddingTop =
                if (mBinding.recyclerViewTop.visibility == View.VISIBLE)
                    resources.getDimension(R.dimen.activity_filter_info_view_padding_top)
                        .toInt() else
                    0
            val padding = resources.getDimension(R.dimen.activity_filter_gridview_padding_horizontal).toInt()
            fragment.setContentPadding(padding, paddingTop, padding, 0)
            fragment.setLayoutRes(R.layout.page_rows_fragment_no_pull_refresh)
            fragment.setPageMode(1)

            val presenterSelector = BlockPresenterSelector(this)
            fragment.setAdapter(BlockAdapter(block, presenterSelector))
            replaceFragment(fragment)
        }
    }

    private fun initView() {
        mBinding.recyclerViewTop.addItemDecoration(FilterItemDecoration(1))
        mBinding.recyclerViewBottom.addItemDecoration(FilterItemDecoration(2))

        topAdapter = FilterTopAdapter(viewModel, mBinding.recyclerViewBottom) { key, value ->
            onSelectDataChanged(key, value)
        }
        mBinding.recyclerViewTop.adapter = topAdapter

        bottomAdapter = FilterBottomAdapter(this) { key, value ->
            onSelectDataChanged(key, value)
        }
        mBinding.recyclerViewBottom.adapter = bottomAdapter
    }

    override fun getContentKey(): ContentKey {
        return contentKey ?: defaultContentKey()
    }

    @SuppressLint("CommitTransaction")
    private fun replaceFragment(fragment: Fragment): Int {
        // commitAllowingStateLoss lets a LiveData update after the state is saved still swap
        // fragments instead of throwing. The returned commit id is not used by callers.
        return supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commitAllowingStateLoss()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onNotifyBottomChanged(visibility: Boolean) {
        Log.i("SizerActivity", "onNotifyBottomChanged: $visibility")
        topAdapter?.apply {
            categoryItems?.forEach { it.visibile = visibility }
        }
        bottomAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("SizerActivity", "onCreate: ")
        mBinding = ActivityFilterBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
        initView()
        initListener()
        initObserver()
        // Both extras must be present before the first request is made; if either is missing, no
        // data is loaded until a selection changes.
        if (intent.hasExtra("options") && intent.hasExtra("category")) {
            category = intent.getStringExtra("category") ?: ""
            val options = intent.getStringExtra("options") ?: ""
            requestData(options, intent.getStringExtra("category") ?: "")
        } else {
            Log.w("SizerActivity", "onCreate: the intent(${intent}) has not extras for options or category")
        }

        if (intent.hasExtra("content_key")) {
            // The extra is only cast after a type check, so a value of another type leaves
            // contentKey null and falls through to the fresh key below.
            contentKey = if (intent.getSerializableExtra("content_key") is ContentKey)
                intent.getSerializableExtra("content_key") as ContentKey else null
            contentKey?.apply {
                page_name = "筛选页"
            }
        }
        // Makes sure a key always exists before the observers can copy it into a fragment.
        if (contentKey == null) {
            contentKey = ContentKey().apply {
                page_name = "筛选页"
            }
        }

        (mBinding.recyclerViewTop.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
            headBehavior = params.behavior as? FilterHeadViewBehavior
            // The behavior's state, passed as a Boolean, controls whether the category items are
            // shown.
            headBehavior?.setStateListener {
                onNotifyBottomChanged(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // hide navigation bars
        StatusBarUtils.hideNavigationBars(window)
    }

    private fun onSelectDataChanged(key: String, optionValue: String) {
        viewModel.updateSelected(key, optionValue)
    }

    private fun requestData(options: String, category: String) {
        // Empty inputs are only logged; the request is still sent to the view model.
        if (options.isEmpty() || category.isEmpty()) {
            Log.w(
                "SizerActivity",
                "requestData: options = $options , category = $category"
            )
        }
        // Sends false while headBehavior is null, which covers the call made from onCreate.
        viewModel.requestFilterData(options, category, headBehavior?.isExpanded() ?: false)
    }

    companion object
}
